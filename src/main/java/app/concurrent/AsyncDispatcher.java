package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on a shared background pool.
 */
public class AsyncDispatcher {

    public static AsyncDispatcher instance;
    public final ExecutorService background = Executors.newCachedThreadPool();

    public static AsyncDispatcher getInstance() {
        if (instance == null) {
            synchronized (AsyncDispatcher.class) {
                if (instance == null) {
                    instance = new AsyncDispatcher();
                }
            }
        }
        return instance;
    }

    public void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void executeBackground(Runnable runnable) {
        background.execute(runnable);
    }

    /**
     * Runs task.doInBackground(arg) in the background, then task.onPostExecute with its result on
     * the main thread.
     */
    public void execute(final Object arg, final AsyncTask2 task) {
        executeBackground(new Runnable() {
            @Override
            public void run() {
                final Object result = task.doInBackground(arg);
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        task.onPostExecute(result);
                    }
                });
            }
        });
    }
}
