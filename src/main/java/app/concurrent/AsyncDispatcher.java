package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import app.task.ExecutorHolder;

/**
 * Runs work on the main thread or on the shared background pool of ExecutorHolder.
 */
public class AsyncDispatcher {

    public static AsyncDispatcher instance;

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
        // A cached pool: tasks may run at the same time on different threads, in no set order.
        ExecutorHolder.instance.background.execute(runnable);
    }

    /**
     * Runs task.doInBackground(arg) in the background, then task.onPostExecute with its result on
     * the main thread.
     */
    public void execute(final Object arg, final AsyncTask2 task) {
        executeBackground(new Runnable() {
            @Override
            public void run() {
                // An exception here ends the pool task, and onPostExecute is then never called.
                final Object result = task.doInBackground(arg);
                // The result is handed on as is, null included.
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
