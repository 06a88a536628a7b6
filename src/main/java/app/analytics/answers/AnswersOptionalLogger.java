package app.analytics.answers;

import android.util.Log;

/**
 * Logs Answer events if backing dependencies are available.
 */
public class AnswersOptionalLogger {
    public static final KitEventLogger logger;

    static {
        KitEventLogger maybeLogger;

        // A missing Answers class or uninitialized Answers falls back to the no-op logger without
        // logging.
        try {
            maybeLogger = AnswersKitEventLogger.create();
        } catch (NoClassDefFoundError | IllegalStateException e) {
            maybeLogger = null;
        } catch (Throwable e) {
            // Any other failure is logged and the no-op logger is used instead.
            android.util.Log.w("AnswersOptionalLogger", "Unexpected error creating AnswersKitEventLogger", e);
            maybeLogger = null;
        }

        // logger is never null, so callers need no check.
        logger = maybeLogger != null ? maybeLogger : new NoOpKitEventLogger();
    }
}
