/*
 * Splash screen that runs LaunchCountdownTask every second. When started, it passes the current
 * intent's data to d_2.i() with a callback that saves any non-empty ~channel value to the default
 * shared preferences under adChannel. navigateToNext opens the image list when a purchase query
 * succeeds with Boolean.TRUE, and otherwise the payment screen. Either way it then finishes the
 * splash.
 */
package com.ixvolix.wallpapper.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.ixvolix.wallpapper.R;
import com.ixvolix.wallpapper.app.AppApplication;
import com.ixvolix.wallpapper.view.payment.PaymentActivity;

import app.billing.order.OrderManager;
import app.concurrent.AsyncDispatcher;
import app.concurrent.Promise;
import app.main.BaseActivity;
import app.wallpaper.ui.LaunchCountdownTask;

import e.a.b.d_2;
import e.a.b.f;

import java.util.Timer;

import org.json.JSONObject;

public class LaunchActivity extends BaseActivity {
    public Timer splashTimer;
    public int elapsedSeconds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initImmersionBar();
        setContentView(R.layout.activity_launch);

        if (splashTimer == null) {
            splashTimer = new Timer();
        }

        // First run comes one second after creation, then one every second; each run is given this
        // activity.
        splashTimer.schedule(new LaunchCountdownTask(this), 1000L, 1000L);

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stored so that getIntent().getData() in onStart reads the newest intent's data, not the
        // one that first launched the activity.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();

        d_2.i().a(new d_2.d_3() {
            @Override
            public void a(final JSONObject jsonObject, final f error) {
                // optString returns the empty default when the key is absent, and the isEmpty
                // check then skips the save.
                final String channel = jsonObject.optString("~channel", "");
                if (!TextUtils.isEmpty(channel)) {
                    AsyncDispatcher.getInstance().executeBackground(new Runnable() {
                        @Override
                        public void run() {
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppApplication.instance);
                            // commit writes synchronously and reports the outcome; here it runs
                            // inside the Runnable handed to AsyncDispatcher.executeBackground.
                            sharedPreferences.edit().putString("adChannel", channel).commit();
                        }
                    });
                }
            }
        }, getIntent().getData(), this);
    }

    public final void navigateToNext() {
        OrderManager.getInstance().queryPurchases().addFinishListener(new Promise.CompletionListener<Boolean>() {
            @Override
            public void onComplete(Promise<Boolean> promise) {
                Intent intent = new Intent();
                // A failed query, a false result or a null result all lead to PaymentActivity.
                if (promise.isSucceeded() && promise.result == Boolean.TRUE) {
                    intent.setClass(LaunchActivity.this, ImageListActivity.class);
                } else {
                    intent.setClass(LaunchActivity.this, PaymentActivity.class);
                }
                startActivity(intent);
                // Finishing removes the splash, so Back from the next screen does not return to
                // it.
                finish();

            }
        });
    }
}
