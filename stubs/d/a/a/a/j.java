// Stand-in for the billing library's product details (not served): the details' JSON as the store sent it.
package d.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class j {
    public final JSONObject b;

    public j(String json) throws JSONException {
        b = new JSONObject(json);
    }

    /** The price text, for example "$4.99". */
    public String a() {
        return b.optString("price");
    }

    public String getPrice() {
        return a();
    }

    /** The currency code, for example "USD". */
    public String b() {
        return b.optString("price_currency_code");
    }

    /** The sku. */
    public String c() {
        return b.optString("productId");
    }

    /** The details a query found, with the query's response code and message. */
    public static final class a_2 {
        public final List<j> a;
        public final int b;
        public final String c;

        public a_2(List<j> details, int code, String message) {
            a = details;
            b = code;
            c = message;
        }
    }
}
