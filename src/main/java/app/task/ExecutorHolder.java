package app.task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared executors: a background thread pool and one that runs work on the calling thread.
 */
public class ExecutorHolder {
    public static final ExecutorHolder instance = new ExecutorHolder();

    /**
     * Idle threads are reused and new ones made on demand, with no upper bound.
     */
    public final ExecutorService background = Executors.newCachedThreadPool();

    public final Executor immediate = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Runs inline on the caller's thread, before execute returns.
            command.run();
        }
    };
}
