package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    @Test
    public void failedLoadsRetryToTheLimitThenALoadWhileWaitingShowsAndCloseReportsTrueAndPreloads() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Boolean> closed = new ArrayList<>();
        InterstitialAdManager manager = new InterstitialAdManager();
        manager.callback = new InterstitialAdManager.InterstitialCallback() {
            @Override
            public void onAdClosed(boolean success) {
                closed.add(success);
            }
        };
        // From here every load fails, and showAd waits while the retries run.
        manager.interstitial.a("");
        manager.showAd(activity);
        // Idling runs the load failures and retries posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The first load and two retries fail; only the last one closes the dialog and reports.
        assertEquals(3, manager.retryCount);
        assertEquals(Arrays.asList(false), closed);
        assertFalse(manager.loadingDialog.isAdded());

        // Retries ran out, so showing starts a new load; the ad shows once it loads.
        manager.interstitial.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Shown with a new id after retries ran out, so a fresh load starts and the show waits for
        // it.
        manager.showAd(activity);
        assertFalse(manager.interstitial.a.b());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(false, true), closed);
        assertFalse(manager.loadingDialog.isAdded());
        assertTrue(manager.interstitial.a.b());

        // A preload that fails to the limit while no show waits reports nothing.
        manager.interstitial.a("");
        // A preload with no waiting show: failures at the limit must not add to closed.
        manager.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        // The count restarts for a new load, ending again at the limit of 3.
        assertEquals(3, manager.retryCount);
        assertEquals(Arrays.asList(false, true), closed);
    }
}
