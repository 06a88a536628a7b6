package app.ads;

import android.app.Application;

import d.d.e0;

public class AnalyticsInitializer {
    public static d.d.f0.l appEventsLogger;

    public static void initialize(Application application) {
        // Each flag is set and timestamped, then applied at once if e0.a is set, otherwise
        // deferred to e0.d().
        d.d.k.i = false;
        e0.d_4.b = true;
        e0.d_4.d = System.currentTimeMillis();
        if (e0.a.get()) {
            e0.b(e0.d_4);
        } else {
            e0.d();
        }

        // The SDK's own start, which holds the application context, is not part of this app.
        d.d.k.k_2 = application;
        d.d.f0.z.a_2.a((Application) d.d.k.k_2, d.d.k.c);

        e0.e.b = true;
        e0.e.d = System.currentTimeMillis();
        if (e0.a.get()) {
            e0.b(e0.e);
        } else {
            e0.d();
        }

        // Must run before TrialPurchaseListener uses appEventsLogger, or that field is null.
        appEventsLogger = d.d.f0.l.b(application);
    }
}
