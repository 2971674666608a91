package ir.tapsell.sdk.config;

public class SdkInfo {
    /** The platform whose apps call this SDK through TapsellExtraPlatforms. */
    public static String getPlatformName() {
        // A fixed value that nothing can configure, the same on every call.
        return "b4a";
    }
}
