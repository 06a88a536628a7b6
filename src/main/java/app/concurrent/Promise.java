package app.concurrent;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of work that finishes later: it succeeds with a result or fails, failing with
 * cancelled set when the user cancelled. Listeners run on the main thread, also when added after
 * the promise finished.
 */
public class Promise<T> {

    public T result;
    public boolean cancelled;
    /**
     * Volatile because it is also read without the lock, as the tests' polling does.
     */
    public volatile boolean finished;
    public boolean succeeded;
    public final List<CompletionListener<T>> finishListeners = new ArrayList<>();
    public final List<CompletionListener<T>> successListeners = new ArrayList<>();

    public interface CompletionListener<T> {
        void onComplete(Promise<T> promise);
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    /** The listener runs when the promise finishes, whether it succeeded or failed. */
    public synchronized Promise<T> addFinishListener(CompletionListener<T> listener) {
        // Checked under the same lock as finish, so a listener is either queued or posted, never
        // both.
        if (finished) {
            post(listener);
        } else {
            finishListeners.add(listener);
        }
        return this;
    }

    /** The listener runs only when the promise succeeds. */
    public synchronized Promise<T> addSuccessListener(CompletionListener<T> listener) {
        if (!finished) {
            successListeners.add(listener);
        } else if (succeeded) {
            post(listener);
        }
        return this;
    }

    /**
     * result is stored before finish, so posted listeners can read it.
     */
    public void succeed(T value) {
        result = value;
        finish(true);
    }

    public void fail(boolean userCancelled) {
        cancelled = userCancelled;
        finish(false);
    }

    public synchronized void finish(boolean success) {
        finished = true;
        succeeded = success;
        for (CompletionListener<T> listener : finishListeners) {
            // Listeners are posted, never run inline, so they always run on the main thread after
            // finish returns.
            post(listener);
        }
        if (success) {
            for (CompletionListener<T> listener : successListeners) {
                post(listener);
            }
        }
        // Cleared so a listener runs at most once per finish.
        finishListeners.clear();
        successListeners.clear();
    }

    /**
     * Each listener is a separate main-thread post, run in the order posted.
     */
    public void post(final CompletionListener<T> listener) {
        AsyncDispatcher.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Promise.this);
            }
        });
    }
}
