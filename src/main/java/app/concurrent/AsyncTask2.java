package app.concurrent;

/**
 * Work for AsyncDispatcher.execute: doInBackground runs on a background thread, and its result is
 * handed to onPostExecute on the main thread.
 */
public abstract class AsyncTask2 {

    /**
     * Runs on a pool thread, so it must not touch views.
     */
    public abstract Object doInBackground(Object arg);

    public abstract void onPostExecute(Object result);
}
