/*
 * Robolectric tests for the picture grid. One runs as an unpaid user and covers item order, native
 * ad slots, the onboarding dialogs, the locked-picture interstitial and the second tab. The other
 * runs as a paying user who gets only a trial reminder. Each test builds the activity and lets
 * background work and main-thread messages finish through settle. It then reads the adapter's
 * items, clicks cells and checks through next which screen was started.
 */
package com.ixvolix.wallpapper.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vending.billing.BillingStore;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ixvolix.wallpapper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.ads.AdManager;
import app.ads.InterstitialAdManager;
import app.billing.order.OrderManager;
import app.core.SubscriptionReminder;
import app.dialog.RemindDialog;
import app.dialog.StepDialog;
import app.wallpaper.ui.ImageListAdapter.ImageItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageListActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Static singletons outlive a single test, so they are cleared here and each test starts
        // with no orders, ads or reminder. The interstitial manager is replaced with a new one
        // rather than cleared.
        OrderManager.instance = null;
        AdManager.instance = null;
        SubscriptionReminder.instance = null;
        InterstitialAdManager.instance = new InterstitialAdManager();
        BillingStore.reset();
    }

    /**
     * Runs every message already due on the main looper, so posted work and its callbacks take
     * effect before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work (the purchases query) finish and its results reach the main thread. */
    static void settle() throws InterruptedException {
        // Ten rounds of a 30 ms sleep plus idle, about 300 ms, because results from other threads
        // may be posted only after an earlier idle has returned.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            idle();
        }
    }

    /** Scrolls the grid to the position and returns its cell. */
    static View cell(ImageListActivity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The scroll and idle lay the row out. Without them, findViewHolderForAdapterPosition
        // returns null for an off-screen position and this method throws.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    int mipmap(String name) {
        // getIdentifier returns 0 for an unknown name, and 0 then never matches an item's
        // resource.
        return app.getResources().getIdentifier(name, "mipmap", app.getPackageName());
    }

    List<Integer> ids(List<ImageItem> items) {
        List<Integer> ids = new ArrayList<>();
        for (ImageItem item : items) ids.add(item.imageResource);
        return ids;
    }

    Intent next(Class<?> screen) {
        // Takes the oldest started intent not yet read. If none was started, the null intent makes
        // this line throw and the test fails.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void unpaidGridShowsTabsAdsLockedItemsAndOnboarding() throws Exception {
        ImageListActivity activity = Robolectric.buildActivity(ImageListActivity.class).setup().get();
        settle();
        List<ImageItem> items = activity.adapter.items;
        List<Integer> ordered = new ArrayList<>();
        for (int i = 0; i < 30; i++) ordered.add(mipmap("limg" + i));
        // 37 = item 0, the six tab pictures pic_tab0..pic_tab5 at positions 1..6, and the thirty
        // limg pictures in order at 7..36.
        assertEquals(37, items.size());
        for (int i = 0; i < 6; i++) assertEquals(mipmap("pic_tab" + i), items.get(1 + i).imageResource);
        assertEquals(ordered, ids(items.subList(7, 37)));
        // the purchases query found none: the renew reminder ran
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("subscription-status", 0));

        cell(activity, 0).performClick();
        // Clicking item 0 opens the video screen.
        next(VideoActivity.class);

        List<Integer> adSlots = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) if (items.get(i).isNativeAd) adSlots.add(items.get(i).nativeAdIndex);
        assertEquals(5, adSlots.size());
        // Five native ad slots, each with its own nativeAdIndex, so no two slots share an ad.
        assertEquals(5, new HashSet<>(adSlots).size());
        int ad = 0;
        while (!items.get(ad).isNativeAd) ad++;
        FrameLayout adBox = cell(activity, ad).findViewById(R.id.ad_layout);
        assertEquals(View.VISIBLE, adBox.getVisibility());
        assertTrue(adBox.getChildAt(0) instanceof UnifiedNativeAdView);
        // scrolling rebinds the holder to another ad slot: it then holds just that slot's ad
        int other = ad + 1;
        while (!items.get(other).isNativeAd) other++;
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Binds the holder laid out for the first ad slot to the next slot's data, as happens when
        // a holder is recycled.
        activity.adapter.bindViewHolder(rv.findViewHolderForAdapterPosition(ad), other);
        // There is only one child: the first slot's ad view was removed before the other slot's ad
        // was added.
        assertEquals(1, adBox.getChildCount());
        assertEquals(activity.adapter.nativeAds.get(items.get(other).nativeAdIndex), ((UnifiedNativeAdView) adBox.getChildAt(0)).nativeAd);

        // a locked picture opens only after the interstitial closes
        cell(activity, 3).performClick();
        // Position 3 holds pic_tab2, since the tab pictures start at 1. No screen starts until
        // idle lets the queued close step run.
        assertNull(shadowOf(app).getNextStartedActivity());
        idle();
        assertEquals(mipmap("pic_tab2"), next(MainActivity.class).getIntExtra("resId", -1));

        // The three onboarding dialogs report step 0, 1 and 2 in turn; clicking each one's button
        // and settling brings up the next.
        for (int step = 0; step < 3; step++) {
            StepDialog dialog = (StepDialog) ShadowDialog.getLatestDialog();
            assertEquals(step, dialog.step);
            dialog.findViewById(R.id.dlg_btn_step).performClick();
            settle();
        }
        // the third step's purchase ends cancelled: the guide overlay appears
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_guid).getVisibility());

        // The second tab has thirty items, the first with view type 1. They are the same pictures
        // as the first tab, but not in the same order.
        activity.findViewById(R.id.wp_right).performClick();
        idle();
        List<Integer> second = ids(activity.adapter.items);
        assertEquals(30, second.size());
        assertEquals(1, activity.adapter.getItemViewType(0));
        assertNotEquals(ordered, second);
        assertEquals(new HashSet<>(ordered), new HashSet<>(second));
    }

    @Test
    public void paidUserOpensTappedPictureAndGetsTrialReminder() throws Exception {
        // A purchase is made through the app's flow from a bare activity and settled, and the
        // stored subscription status is set to 1 before the grid is built.
        BillingStore.arrangePurchase("zynoa_week_free3days");
        OrderManager.getInstance().launchPurchase(Robolectric.buildActivity(Activity.class).get());
        settle();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("subscription-status", 1).apply();
        ImageListActivity activity = Robolectric.buildActivity(ImageListActivity.class).setup().get();
        settle();
        // no onboarding dialogs and no ads, only the trial reminder
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RemindDialog);
        for (ImageItem item : activity.adapter.items) assertFalse(item.isNativeAd);

        // Position 2 is pic_tab1. The settle gives the image pipeline time to decode it before
        // hasImage is read.
        View picture = cell(activity, 2);
        settle();
        // the card's picture was decoded through the image pipeline
        assertTrue(((SimpleDraweeView) picture.findViewById(R.id.item_big_img)).getHierarchy().hasImage());
        // The detail screen starts right away, without the idle that the unpaid case needed.
        picture.performClick();
        assertEquals(mipmap("pic_tab1"), next(MainActivity.class).getIntExtra("resId", -1));
    }
}
