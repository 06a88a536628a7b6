// Stand-in for the Branch SDK's error (not served).
package e.a.b;

public class f {
    public final String message;

    public f(String message) {
        this.message = message;
    }
}
