/*
 * Holds a Task reference that Task.getError clears once an error is read.
 */
package app.task;

public class TaskHolder {
    public Task<?> task;
}
