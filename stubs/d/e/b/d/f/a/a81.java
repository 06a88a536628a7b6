// Stand-in for the mobile ads SDK's argument checks (not served).
package d.e.b.d.f.a;

public class a81 {
    /** Throws a NullPointerException naming the argument when value is null. */
    public static void a(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }
}
