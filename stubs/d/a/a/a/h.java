// Stand-in for the billing library's purchase (not served): the purchase's JSON as the store sent it.
package d.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class h {
    public final JSONObject b;

    public h(String json) throws JSONException {
        b = new JSONObject(json);
    }

    /** The order id. */
    public String a() {
        return b.optString("orderId");
    }

    /** The purchase token. */
    public String b() {
        return b.optString("purchaseToken");
    }

    /** The sku. */
    public String c() {
        return b.optString("productId");
    }

    /** Whether the purchase was acknowledged. */
    public boolean d() {
        return b.optBoolean("acknowledged");
    }

    /** The purchases a query found, with the query's response code. */
    public static final class a_2 {
        public final List<h> a;
        public final int b;

        public a_2(List<h> purchases, int code) {
            a = purchases;
            b = code;
        }
    }
}
