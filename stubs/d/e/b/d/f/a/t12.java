// Stand-in for the mobile ads SDK's client registry (not served).
package d.e.b.d.f.a;

import android.content.Context;

public class t12 {
    public static final t12 j = new t12();
    /** Makes native ad loader builders. */
    public final a_2 b = new a_2();

    public static class a_2 {
        /** A builder for a loader of the given ad unit; the context and adapter are not needed. */
        public a22 a(Context context, String unitId, i9 adapter) {
            return new a22(unitId);
        }
    }
}
