// Stand-in for the mobile ads SDK's ad listener (not served).
package d.e.b.d.a;

/**
 * Ad events; every callback does nothing unless overridden.
 */
public abstract class b_2 {
    /** The ad closed. */
    public void a() {
    }

    /** The load failed with an error code such as {@link d_2#ERROR_CODE_INVALID_REQUEST}. */
    public void a(int errorCode) {
    }

    /** The ad opened and covers the screen. */
    public void c() {
    }

    /** The ad loaded. */
    public void d() {
    }
}
