// Stand-in for the billing library's result of a call (not served): a response code and a debug message.
package d.a.a.a;

public final class g {
    /** The response code: 0 is OK, 1 is cancelled by the user. */
    public int a;
    public String b;

    public static a_2 a() {
        return new a_2();
    }

    /** Builds a result. */
    public static final class a_2 {
        public int a;
        public String b;

        public g a() {
            g result = new g();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
