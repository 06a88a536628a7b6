/*
 * Runs a continuation that returns a Task and mirrors that inner task's outcome into the
 * TaskCompletionSource, so continueWithTask yields the inner result rather than the Task object.
 */
package app.task;

import java.util.concurrent.CancellationException;

public final class UnwrapRunnable implements Runnable {
    public final TaskCompletionSource completionSource;
    public final Continuation continuation;
    public final Task task;
    public CancellationToken cancellationToken;

    public UnwrapRunnable(TaskCompletionSource tcs, Continuation continuation, Task task) {
        this.completionSource = tcs;
        this.continuation = continuation;
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        try {
            Task continuationResult = (Task) continuation.then(task);
            // A continuation that returns null instead of a task completes the source with a null
            // result.
            if (continuationResult == null) {
                completionSource.setResult(null);
            } else {
                // The mirroring callback runs on IMMEDIATE_EXECUTOR once the inner task completes.
                // Cancellation is checked before a fault, and a task that is neither passes its
                // result through.
                continuationResult.continueWith(new Continuation() {
                    @Override
                    public Object then(Task task) {
                        // a cancellation token is not supported here
                        if (cancellationToken != null) {
                            throw null;
                        }
                        if (task.isCancelled()) {
                            completionSource.setCancelled();
                        } else if (task.isFaulted()) {
                            completionSource.setError(task.getError());
                        } else {
                            completionSource.setResult(task.getResult());
                        }
                        return null;
                    }
                }, Task.IMMEDIATE_EXECUTOR, null);
            }
        } catch (CancellationException e) {
            // A CancellationException thrown by the continuation itself cancels the source
            // directly, without any inner task.
            completionSource.setCancelled();
        } catch (Exception e) {
            completionSource.setError(e);
        }
    }
}
