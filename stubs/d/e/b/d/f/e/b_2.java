// Stand-in for Play services' billing bundle helpers (not served): reads the store's answers.
package d.e.b.d.f.e;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import d.a.a.a.h;

public final class b_2 {

    /** The purchases in an answer, or null when it holds none. */
    public static List<h> a(Bundle bundle) {
        List<String> list = bundle == null ? null : bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (list == null) {
            return null;
        }
        List<h> purchases = new ArrayList<>();
        for (String json : list) {
            try {
                purchases.add(new h(json));
            } catch (JSONException e) {
                b("BillingClient", "Skipped a purchase that is not JSON: " + json);
            }
        }
        return purchases;
    }

    /** The debug message of an answer. */
    public static String b(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    /** The response code of an answer; an answer without one is an error (6). */
    public static int a(Bundle bundle, String tag) {
        // With no response code this stub answers error (6), while the billing library's helper
        // assumes OK (0).
        if (bundle == null || !bundle.containsKey("RESPONSE_CODE")) {
            b(tag, "The answer holds no response code.");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    /** The extra parameters sent with a request: the library version. */
    public static Bundle a(String version) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", version);
        return bundle;
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }
}
