// Stand-in for the billing library's fixed results (not served).
package d.a.a.a;

public final class v {
    /** A call to the store's billing service failed. */
    public static final g n = result(6, "The call to the billing service failed.");

    public static g result(int code, String message) {
        g.a_2 builder = g.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
