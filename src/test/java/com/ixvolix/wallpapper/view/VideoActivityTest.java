/*
 * Robolectric tests for the video screen's set-wallpaper button. A paying user gets the frame at
 * the playback position as the system wallpaper. An undecodable video shows the failure toast and
 * the screen stays open. An unpaid user goes through the purchase and watch dialogs and the
 * storage prompt before the same wallpaper is set once. Frames come from the media retriever
 * shadow, keyed by the path of the copied video under files/wallpaper. The tests poll with idle
 * until the activity finishes or a toast appears.
 */
package com.ixvolix.wallpapper.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.android.vending.billing.BillingStore;
import com.ixvolix.wallpapper.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.ads.InterstitialAdManager;
import app.billing.order.OrderManager;
import app.concurrent.Promise;
import app.core.Permissions;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        OrderManager.instance = null;
        InterstitialAdManager.instance = new InterstitialAdManager();
        BillingStore.reset();
    }

    static void idle() throws InterruptedException {
        // Each call gives other threads 20 ms before the main looper's due messages run.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A frame that the copied video gives at 1500 ms, where the tests seek to. */
    Bitmap frameAt1500Ms(int color) {
        Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        frame.eraseColor(color);
        // The retriever's time is in microseconds: 1,500,000 µs is the 1500 ms that seekTo sets
        // below, so the seek lines up with this frame.
        ShadowMediaMetadataRetriever.addFrame(new File(app.getFilesDir(), "wallpaper/earth.mp4").getAbsolutePath(), 1500000L, frame);
        return frame;
    }

    @Test
    public void paidSetWallpaperSetsFrameAtPlaybackPosition() throws Exception {
        BillingStore.arrangePurchase("zynoa_week_free3days");
        OrderManager.getInstance().launchPurchase(Robolectric.buildActivity(Activity.class).get());
        idle();
        // Clearing the singleton and querying again makes a new manager load the purchase made
        // above. The loop waits until that query reports finished.
        OrderManager.instance = null;
        Promise<Boolean> query = OrderManager.getInstance().queryPurchases();
        for (int i = 0; i < 200 && !query.finished; i++) {
            idle();
        }
        shadowOf(app).grantPermissions(Permissions.STORAGE_PERMISSIONS);
        Bitmap frame = frameAt1500Ms(Color.RED);

        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        activity.videoView.seekTo(1500);
        activity.findViewById(R.id.btn_setting).performClick();
        // Setting the wallpaper finishes the activity. sameAs then compares size, config and every
        // pixel with the red frame.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            idle();
        }
        assertTrue(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(frame));
    }

    @Test
    public void undecodableVideoReportsFailureAndStays() throws Exception {
        String copy = new File(app.getFilesDir(), "wallpaper/earth.mp4").getAbsolutePath();
        // Every read of the copy's data source throws, so extracting the video fails.
        // extractVideoToStorage is called directly.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(copy), new IllegalArgumentException("unsupported video"));
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        activity.extractVideoToStorage();
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == 0; i++) {
            idle();
        }
        assertEquals(app.getString(R.string.fail), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loadingDialog.isAdded());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void unpaidSetWallpaperGoesThroughPurchaseAndRewardedAdToPermissionThenSetsOnce() throws Exception {
        Bitmap frame = frameAt1500Ms(Color.BLUE);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        idle();
        activity.videoView.seekTo(1500);
        activity.findViewById(R.id.btn_setting).performClick();
        // Goes from the first dialog's start button to the second dialog's watch button; after
        // that the screen asks for storage permission.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_start).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_watch).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(Permissions.STORAGE_PERMISSIONS, request.requestedPermissions);

        shadowOf(app).grantPermissions(Permissions.STORAGE_PERMISSIONS);
        int toasts = ShadowToast.shownToastCount();
        // 0 is PERMISSION_GRANTED, and the shadow's grant above keeps later checks in line with
        // this answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            idle();
        }
        // An extra 200 ms and an idle let a second set or toast show. Exactly one new toast means
        // the wallpaper was set once.
        Thread.sleep(200);
        idle();
        assertTrue(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(frame));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }
}
