package ad.web;

/**
 * The device's advertising id and whether ad tracking is limited.
 */
public class AdInfo {
    public final String adId;
    /**
     * Stored as given; adId is not checked for null or empty.
     */
    public final boolean limitTracking;

    public AdInfo(String adId, boolean limitTracking) {
        this.adId = adId;
        this.limitTracking = limitTracking;
    }
}
