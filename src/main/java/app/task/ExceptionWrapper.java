package app.task;

/**
 * The error of a task whose work an executor refused to run; the refusal is the cause.
 */
public class ExceptionWrapper extends RuntimeException {
    /**
     * The executor's rejection is kept as the cause.
     */
    public ExceptionWrapper(Exception cause) {
        super("An executor rejected the task", cause);
    }
}
