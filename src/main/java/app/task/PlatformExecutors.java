package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executor that posts work to the Android main thread.
 */
public class PlatformExecutors {
    public static final PlatformExecutors instance = new PlatformExecutors();

    public final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Always posts, even from the main thread, so the work never runs inline.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };
}
