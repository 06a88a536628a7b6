package app.ads;

/**
 * A simple holder for ad identifer.
 */
public final class AdInfo {

    public final String adId;

    /**
     * isLatEnabled is accepted but not stored.
     */
    public AdInfo(String adId, boolean isLatEnabled) {
        this.adId = adId;
    }
}
