// Stand-in for the mobile ads SDK's native ad (not served).
package d.e.b.d.a.n;

import d.e.b.d.a.k;

/**
 * A native ad's assets; a null asset is one the ad does not have.
 */
public abstract class j {
    /** Advertiser. */
    public abstract String a();

    /** Body text. */
    public abstract String b();

    /** Call to action. */
    public abstract String c();

    /** Headline. */
    public abstract String d();

    /** Price. */
    public abstract String e();

    /** Star rating, 0 to 5. */
    public abstract Double f();

    /** Store. */
    public abstract String g();

    public abstract k h();

    /** Receives loaded native ads. */
    public interface b_2 {
        void a(j ad);
    }
}
