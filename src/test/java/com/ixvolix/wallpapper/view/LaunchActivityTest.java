/*
 * Checks where the splash screen leads: to the payment screen when nothing was bought, and to the
 * picture grid once a purchase exists. splash finds the launcher activity from the manifest,
 * starts it and polls for the next screen it starts.
 */
package com.ixvolix.wallpapper.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.BillingStore;
import com.ixvolix.wallpapper.view.payment.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.billing.order.OrderManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Before
    public void reset() {
        OrderManager.instance = null;
        BillingStore.reset();
    }

    /** Launches the app's launcher activity and returns the screen it moves on to after the countdown. */
    static Intent splash(LaunchActivity[] launched) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LaunchActivity.class.getName(), launcher.getComponent().getClassName());
        launched[0] = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        long end = System.currentTimeMillis() + 10000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void splashLeadsToPaywallWhenUnpaidAndToGridWhenPaid() throws Exception {
        LaunchActivity[] launched = new LaunchActivity[1];
        Intent next = splash(launched);
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself after starting the next screen.
        assertTrue(launched[0].isFinishing());

        BillingStore.arrangePurchase("zynoa_week_free3days");
        // the purchase is made through the app's own flow, then the splash finds it
        OrderManager.getInstance().launchPurchase(launched[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared again, as in reset, so the second splash does not reuse the manager from the
        // first run.
        OrderManager.instance = null;
        next = splash(launched);
        assertEquals(ImageListActivity.class.getName(), next.getComponent().getClassName());
    }
}
