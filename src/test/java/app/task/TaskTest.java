/*
 * Checks the Task promise type from end to end: ready-made results, background calls,
 * continuations attached before and after completion, how errors and cancellation pass on, and
 * executors that refuse work. Background work runs on the shared background executor, and each
 * test blocks on it through await, which polls the task's lock. Continuations mostly run on the
 * immediate executor, so their results can be read right after the call that schedules them.
 */
package app.task;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import org.junit.Test;

public class TaskTest {
    /**
     * BG runs work on another thread. NOW runs a continuation on the calling thread, so a
     * continuation of an already completed task has its result as soon as continueWith returns.
     */
    static final Executor BG = ExecutorHolder.instance.background, NOW = Task.IMMEDIATE_EXECUTOR;

    /**
     * Waits on the task's own lock in 100 ms slices, at most 50 of them (about 5 s). A notify ends
     * a wait early, and without one the loop still rechecks. The assertion then fails a test whose
     * task never finishes instead of leaving it blocked.
     */
    static <T> Task<T> await(Task<T> task) throws InterruptedException {
        synchronized (task.lock) {
            for (int i = 0; i < 50 && !task.isCompleted(); i++) task.lock.wait(100);
        }
        assertTrue(task.isCompleted());
        return task;
    }

    static Continuation<Integer, Integer> plusOne = new Continuation<Integer, Integer>() {
        public Integer then(Task<Integer> t) { return t.getResult() + 1; }
    };

    /**
     * Returns a second task started on BG, so continueWithTask has to wait for that inner task:
     * with an antecedent result of 1, the outer task ends with 11.
     */
    static Continuation<Integer, Task<Integer>> asyncPlusTen = new Continuation<Integer, Task<Integer>>() {
        public Task<Integer> then(final Task<Integer> t) {
            return Task.callAsync(() -> t.getResult() + 10, BG);
        }
    };

    @Test
    public void forResultIsCompletedAndSharesNullAndBooleans() {
        assertSame(Task.forResult(null), Task.forResult(null));
        assertSame(Task.TRUE_TASK, Task.forResult(true));
        assertEquals(Boolean.FALSE, Task.forResult(false).getResult());
        Task<String> t = Task.forResult("a");
        assertTrue(t.isCompleted() && !t.isFaulted() && !t.isCancelled());
        assertEquals("a", t.getResult());
    }

    @Test
    public void callAsyncRunsInBackgroundAndContinuationsRunBeforeAndAfterCompletion() throws Exception {
        final CountDownLatch gate = new CountDownLatch(1);
        final Thread caller = Thread.currentThread();
        // The gate keeps the call running until both continuations below are attached. The result
        // is 1 only when the callable ran off the test thread, and -1 otherwise.
        Task<Integer> t = Task.callAsync(() -> {
            gate.await();
            return Thread.currentThread() != caller ? 1 : -1;
        }, BG);
        Task<Integer> early = t.continueWith(plusOne, NOW, null);
        Task<Integer> earlyTask = t.continueWithTask(asyncPlusTen, BG, null);
        assertFalse(t.isCompleted() || early.isCompleted());
        gate.countDown();
        assertEquals(1, (int) await(t).getResult());
        assertEquals(2, (int) await(early).getResult());
        assertEquals(11, (int) await(earlyTask).getResult());
        // The antecedent is already done, so with NOW the continuation's result can be read
        // without await: 1 + 1 = 2.
        assertEquals(2, (int) t.continueWith(plusOne, NOW, null).getResult());
        // NOW only runs the continuation; the task it returns still runs on BG, hence the await.
        assertEquals(11, (int) await(t.continueWithTask(asyncPlusTen, NOW, null)).getResult());
    }

    @Test
    public void errorsAndCancellationPropagate() throws Exception {
        Task<Integer> failed = await(Task.callAsync(() -> { throw new IOException("x"); }, BG));
        assertTrue(failed.getError() instanceof IOException);
        Task<Integer> cont = await(failed.continueWith(plusOne, NOW, null));
        // The continuation does not copy the antecedent's IOException. The expected error is a
        // NullPointerException, which comes from the continuation side.
        assertTrue(cont.getError() instanceof NullPointerException);

        Task<Integer> cancelled = await(Task.callAsync(() -> { throw new CancellationException(); }, BG));
        // A thrown CancellationException marks the task cancelled, not faulted.
        assertTrue(cancelled.isCancelled() && !cancelled.isFaulted());
        // When the continuation returns a task, continueWithTask takes on that task's outcome:
        // cancelled here, and the IOException in the next case.
        Task<Integer> unwrapped = Task.forResult(1).continueWithTask(
                new Continuation<Integer, Task<Integer>>() {
                    public Task<Integer> then(Task<Integer> t) { return cancelled; }
                }, NOW, null);
        assertTrue(unwrapped.isCancelled());
        Task<Integer> unwrappedError = Task.forResult(1).continueWithTask(
                new Continuation<Integer, Task<Integer>>() {
                    public Task<Integer> then(Task<Integer> t) { return failed; }
                }, NOW, null);
        assertTrue(unwrappedError.getError() instanceof IOException);
    }

    @Test
    public void rejectingExecutorFailsTheTaskWithExceptionWrapper() {
        // Throws on every execute call, so the tests can check that the rejection ends up as the
        // task's error and callAsync still returns a task.
        Executor reject = new Executor() {
            public void execute(Runnable r) { throw new RejectedExecutionException(); }
        };
        Task<Integer> called = Task.callAsync(() -> 1, reject);
        assertTrue(called.getError() instanceof ExceptionWrapper);
        // The RejectedExecutionException is carried as the wrapper's cause.
        assertTrue(called.getError().getCause() instanceof RejectedExecutionException);
        assertTrue(Task.forResult(1).continueWith(plusOne, reject, null).getError() instanceof ExceptionWrapper);
        TaskCompletionSource<Integer> tcs = new TaskCompletionSource<>();
        // Nothing is scheduled while the source is pending. The rejection happens inside
        // setResult, and pending is already faulted when setResult returns.
        Task<Integer> pending = tcs.task.continueWithTask(asyncPlusTen, reject, null);
        tcs.setResult(1);
        assertTrue(pending.getError() instanceof ExceptionWrapper);
    }
}
