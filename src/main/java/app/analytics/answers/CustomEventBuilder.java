/*
 * Collects named attributes in a map and converts them into an Answers CustomEvent.
 */
package app.analytics.answers;

import com.crashlytics.android.answers.CustomEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a custom analytics event.
 */
public class CustomEventBuilder {
    public final String eventName;
    public final Map<String, Object> attributes = new HashMap<>();

    public CustomEventBuilder(String eventName) {
        this.eventName = eventName;
    }

    public CustomEvent toCustomEvent() {
        CustomEvent event = new CustomEvent(eventName);
        for (String key : attributes.keySet()) {
            Object value = attributes.get(key);
            // Only String and Number values are copied. Other types and null values are skipped
            // silently, and the HashMap gives the attributes no order.
            if (value instanceof String) {
                event.putCustomAttribute(key, (String) value);
            } else if (value instanceof Number) {
                event.putCustomAttribute(key, (Number) value);
            }
        }
        return event;
    }
}
