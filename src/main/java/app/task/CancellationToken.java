package app.task;

/**
 * Token handed to continueWith and continueWithTask; cancelling through it is not supported.
 */
public class CancellationToken {
}
