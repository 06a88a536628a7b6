package app.wallpaper.core.ui.payment;

/**
 * Marks a screen that takes the results of the ads it shows (the paywall); the results
 * themselves arrive through the ad managers' own callbacks.
 */
public interface AdResultListener {
}
