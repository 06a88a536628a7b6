/*
 * Passes the antecedent task to a Continuation and completes the TaskCompletionSource from the
 * outcome: the returned value becomes the result, a CancellationException cancels it and any other
 * Exception becomes the error. Task creates one for each continueWith callback it schedules.
 */
package app.task;

import java.util.concurrent.CancellationException;

public final class ContinuationRunnable implements Runnable {
    public final TaskCompletionSource completionSource;
    public final Continuation continuation;
    public final Task task;

    public ContinuationRunnable(TaskCompletionSource tcs, Continuation continuation, Task task) {
        this.completionSource = tcs;
        this.continuation = continuation;
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {

        try {
            Object result = continuation.then(task);
            completionSource.setResult(result);
        } catch (CancellationException e) {
            completionSource.setCancelled();
        } catch (Exception e) {
            completionSource.setError(e);
        }
    }
}
