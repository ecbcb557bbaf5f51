/*
 * Launches LoginActivity under Robolectric with native graphics, against local BackendServer and
 * StorageServer instances. It prints every visible text in the window and saves a PNG of the
 * window. Port 0 gives each server a free port. Their URLs go into system properties before the
 * activity is built. The finally block stops both servers whether or not drawing and writing
 * succeed. printTexts walks the view tree depth first.
 */
package com.stone.dudufreightshipper;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stone.dudufreightshipper.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import standin.BackendServer;
import standin.StorageServer;

/**
 * The start: runs the backend and storage stand-ins on loopback, points the app at them, launches
 * the manifest's launcher under Robolectric, prints the texts on its screen and writes a PNG of it
 * to target/start-screen.png. Run it with the README's start command; it ends when it has shown
 * the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(0);
        StorageServer storage = StorageServer.start(0, Files.createTempDirectory("storage"));
        // Set before setupActivity, so the properties are already in place while the activity
        // starts.
        System.setProperty("dudu.api.url", backend.url());
        System.setProperty("dudu.oss.endpoint", storage.url());
        try {
            LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName() + " (backend " + backend.url() + ", storage " + storage.url() + ")");
            printTexts(root);
            // Sized to the decor view, so the PNG covers the whole window.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            // The start.png system property overrides the output path. The default path is
            // relative to the working directory, and its target folder must already exist or
            // FileOutputStream cannot open the file.
            File png = new File(System.getProperty("start.png", "target/start-screen.png"));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screen written to " + png.getAbsolutePath());
        } finally {
            backend.stop();
            storage.stop();
        }
    }

    /**
     * An invisible or gone view is skipped together with all of its children, because the check
     * returns before the recursion.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text prints its hint in brackets. With no hint this becomes [null], which
            // the next check drops, so a view with neither text nor hint prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            if (!shown.equals("[null]")) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
