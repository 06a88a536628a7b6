// Stand-in for the mobile ads SDK's native ad options and their builder (not served).
package d.e.b.d.a.n;

import d.e.b.d.a.l;

public class c_2 {
    /** Video options; none unless set. */
    public final l a;

    public c_2(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        public l a;

        public a_2 a(l videoOptions) {
            a = videoOptions;
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
