package app.analytics.answers;

/**
 * Used when Answers is not available: events are dropped.
 */
public class NoOpKitEventLogger implements KitEventLogger {
    /**
     * Empty body: the event is discarded and nothing is thrown.
     */
    @Override
    public void logEvent(CustomEventBuilder kitEvent) {
    }
}
