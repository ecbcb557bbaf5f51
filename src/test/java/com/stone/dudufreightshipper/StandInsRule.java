package com.stone.dudufreightshipper;

import static org.junit.Assert.fail;

import com.stone.dudufreightshipper.common.persistence.FastData;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.BackendServer;
import standin.StorageServer;

/**
 * Starts the backend and storage stand-ins on free loopback ports for one test, points the app's
 * settings at them, and stops them afterwards.
 */
public class StandInsRule extends ExternalResource {

    public static final String MOBILE = "13800000001";

    public BackendServer backend;
    public StorageServer storage;

    @Override
    protected void before() throws Throwable {
        backend = BackendServer.start(0);
        storage = StorageServer.start(0, Files.createTempDirectory("storage"));
        System.setProperty("dudu.api.url", backend.url());
        System.setProperty("dudu.oss.endpoint", storage.url());
    }

    @Override
    protected void after() {
        backend.stop();
        storage.stop();
    }

    /**
     * Signs the seeded shipper in, as the login screen leaves it: token and id kept in FastData.
     */
    public void login() {
        login(MOBILE);
    }

    public void login(String mobile) {
        FastData.setToken(backend.login(mobile));
        FastData.setId(backend.user(mobile).get("id").getAsString());
    }

    /**
     * Runs the main looper until the condition holds (the replies of the stand-ins arrive on
     * other threads), failing after ten seconds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in 10 s");
    }
}
