// Stand-in for the Branch deep-link SDK (not served): a session's parameters come from the query of the launch Uri.
package e.a.b;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class d_2 {
    public static d_2 instance;

    public final Context context;

    public d_2(Context context) {
        this.context = context;
    }

    /** Starts the SDK once and returns its instance. */
    public static d_2 a(Context context) {
        if (instance == null) {
            instance = new d_2(context.getApplicationContext());
        }
        return instance;
    }

    public static d_2 i() {
        return instance;
    }

    /** Opens a session: the listener gets the query parameters of the link that started the activity. */
    public void a(d_3 listener, Uri data, Activity activity) {
        JSONObject params = new JSONObject();
        f error = null;
        if (data != null) {
            try {
                for (String name : data.getQueryParameterNames()) {
                    params.put(name, data.getQueryParameter(name));
                }
            } catch (JSONException | UnsupportedOperationException e) {
                error = new f(e.toString());
            }
        }
        Log.i("Branch", "session " + activity.getClass().getSimpleName() + " " + params);
        listener.a(params, error);
    }

    /** Receives a session's parameters. */
    public interface d_3 {
        void a(JSONObject params, f error);
    }
}
