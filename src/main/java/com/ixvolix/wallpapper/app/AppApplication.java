/*
 * Application subclass that publishes itself in the static instance field from its constructor, so
 * code elsewhere, such as LaunchActivity, can reach the application context. On creation it
 * initializes Fresco and ads, hands an AppInitializer to AsyncDispatcher, and initializes
 * analytics.
 */
package com.ixvolix.wallpapper.app;

import android.app.Application;

import app.ads.AdMobInitializer;
import app.ads.AnalyticsInitializer;
import app.concurrent.AsyncDispatcher;
import app.main.AppInitializer;

import com.facebook.drawee.backends.pipeline.Fresco;

import e.a.b.d_2;

public class AppApplication extends Application {

    public String channel;

    public String advertisingId;

    public static AppApplication instance;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Fresco.initialize(this);
        AdMobInitializer.initAdMob(this);
        AsyncDispatcher.getInstance().execute(this, new AppInitializer());
        d_2.a(this);

        AnalyticsInitializer.initialize(this);

    }

    public AppApplication() {
        // Assigned in the constructor, before onCreate, so instance is already set when the
        // startup calls in onCreate run.
        instance = this;
    }
}
