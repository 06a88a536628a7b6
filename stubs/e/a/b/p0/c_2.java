// Stand-in for the Branch SDK's event (not served); a logged event is written to the log.
package e.a.b.p0;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class c_2 {
    public final a_2 event;
    public final Map<String, Object> customData = new LinkedHashMap<>();
    public String description;

    public c_2(a_2 event) {
        this.event = event;
    }

    /** Adds custom data. */
    public void a(String key, Object value) {
        customData.put(key, value);
    }

    public void a(String description) {
        this.description = description;
    }

    /** Logs the event for the app. */
    public void a(Context context) {
        Log.i("Branch", context.getPackageName() + ": " + event + " " + description + " " + customData);
    }
}
