/*
 * Checks what happens at app start: the analytics logger is set up right away and the advertising
 * id arrives later. It also checks that LaunchActivity saves a deep link's channel to default
 * shared preferences only when the link carries one, and that kit events fall back to the no-op
 * logger while keeping string and number attributes. Because several results appear
 * asynchronously, await polls while idling the main looper.
 */
package app.startup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ixvolix.wallpapper.app.AppApplication;
import com.ixvolix.wallpapper.view.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import app.ads.AnalyticsInitializer;
import app.analytics.answers.AnswersOptionalLogger;
import app.analytics.answers.CustomEventBuilder;
import app.analytics.answers.NoOpKitEventLogger;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /** Idles the main looper until the condition holds or 5 s pass. */
    static boolean await(Callable<Boolean> condition) throws Exception {
        // This helper bounds the wait by a 5 s deadline rather than a round count; it returns the
        // condition's last value, so a false result means the full time passed.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.call();
    }

    @Test
    public void startReadsAdvertisingIdAndStartsAnalytics() throws Exception {
        final AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        // Checked with no waiting, so it must be set by the time the application has been created.
        assertNotNull(AnalyticsInitializer.appEventsLogger);
        assertTrue(await(() -> app.advertisingId != null));
        // UUID.fromString throws on any text not in UUID form, which fails the test.
        UUID.fromString(app.advertisingId);
    }

    @Test
    public void deepLinkChannelIsSavedOnlyWhenPresent() throws Exception {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // A plain launch must never write adChannel, so this wait runs its full 5 s and returns
        // false.
        assertFalse(await(() -> prefs.contains("adChannel")));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wallpapper://open?~channel=fb&x=1"));
        Robolectric.buildActivity(LaunchActivity.class, link).setup();
        assertTrue(await(() -> prefs.contains("adChannel")));
        // Only the ~channel query parameter is kept, as fb; the other parameter x is not what gets
        // saved.
        assertEquals("fb", prefs.getString("adChannel", null));
    }

    @Test
    public void kitEventsKeepStringAndNumberAttributesOnly() {
        // Answers is never started, so the logger falls back to the no-op one and must not throw
        assertTrue(AnswersOptionalLogger.logger instanceof NoOpKitEventLogger);
        CustomEventBuilder event = new CustomEventBuilder("set_wallpaper");
        event.attributes.put("name", "aa");
        event.attributes.put("count", 3);
        event.attributes.put("flag", true);
        // The no-op logger drops the event, so this call only proves that logging does not throw.
        AnswersOptionalLogger.logger.logEvent(event);
        Map<String, Object> expected = new HashMap<>();
        expected.put("name", "aa");
        expected.put("count", 3);
        // toCustomEvent keeps the string and the number but drops the boolean attribute.
        assertEquals(expected, event.toCustomEvent().attributes);
    }
}
