/*
 * Implements a one-shot asynchronous result: a task completes once, with a result, an error or
 * cancellation, and callbacks queued before that run when it completes. All state is read and
 * written while holding lock. The trySet methods set isCompleted, wake threads waiting on lock and
 * run the queued continuations. continueWith and continueWithTask either queue a callback or, if
 * the task is already complete, schedule the continuation at once. Scheduled work runs as a
 * ContinuationRunnable or UnwrapRunnable on the caller's executor and completes a new
 * TaskCompletionSource whose task is returned.
 */
package app.task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class Task<TResult> {
    public static final Executor IMMEDIATE_EXECUTOR;

    public static Task<?> NULL_RESULT_TASK;
    public static Task<Boolean> TRUE_TASK;
    public static Task<Boolean> FALSE_TASK;

    public final Object lock = new Object();

    /**
     * Callbacks queued before completion. runContinuations runs them in order and then nulls the
     * list. That only happens after isCompleted is true, and the continueWith methods add only
     * while it is false, so nothing is added afterwards.
     */
    public List<Continuation<TResult, Void>> continuations = new ArrayList<>();
    public boolean errorHandled;
    public Exception error;
    public boolean isCompleted;
    public TaskHolder unobservedErrorHolder;
    public boolean isCancelled;
    public TResult result;

    static {
        IMMEDIATE_EXECUTOR = ExecutorHolder.instance.immediate;
        NULL_RESULT_TASK = new Task<>(null);
        // Boolean.valueOf keeps the argument boxed, so overload resolution picks Task(TResult)
        // over Task(boolean), and these tasks hold true and false as results instead of being
        // cancelled.
        TRUE_TASK = new Task<>(Boolean.valueOf(true));
        FALSE_TASK = new Task<>(Boolean.valueOf(false));
    }

    /**
     * Creates a completed task with the given value.
     */
    public static <TResult> Task<TResult> forResult(TResult value) {
        // null and Boolean values reuse the three shared completed tasks, so forResult(true)
        // returns the same object each time. Any other value gets a fresh task, whose first
        // trySetResult always succeeds.
        if (value == null) {
            return (Task<TResult>) NULL_RESULT_TASK;
        } else if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue() ? (Task<TResult>) TRUE_TASK
                    : (Task<TResult>) FALSE_TASK;
        }

        Task<TResult> task = new Task<>();
        if (!task.trySetResult(value)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
        return task;
    }

    /**
     * Creates a Task that runs a Callable using the given executor.
     */
    public static <TResult> Task<TResult> callAsync(final Callable<TResult> callable,
                                                    Executor executor) {
        final TaskCompletionSource tcs = new TaskCompletionSource();
        try {
            executor.execute(new CallableRunnable(tcs, callable));
        } catch (Exception e) {
            // If the executor throws instead of accepting the runnable, the task still completes,
            // with the failure wrapped in ExceptionWrapper.
            tcs.setError(new ExceptionWrapper(e));
        }
        return tcs.task;
    }

    public Task() {

    }

    public Task(TResult result) {
        trySetResult(result);
    }

    public Task(boolean cancelled) {
        if (cancelled) {
            trySetCancelled();
        } else {
            trySetResult(null);
        }
    }

    /**
     * Schedules a Continuation to run when the task is completed.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWith(final Continuation<TResult, TContinuationResult> continuation, final Executor executor, final CancellationToken cancellationToken) {
        boolean completed;
        final TaskCompletionSource tcs = new TaskCompletionSource<>();

        // Testing completion and queueing under the same lock the trySet methods hold means a
        // continuation is either in the list before runContinuations reads it or sees isCompleted.
        // It is never lost and never scheduled twice.
        synchronized (lock) {
            completed = this.isCompleted();
            if (!completed) {
                this.continuations.add(new Continuation<TResult, Void>() {
                    @Override
                    public Void then(Task<TResult> task) {
                        // The queued wrapper only schedules; the caller's continuation itself runs
                        // later through executor.
                        Task.scheduleContinuation(tcs, continuation, task, executor);
                        return null;
                    }
                });
            }
        }
        if (completed) {
            try {
                // Runs outside the lock; the task is already complete, so its state can no longer
                // change.
                executor.execute(new ContinuationRunnable(tcs, continuation, this));
            } catch (Exception e) {
                tcs.setError(new ExceptionWrapper(e));
            }
        }
        return tcs.task;
    }


    /**
     * Schedules a Continuation that will be executed when the task is completed.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(final Continuation<TResult, Task<TContinuationResult>> continuation, final Executor executor, final CancellationToken cancellationToken) {

        final TaskCompletionSource tcs = new TaskCompletionSource();

        boolean completed;
        synchronized (lock) {
            // Same queue-or-schedule pattern as continueWith, but through UnwrapRunnable, so the
            // returned task takes the outcome of the task the continuation returns.
            completed = this.isCompleted();
            if (!completed) {
                this.continuations.add(new Continuation<TResult, Void>() {
                    public Void then(Task<TResult> task) {
                        Task.scheduleUnwrap(tcs, continuation, task, executor);
                        return null;
                    }
                });
            }
        }
        if (completed) {
            try {
                executor.execute(new UnwrapRunnable(tcs, continuation, this));
            } catch (Exception e) {
                tcs.setError(new ExceptionWrapper(e));
            }
        }

        return tcs.task;
    }


    /**
     * Used by the queued wrappers at completion time; an executor failure becomes the new task's
     * error rather than escaping into the completing thread.
     */
    public static void scheduleContinuation(final TaskCompletionSource tcs, final Continuation continuation, final Task task, final Executor executor) {
        try {
            executor.execute(new ContinuationRunnable(tcs, continuation, task));
        } catch (Exception e) {
            tcs.setError(new ExceptionWrapper(e));
        }
    }

    public static void scheduleUnwrap(final TaskCompletionSource tcs, final Continuation continuation, final Task task, final Executor executor) {
        try {
            executor.execute(new UnwrapRunnable(tcs, continuation, task));
        } catch (Exception e) {
            tcs.setError(new ExceptionWrapper(e));
        }
    }

    public boolean trySetError(Exception error) {
        synchronized (lock) {
            if (this.isCompleted)
                return false;
            this.isCompleted = true;
            this.error = error;
            // A new error starts unhandled; getError flips this to true when the error is read.
            this.errorHandled = false;

            lock.notifyAll();
            // Continuations run while the lock is still held. synchronized is reentrant, so a
            // callback on this thread can still call isCompleted or getError on this task.
            this.runContinuations();
        }
        return true;
    }

    public boolean trySetResult(TResult result) {
        synchronized (lock) {
            if (this.isCompleted)
                return false;
            this.isCompleted = true;
            this.result = result;

            lock.notifyAll();
            this.runContinuations();
        }
        return true;
    }

    public TResult getResult() {
        synchronized (lock) {
            // Stays null for a task that failed or was cancelled.
            return result;
        }
    }

    public boolean isCancelled() {
        synchronized (lock) {
            return this.isCancelled;
        }
    }

    public boolean isCompleted() {
        synchronized (lock) {
            return this.isCompleted;
        }
    }

    public boolean isFaulted() {
        synchronized (lock) {
            // Goes through getError, so asking isFaulted also marks the error handled.
            return this.getError() != null;
        }
    }

    public Exception getError() {
        synchronized (lock) {
            // Marking the error handled and releasing the holder happen only when an error is
            // present; a task without one is left untouched.
            if (error != null) {
                // mark as handled
                errorHandled = true;
                if (unobservedErrorHolder != null) {
                    unobservedErrorHolder.task = null; // don't hold a further reference.
                    unobservedErrorHolder = null;

                }
            }
            return error;
        }
    }

    public final void runContinuations() {
        synchronized (lock) {
            // A continuation that throws stops the loop. A checked exception is wrapped in
            // RuntimeException and propagates out of the trySet method that completed the task,
            // after isCompleted is already true.
            for (Continuation<TResult, Void> continuation : continuations) {
                try {
                    continuation.then(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            continuations = null;
        }
    }

    public boolean trySetCancelled() {
        synchronized (lock) {
            if (isCompleted) {
                return false;
            }

            isCompleted = true;
            // Result and error stay null, so a cancelled task reports isFaulted false and
            // getResult null.
            isCancelled = true;

            lock.notifyAll();

            runContinuations();
            return true;
        }
    }
}
