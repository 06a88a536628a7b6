package app.task;

/**
 * Work run once a task completes; it receives the completed task.
 */
public interface Continuation<TResult, TContinuationResult> {
    /**
     * Receives the already completed task; may throw.
     */
    TContinuationResult then(Task<TResult> task) throws Exception;
}
