// Stand-in for the mobile ads SDK's rewarded video ad (not served).
package d.e.b.d.a.s;

import d.e.b.d.a.d_2;

public interface b_2 {
    void a(c_2 listener);

    /** Whether an ad is loaded. */
    boolean a();

    /** Shows the loaded ad. */
    void b();

    void a(String unitId, d_2 request);
}
