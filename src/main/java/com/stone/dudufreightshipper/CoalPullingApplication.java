package com.stone.dudufreightshipper;

import android.app.Application;

/**
 * The app's Application: keeps the one instance, which the utilities use as their Context.
 */
public class CoalPullingApplication extends Application {

    private static CoalPullingApplication instance;

    public static CoalPullingApplication getInstance() {
        return instance;
    }

    /**
     * The app's cache folder, where files made for uploads are kept.
     */
    public static String getAppCacheDir() {
        return instance.getCacheDir().getAbsolutePath();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
