package ir.tapsell.sdk;

/** The listener hub: hands each result on to the listener that the SDK's caller set. */
public class AdListenerHub {
    /** What the SDK's caller implements to hear of ads and errors by zone. */
    public interface Listener {
        void onAdAvailable(String zoneId, TapsellAd ad);

        void onError(String zoneId, String error);
    }

    /**
     * There is one hub per process. setListener replaces the previous listener, so only the latest
     * listener hears results.
     */
    private static final AdListenerHub instance = new AdListenerHub();
    private Listener listener;

    public static AdListenerHub instance() {
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * With no listener set, the result is dropped silently.
     */
    public void onAdAvailable(String zoneId, TapsellAd ad) {
        if (listener != null) {
            listener.onAdAvailable(zoneId, ad);
        }
    }

    public void onError(String zoneId, String error) {
        if (listener != null) {
            listener.onError(zoneId, error);
        }
    }
}
