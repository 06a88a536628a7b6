// Stand-in for the mobile ads SDK's video controller (not served).
package d.e.b.d.a;

/**
 * Controls a native ad's video; the placeholder ads carry none.
 */
public class k {
    public boolean hasVideo;
    public a_2 callbacks;

    /** Whether the ad has video content. */
    public boolean a() {
        return hasVideo;
    }

    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    /** Video lifecycle callbacks. */
    public abstract static class a_2 {
        /** The video ended. */
        public void a() {
        }
    }
}
