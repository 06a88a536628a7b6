// Stand-in for the billing library's registration of the app's purchases listener (not served).
package d.a.a.a;

public final class l {
    public final Receiver b;

    public l(i listener) {
        b = new Receiver(listener);
    }

    /** Hands purchase results to the app's listener. */
    public static final class Receiver {
        public final i a;

        public Receiver(i listener) {
            a = listener;
        }
    }
}
