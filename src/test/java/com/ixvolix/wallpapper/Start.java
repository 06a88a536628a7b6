/*
 * Runs the screen walk as a single Robolectric test. It opens the launcher activity, then keeps
 * running the main looper and following each activity start. The walk ends once eight seconds pass
 * with no new start, and each new front activity is drawn to a PNG. main hands this class to
 * JUnit, so the walk can also run as a plain program.
 */
package com.ixvolix.wallpapper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would under Robolectric: the Application from the manifest, then the
 * launcher activity; each activity it starts is brought to the front, printed and saved as a PNG
 * under target/screens/. Run with `mvn -q test-compile exec:exec`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        JUnitCore.main(Start.class.getName());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<?> front = null;
        // The quiet window before the walk ends. Each new activity pushes it back another 8 s, and
        // with no launch intent at all the loop just idles for 8 s and stops.
        long quietUntil = System.currentTimeMillis() + 8000;
        while (intent != null || System.currentTimeMillis() < quietUntil) {
            if (intent != null) {
                if (front != null) {
                    // The previous screen is paused and stopped before the next one is built, as
                    // when one activity starts another.
                    front.pause().stop();
                }
                // The started intent names its target class; asSubclass fails the run if that
                // class is not an Activity.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                front = Robolectric.buildActivity(type, intent).setup();
                System.out.println("front: " + type.getSimpleName());
                save(front.get(), new File("target/screens/" + type.getSimpleName() + ".png"));
                quietUntil = System.currentTimeMillis() + 8000;
            }
            // Each pass runs the due main-thread messages, then sleeps 100 ms so work posted from
            // other threads can arrive before the next started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Ten rounds of idle plus a 100 ms sleep, about a second, let layout and late loads reach
        // the views before drawing.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Width and height are floored at 1 because Bitmap.createBitmap rejects zero sizes, which
        // a decor view that has not been laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates target/screens on first use. PNG is lossless, so the quality of 100 has no
        // effect.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
