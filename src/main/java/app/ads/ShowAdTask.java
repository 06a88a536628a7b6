/*
 * A Runnable that shows the owner's interstitial; InterstitialAdManager posts it to the main
 * looper when an ad is ready.
 */
package app.ads;

public class ShowAdTask implements Runnable {
    public final InterstitialAdManager owner;

    public ShowAdTask(final InterstitialAdManager manager) {
        owner = manager;
    }

    @Override
    public void run() {
        owner.interstitial.a.c();
    }
}
