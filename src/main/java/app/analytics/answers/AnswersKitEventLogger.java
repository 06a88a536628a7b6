/*
 * Sends custom events to Answers. create() fetches the Answers singleton and throws
 * IllegalStateException when it is null; AnswersOptionalLogger catches that and falls back to a
 * no-op logger. logEvent converts the builder and lets no exception escape.
 */
package app.analytics.answers;

import android.util.Log;

import com.crashlytics.android.answers.Answers;

/**
 * A logger backed by Answers.
 */
public class AnswersKitEventLogger implements KitEventLogger {
    public final Answers answers;

    public static AnswersKitEventLogger create() {
        Answers answers = Answers.getInstance();
        if (answers == null) {
            throw new IllegalStateException("Answers must be initialized before logging kit events");
        }
        return new AnswersKitEventLogger(answers);
    }

    public AnswersKitEventLogger(Answers answers) {
        this.answers = answers;
    }

    @Override
    public void logEvent(CustomEventBuilder kitEvent) {
        try {
            // Any Throwable, including one from toCustomEvent, is logged as a warning and dropped.
            answers.logCustom(kitEvent.toCustomEvent());
        } catch (Throwable e) {
            Log.w("AnswersKitEventLogger", "Unexpected error sending Answers event", e);
        }
    }
}
