// Stand-in for the mobile ads SDK's ad request and its builder (not served).
package d.e.b.d.a;

import android.os.Bundle;

public class d_2 {
    /** Error code of a load that cannot be served, such as one without an ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    /** The request's targeting extras; the app sets none. */
    public final Bundle a = new Bundle();

    public static class a_2 {
        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
