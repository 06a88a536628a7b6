// Stand-in for the mobile ads SDK's video options (not served).
package d.e.b.d.a;

public class l {
    /** Whether videos start muted. */
    public final boolean a;

    /** The second argument is unused; the app passes null. */
    public l(a_2 builder, Object unused) {
        a = builder.a;
    }

    public static class a_2 {
        public boolean a = true;
    }
}
