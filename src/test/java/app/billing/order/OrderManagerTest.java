/*
 * Exercises OrderManager and BillingHelper against the BillingStore fake, plus the status that
 * SubscriptionReminder keeps in shared preferences. Store calls answer on a background thread or
 * through callbacks, and Promise posts every listener to the main looper, so the await and done
 * helpers poll while idling that looper. setUp resets the store and drops the cached manager, so
 * each test builds a new OrderManager whose BillingHelper starts its own details query.
 */
package app.billing.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import com.android.vending.billing.BillingStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.Callable;

import app.concurrent.Promise;
import app.core.ActivityStack;
import app.core.SubscriptionReminder;
import d.a.a.a.h;

@RunWith(RobolectricTestRunner.class)
public class OrderManagerTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        BillingStore.reset();
        OrderManager.instance = null;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Idles the main looper until the condition holds or 5 s pass. */
    static boolean await(Callable<Boolean> condition) throws Exception {
        // At most 250 rounds of 20 ms, about 5 s; each idle runs whatever main-thread posts have
        // piled up, such as promise listeners.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.call();
    }

    /** Waits for the promise and runs its listeners. */
    static <T> Promise<T> done(final Promise<T> promise) throws Exception {
        // finish() sets finished before posting listeners, so the idle after the wait is what runs
        // them, for example launchPurchase's listener that sets owned.
        assertTrue(await(() -> promise.finished));
        shadowOf(Looper.getMainLooper()).idle();
        return promise;
    }

    @Test
    public void unpaidQueryIsFalseAndPurchaseEndsCancelled() throws Exception {
        // the details load again when the manager is made (the app's own start may make it too)
        BillingHelper.product = null;
        // product is static and an earlier manager may already have filled it; clearing it and the
        // instance makes the wait below depend on this manager's own details query.
        OrderManager.instance = null;
        OrderManager manager = OrderManager.getInstance();
        assertTrue(await(() -> BillingHelper.product != null));
        assertEquals("$4.99", BillingHelper.product.getPrice());
        Promise<Boolean> query = done(manager.queryPurchases());
        assertTrue(query.isSucceeded());
        assertEquals(Boolean.FALSE, query.result);
        Promise<List<h>> purchase = done(manager.launchPurchase(activity));
        // cancelled ends up true only when the purchase callback reports code 1, because launch's
        // own early failure always passes false.
        assertFalse(purchase.isSucceeded());
        assertTrue(purchase.cancelled);
        // owned stays false because the success listener that sets it never runs on a failed
        // promise.
        assertFalse(manager.hasPurchases());
        // a listener added after the end still runs, on the main thread
        final boolean[] ran = {false};
        purchase.addFinishListener(p -> ran[0] = true);
        // A listener added to a finished promise is posted rather than called, so it only runs
        // after the main looper is idled.
        assertFalse(ran[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
    }

    @Test
    public void arrangedPurchaseCompletesIsAcknowledgedAndLogsTheTrial() throws Exception {
        final OrderManager manager = OrderManager.getInstance();
        BillingStore.arrangePurchase(BillingHelper.SKU);
        Promise<List<h>> purchase = done(manager.launchPurchase(activity));
        assertTrue(purchase.isSucceeded());
        // The first purchase's c() gives the sku, the same value completePurchase passes to the
        // follow-up details query.
        assertEquals(BillingHelper.SKU, purchase.result.get(0).c());
        assertTrue(manager.hasPurchases());
        // completePurchase sends an acknowledgement only while d() is false; the store's list now
        // reports d() true for the owned purchase.
        assertTrue(manager.helper.client.a("subs").a.get(0).d());
        // The trial event comes from a success listener on a second details query, so it lands
        // after the purchase promise; the value matches the $4.99 price the store reports.
        assertTrue(await(() -> ShadowLog.getLogsForTag("AppEvents").stream()
                .anyMatch(log -> log.msg.contains("StartTrial value=4.99"))));
        // a later start finds it owned
        OrderManager.instance = null;
        // A new manager asks the store afresh, and queryPurchases reports true whenever the
        // store's subs list is not empty.
        assertEquals(Boolean.TRUE, done(OrderManager.getInstance().queryPurchases()).result);
    }

    @Test
    public void failuresAreNotCancels() throws Exception {
        OrderManager manager = OrderManager.getInstance();
        BillingHelper helper = manager.helper;
        assertFalse(done(helper.queryDetails("no_such_sku")).isSucceeded());
        // ResultListener assigns product only on success, so the failed query leaves the
        // subscription's details in place.
        assertEquals(BillingHelper.SKU, BillingHelper.product.c());
        // buying the subscription again: the store refuses, which is no cancel
        BillingStore.arrangePurchase(BillingHelper.SKU);
        done(manager.launchPurchase(activity));
        Promise<List<h>> again = done(manager.launchPurchase(activity));
        assertFalse(again.isSucceeded());
        // Whether launch fails at once or through the purchase callback, cancelled stays false for
        // any code other than 1.
        assertFalse(again.cancelled);
        // store unreachable: the query and the purchase fail
        helper.client.f = null;
        // queryPurchases fails on any non-zero response code, always with cancelled false.
        assertFalse(done(manager.queryPurchases()).isSucceeded());
        again = done(manager.launchPurchase(activity));
        assertFalse(again.isSucceeded());
        assertFalse(again.cancelled);
        // A failed details query also goes through fail(false), so it never counts as a cancel.
        assertFalse(done(helper.queryDetails(BillingHelper.SKU)).isSucceeded());
    }

    @Test
    public void reminderStatusMovesFromTrialToRenew() {
        // The activity is added to ActivityStack for this test and removed at its end.
        ActivityStack.getInstance().activities.add(activity);
        // Dropping the singleton makes getInstance build a reminder around this test's activity.
        SubscriptionReminder.instance = null;
        SubscriptionReminder reminder = SubscriptionReminder.getInstance(activity);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // no status yet: the trial reminder waits, the renew reminder shows nothing and arms it
        reminder.showTrialReminder();
        reminder.showRenewReminder();
        assertFalse(reminder.dialog.isShowing());
        // The assertions trace the stored status: unset at first, set to 1 by the renew reminder,
        // then 6 by the trial reminder, which shows the dialog with trialEnded false; a second
        // trial call shows nothing, and renew sets 1 again with trialEnded true.
        assertEquals(1, prefs.getInt("subscription-status", 0));
        reminder.showTrialReminder();
        assertEquals(6, prefs.getInt("subscription-status", 0));
        assertTrue(reminder.dialog.isShowing());
        assertFalse(reminder.dialog.trialEnded);
        reminder.dialog.dismiss();
        reminder.showTrialReminder();
        assertFalse(reminder.dialog.isShowing());
        reminder.showRenewReminder();
        assertEquals(1, prefs.getInt("subscription-status", 0));
        assertTrue(reminder.dialog.trialEnded);
        assertTrue(reminder.dialog.isShowing());
        ActivityStack.getInstance().activities.remove(activity);
    }
}
