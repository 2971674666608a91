/*
 * Starts each ad request on its own thread and posts the suggestion through ApiRequests. A success
 * is wrapped in a TapsellAd and, when the options ask for cache type 1, kept per zone in a
 * synchronized map that getKeptAd and hasKeptAd read. Outcomes go to the listener through a
 * main-looper handler, so callbacks run on the main thread. The bandwidth methods only write a
 * type and a value to the shared preferences, which NetworkUtils.getCacheStatus reads back.
 */
package ir.tapsell.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ir.tapsell.sdk.network.request.ApiRequests;
import ir.tapsell.sdk.network.request.ResponseListener;
import ir.tapsell.sdk.network.response.SuggestionResponse;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The ad store: requests suggestions, keeps the ads that may be cached by zone, and holds the bandwidth limit. */
public class AdStore {
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Synchronized because request threads write to the map while callers read it from other
     * threads. A later ad for the same zone replaces the earlier one.
     */
    private static final Map<String, TapsellAd> keptAds = Collections.synchronizedMap(new HashMap<String, TapsellAd>());

    /**
     * Requests an ad on a background thread; the listener (the hub when null) hears the result on the main thread.
     */
    public static void requestAd(final Context context, final String zoneId, final TapsellAdRequestOptions options, AdListenerHub listener) {
        // A null listener falls back to the shared hub, which passes results to whatever listener
        // the caller set.
        final AdListenerHub out = listener != null ? listener : AdListenerHub.instance();
        final Map<String, String> body = new HashMap<>();
        body.put("zoneId", zoneId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiRequests.postSuggestion(context, new ResponseListener<SuggestionResponse>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(SuggestionResponse response) {
                        final TapsellAd ad = new TapsellAd(zoneId, response);
                        // Only type 1 keeps the ad. A type 2 ad still reaches the listener but
                        // hasKeptAd stays false for its zone.
                        if (options.getCacheType() == 1) {
                            // The ad is stored before the post, so by the time the listener hears
                            // of it, hasKeptAd for the zone is already true.
                            keptAds.put(zoneId, ad);
                        }
                        mHandler.post(new Runnable() {
                            public void run() {
                                out.onAdAvailable(zoneId, ad);
                            }
                        });
                    }

                    @Override
                    public void onError(int statusCode, final Throwable e) {
                        mHandler.post(new Runnable() {
                            public void run() {
                                // The message carries the throwable's toString; the status code is
                                // not passed on.
                                out.onError(zoneId, "Ad request failed: " + e);
                            }
                        });
                    }
                }, body);
            }
        }).start();
    }

    /**
     * Returns null when no ad is kept for the zone. Reading an ad leaves it in the map.
     */
    public static TapsellAd getKeptAd(Context context, String zoneId, AdListenerHub listener) {
        return keptAds.get(zoneId);
    }

    public static boolean hasKeptAd(Context context, String zoneId) {
        return keptAds.containsKey(zoneId);
    }

    /**
     * Type 1 means the value is an absolute number of bytes.
     */
    public static void setMaxAllowedBandwidthUsage(Context context, long maxAllowedBytes) {
        setCacheStatus(context, 1, maxAllowedBytes);
    }

    /**
     * Type 2 means the value is a percentage, widened to long for storage.
     */
    public static void setMaxAllowedBandwidthUsagePercentage(Context context, int maxAllowedPercentage) {
        setCacheStatus(context, 2, maxAllowedPercentage);
    }

    /**
     * Stores type 0 and value 0 rather than removing the keys, so getCacheStatus then returns (0,
     * 0) instead of null.
     */
    public static void clearBandwidthUsageConstraints(Context context) {
        setCacheStatus(context, 0, 0);
    }

    private static void setCacheStatus(Context context, int type, long value) {
        // Both keys go into one edit, so they change together; apply writes to memory at once and
        // to disk later.
        AppSettings.prefs(context).edit().putInt("cache_type", type).putLong("cache_value", value).apply();
    }
}
