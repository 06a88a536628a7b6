package app.analytics.answers;

/**
 * Hands custom events to an analytics kit.
 */
public interface KitEventLogger {
    /**
     * Implementations may drop the event; NoOpKitEventLogger always does.
     */
    void logEvent(CustomEventBuilder kitEvent);
}
