// Stand-in for the billing library's acknowledge answer (not served): hands the store's answer to the listener.
package d.a.a.a;

public final class e0 implements Runnable {
    public final d0 a;
    public final int b;
    public final String c;

    public e0(d0 task, int code, String message) {
        a = task;
        b = code;
        c = message;
    }

    @Override
    public void run() {
        g.a_2 builder = g.a();
        builder.a = b;
        builder.b = c;
        a.b.a(builder.a());
    }
}
