/*
 * Runs a Callable on whatever thread executes this runnable and completes the given
 * TaskCompletionSource: its return value becomes the result, a CancellationException cancels it
 * and any other Exception becomes its error.
 */
package app.task;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

public final class CallableRunnable implements Runnable {
    public final TaskCompletionSource completionSource;
    public final Callable callable;

    public CallableRunnable(TaskCompletionSource tcs, Callable callable) {
        this.completionSource = tcs;
        this.callable = callable;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        try {
            completionSource.setResult(callable.call());
        } catch (CancellationException e) {
            completionSource.setCancelled();
        } catch (Exception e) {
            completionSource.setError(e);
        }
    }
}
