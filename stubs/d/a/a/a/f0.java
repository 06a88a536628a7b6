// Stand-in for the billing library's acknowledge failure (not served): the call to the store failed.
package d.a.a.a;

public final class f0 implements Runnable {
    public final d0 a;
    public final Exception b;

    public f0(d0 task, Exception error) {
        a = task;
        b = error;
    }

    @Override
    public void run() {
        d.e.b.d.f.e.b_2.b("BillingClient", "Acknowledge failed: " + b);
        a.b.a(v.n);
    }
}
