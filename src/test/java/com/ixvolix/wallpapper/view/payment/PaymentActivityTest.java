/*
 * Tests PaymentActivity under Robolectric against the in-process billing store, which by default
 * owns nothing and cancels every purchase flow, so the screen always acts as for an unpaid user.
 * setUp clears the order and ad singletons and the store, then waits for the subscription's
 * details before building the activity. Each test acts through tap, which clicks a view, idles the
 * main looper and returns the class name of the next activity started, or null. selectedDot reads
 * the banner's indicator, and exitDialogs counts the exit dialogs now showing.
 */
package com.ixvolix.wallpapper.view.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.BillingStore;
import com.ixvolix.wallpapper.R;
import com.ixvolix.wallpapper.view.ImageListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ads.InterstitialAdManager;
import app.billing.order.BillingHelper;
import app.billing.order.OrderManager;
import app.dialog.PaymentDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    private static final String LIST = ImageListActivity.class.getName();
    private Application app;
    private PaymentActivity activity;

    @Before
    public void setUp() throws Exception {
        // Static state can carry over from one test to the next, so each test starts with a new
        // OrderManager, a new interstitial manager and a store with nothing owned or arranged.
        OrderManager.instance = null;
        InterstitialAdManager.instance = new InterstitialAdManager();
        BillingStore.reset();
        app = RuntimeEnvironment.getApplication();
        OrderManager.getInstance(); // loads the subscription's details, as during the splash
        // Polls up to 100 times at 20 ms (about 2 s) for BillingHelper.product, idling the main
        // looper each round because the billing client hands its answers to listeners there; if
        // the details never arrive, the loop ends without failing.
        for (int i = 0; i < 100 && BillingHelper.product == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // Opening the screen must start no other activity; tap(null) clicks nothing and only idles
        // and reads.
        assertNull(tap(null));
    }

    /** Taps the view past the 800 ms double-tap guard, runs the work it starts; returns the screen opened. */
    private String tap(View view) throws Exception {
        if (view != null) {
            // 850 ms clears the 800 ms guard by 50 ms, even when the previous tap came just
            // before.
            Thread.sleep(850);
            view.performClick();
        }
        Intent next = null;
        // Up to 10 rounds of 30 ms (300 ms) let posted work, such as the purchase answer and the
        // ad's close, run first; getNextStartedActivity removes the intent it returns, so each
        // call sees only new starts.
        for (int i = 0; i < 10 && next == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    private int selectedDot() {
        for (int i = 0; i < activity.indicatorLayout.getChildCount(); i++) {
            View dot = activity.indicatorLayout.getChildAt(i);
            // The selected dot is the one whose background came from indicate_select; -1 means
            // none is.
            if (shadowOf(dot.getBackground()).getCreatedFromResId() == R.drawable.indicate_select) return i;
        }
        return -1;
    }

    private int exitDialogs() {
        int count = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count, so a dismissed exit dialog drops out of the total.
            if (d instanceof PaymentDialog && d.isShowing()) count++;
        }
        return count;
    }

    @Test
    public void tryButtonPagesTheBannerAndWrapsAfterTheFourth() throws Exception {
        assertEquals(4, activity.indicatorLayout.getChildCount());
        assertEquals(0, selectedDot());
        activity.banner.stop(); // its own 3 s auto paging would interleave with the taps
        // Starting on page 0, the four taps move to 1, 2 and 3, then wrap back to 0.
        for (int page : new int[] {1, 2, 3, 0}) {
            assertNull(tap(activity.tryButton));
            assertEquals(page, selectedDot());
        }
    }

    @Test
    public void everyCloseTapGoesToThePurchaseAndTheFourthOpensTheExitDialog() throws Exception {
        View close = activity.findViewById(R.id.img_close);
        for (int i = 1; i <= 4; i++) {
            // unpaid: the purchase ends cancelled, the interstitial shows and its close opens the grid
            assertEquals(LIST, tap(close));
            // For i = 1 to 3 no exit dialog shows; only after the fourth close tap is the count 1.
            assertEquals(i == 4 ? 1 : 0, exitDialogs());
        }
    }

    @Test
    public void restoreTipsWatchAndBack() throws Exception {
        // With nothing owned in the store, restore starts no screen.
        assertNull(tap(activity.findViewById(R.id.tv_restore)));

        View expand = activity.findViewById(R.id.layout_expend);
        tap(expand);
        // Expanding raises the tips to 200 lines and hides the expand control; tapping the tips
        // folds them back to 3 lines and shows it again.
        assertEquals(200, activity.tipsView.getMaxLines());
        assertEquals(View.INVISIBLE, expand.getVisibility());
        tap(activity.tipsView);
        assertEquals(3, activity.tipsView.getMaxLines());
        assertEquals(View.VISIBLE, expand.getVisibility());

        // Back shows the exit dialog; its close image, cancelling it and its start button each
        // lead to the image list.
        activity.onBackPressed();
        assertEquals(1, exitDialogs());
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(LIST, tap(exit.findViewById(R.id.dialog_img_close)));
        activity.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.cancel();
        // Cancelling starts the list without any click, so tap(null) only idles and reads the
        // started screen.
        assertEquals(LIST, tap(null));
        activity.onBackPressed();
        assertEquals(LIST, tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_start)));

        // The watch button opens the image list even with nothing paid.
        assertEquals(LIST, tap(activity.findViewById(R.id.btn_watch)));
    }
}
