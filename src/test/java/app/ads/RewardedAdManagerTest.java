package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import d.e.b.d.f.a.cf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdManagerTest {

    @Test
    public void rewardThenCloseSucceedsBackgroundFailuresStayQuietAndStopAtMaxRetriesCloseWithoutRewardFails() {
        final List<Boolean> results = new ArrayList<>();
        RewardedAdManager manager = new RewardedAdManager();
        manager.listener = new RewardedAdManager.RewardCallback() {
            @Override
            public void onRewardFinished(boolean success) {
                results.add(success);
            }
        };
        // The first request went out with the real id; the reloads after the close fail.
        manager.adUnitId = "";
        // Runs the first load, with the real id, before the id is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        ((cf) manager.rewardedAd).b();
        // Runs the close and the reloads, which now fail.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(true), results);
        // Reloads stop at 3 attempts.
        assertEquals(3, manager.retryCount);

        // The reloads cleared the earlier reward, and no reload follows at the limit.
        manager.J();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(true, false), results);

        // A failed load that a show waits for is reported once.
        manager.pendingShow = true;
        manager.requestRewardedAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(true, false, false), results);
        assertFalse(manager.pendingShow);
    }
}
