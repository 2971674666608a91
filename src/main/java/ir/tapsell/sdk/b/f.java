package ir.tapsell.sdk.b;

import ir.tapsell.sdk.TapsellAd;

/** The listener hub: hands each result on to the listener that the SDK's caller set. */
public class f {
    /** What the SDK's caller implements to hear of ads and errors by zone. */
    public interface Listener {
        void a(String zoneId, TapsellAd ad);

        void a(String zoneId, String error);
    }

    private static final f instance = new f();
    private Listener listener;

    public static f a() {
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void a(String zoneId, TapsellAd ad) {
        if (listener != null) {
            listener.a(zoneId, ad);
        }
    }

    public void a(String zoneId, String error) {
        if (listener != null) {
            listener.a(zoneId, error);
        }
    }
}
