package ir.tapsell.sdk;

/** How a requested ad may be kept: 1, cached for later; 2, not cached. */
public class TapsellAdRequestOptions {
    private final int cacheType;

    public TapsellAdRequestOptions(int cacheType) {
        this.cacheType = cacheType;
    }

    /**
     * AdStore keeps the ad only when this is 1, and treats every other value as not cached.
     */
    public int getCacheType() {
        return cacheType;
    }
}
