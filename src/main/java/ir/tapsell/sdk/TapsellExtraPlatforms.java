/*
 * Static entry points for the ad SDK: initialization, settings pass-throughs, ad requests and ad
 * display, each taking an Activity and mostly working on its application context. Requests run in
 * two steps. requestAd checks the app key and posts a RequestAdTask to the main-thread handler.
 * Once READ_PHONE_STATE is granted, that task calls requestAdWithPermission, which serves a kept
 * ad from AdStore or asks AdStore for a new one. Ads registered through cacheAd live in a shared
 * synchronized map keyed by ad id, and showAd picks one from it by zone before posting a
 * ShowAdTask to the same handler.
 */
package ir.tapsell.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ir.tapsell.sdk.b.e;
import ir.tapsell.sdk.logging.DebugLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TapsellExtraPlatforms implements NoProguardB4A {
    /**
     * Handler on the main looper, so every task posted here runs on the UI thread in posting
     * order, whichever thread called in.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps ad id to ad. synchronizedMap guards single calls, but iterating over values needs the
     * explicit lock taken in showAd.
     */
    private static final Map<String, TapsellAd> cachedAds = Collections.synchronizedMap(new HashMap<String, TapsellAd>());

    /**
     * Ads with no id are ignored, and an ad with an id already present replaces the earlier one.
     */
    public static void cacheAd(TapsellAd tapsellAd) {
        if (tapsellAd != null && tapsellAd.getId() != null) {
            cachedAds.put(tapsellAd.getId(), tapsellAd);
        }
    }

    
    public static void clearBandwidthUsageConstrains(Activity activity) {
        if ((activity == null)){
            DebugLogger.log("Null activity");
            return;
        }
        AdStore.clearBandwidthUsageConstraints(activity.getApplicationContext());
    }

    public static  String getAppUserId(Activity activity) {
        return SdkSettings.instance().getAppUserId(activity);
    }

    public static String getVersion() {
        return "3.0.14";
    }

    
    /**
     * Returns false when the activity is null or READ_PHONE_STATE is missing. The app key is
     * stored only after both checks pass.
     */
    public static boolean initialize(final Activity activity, final String appKey) {
        if (activity == null) {
            DebugLogger.log("Null context");
            return false;
        }
        if (activity.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            DebugLogger.log("Permission denied: android.permission.READ_PHONE_STATE");
            return false;
        }
        SdkSettings.instance().setAppKey(activity.getApplicationContext(), appKey);
        if (activity.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            ir.tapsell.sdk.b.g.a(activity.getApplicationContext());
        }
        e.a(activity.getApplicationContext());
        return true;
    }

    
    /**
     * False covers a null activity and a missing permission as well as no kept ad, so callers
     * cannot tell these cases apart.
     */
    public static boolean isAdReadyToShow(Activity activity, String zoneId) {
        if ((activity == null)){
            DebugLogger.log("Null context");
            return false;
        } else if (activity.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            DebugLogger.log("Permission denied: android.permission.READ_PHONE_STATE");
            return false;
        } else {
            return AdStore.hasKeptAd(activity.getApplicationContext(), zoneId);
        }
    }

    
    public static boolean isDebugMode(Activity activity) {
        return SdkSettings.instance().isDebugMode(activity);
    }

    public static void removeCachedAd(TapsellAd tapsellAd) {
        if (tapsellAd != null && tapsellAd.getId() != null) {
            cachedAds.remove(tapsellAd.getId());
        }
    }

    public static void removeCachedAdWithId(String tapsellAdId) {
        if (tapsellAdId != null) {
            cachedAds.remove(tapsellAdId);
        }
    }

    
    /**
     * Returns true once the request is queued, before any ad arrives. Results reach the listener
     * through AdListenerHub.instance().onAdAvailable(zoneId, ...) or onError.
     */
    public static boolean requestAd(final Activity activity, final String zoneId, final boolean canCacheLater) {
        if ((activity == null)){
            DebugLogger.log("Null context");
            AdListenerHub.instance().onError(zoneId, "Null context");
            return false;
        } else if (SdkSettings.instance().getAppKey(activity) == null){
            DebugLogger.log("Tapsell must be initialized before requesting ad");
            AdListenerHub.instance().onError(zoneId, "Tapsell must be initialized before requesting ad");
            return false;
        }
        // canCacheLater true gives options value 1, and false gives 2.
        final TapsellAdRequestOptions requestOptions = new TapsellAdRequestOptions(canCacheLater ? 1 : 2);
        // The permission check and the AdStore work happen later, inside RequestAdTask on the main
        // thread, whatever thread called requestAd.
        mHandler.post(new RequestAdTask(activity, zoneId, requestOptions));
        return true;
    }

    /**
     * Reached from RequestAdTask once READ_PHONE_STATE is granted.
     */
    static void requestAdWithPermission(Activity activity, String zoneId, TapsellAdRequestOptions requestOptions) {
        // Empty and null zone ids are one zone here. For example, requestAd(activity, "", true)
        // ends up looking up, requesting and reporting zone null.
        if ("".equals(zoneId)) {
            DebugLogger.log("Empty zoneId was replaced with null.");
            zoneId = null;
        }
        // A kept ad goes to the listener at once. Otherwise AdStore is asked for a new ad, with
        // null as its last argument, and this method reports nothing itself.
        TapsellAd cachedAd = AdStore.getKeptAd(activity.getApplicationContext(), zoneId, null);
        if (cachedAd != null) {
            DebugLogger.log("Ad is cached and valid! returning to listener");
            AdListenerHub.instance().onAdAvailable(zoneId, cachedAd);
        } else {
            DebugLogger.log("Ad is not cached :-( caching new ad");
            AdStore.requestAd(activity.getApplicationContext(), zoneId, requestOptions, null);
        }
        // Posted in both branches, so AdRequestHandledTask always runs later on the main thread,
        // after this method returns.
        mHandler.post(new AdRequestHandledTask());
    }

    public static void setAppUserId(Activity activity, String appUserId) {
        SdkSettings.instance().setAppUserId(activity.getApplicationContext(), appUserId);
    }

    public static void setAutoHandlePermissions(Activity activity, boolean enable) {
        SdkSettings.instance().setAutoHandlePermissions(activity.getApplicationContext(), enable);
    }

    public static void setDebugMode(Activity activity, boolean enableDebugMode) {
        // The logger flag is switched directly as well as saved in settings, so logging changes at
        // once in this process.
        DebugLogger.setEnabled(enableDebugMode);
        SdkSettings.instance().setDebugMode(activity, enableDebugMode);
    }

    public static void setMaxAllowedBandwidthUsage(Activity activity, long maxAllowedAdSize) {
        if ((activity == null)){
            DebugLogger.log("Null activity");
            return;
        }
        AdStore.setMaxAllowedBandwidthUsage(activity.getApplicationContext(), maxAllowedAdSize);
    }

    public static void setMaxAllowedBandwidthUsagePercentage(Activity activity, int percentage) {
        if ((activity == null)){
            DebugLogger.log("Null activity");
            return;
        }
        AdStore.setMaxAllowedBandwidthUsagePercentage(activity.getApplicationContext(), percentage);
    }

    
    /**
     * A null activity or a missing permission only logs: no ShowAdTask is posted and nothing
     * reaches the listener.
     */
    public static void showAd(Activity activity, final String zoneId, boolean showInSeparateActivity, boolean shouldMuteAudio, int adOrientation, boolean checkBandwidth) {
        if ((activity == null)){
            DebugLogger.log("Null context");
            return;
        }
        if (activity.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            DebugLogger.log("Permission denied: android.permission.READ_PHONE_STATE");
            return;
        }
        // cacheAd stores ads by their ad id, so the lookup takes the cached ad of this zone, with ""
        // and null the same as in requestAd. The result may be null, and it is passed on as is.
        TapsellAd cachedAd = null;
        synchronized (cachedAds) {
            // If several cached ads share the zone, each match overwrites the last, so the one the
            // map's iteration yields last wins. HashMap order is not insertion order.
            for (TapsellAd ad : cachedAds.values()) {
                if (TextUtils.isEmpty(zoneId) ? TextUtils.isEmpty(ad.getZoneId()) : zoneId.equals(ad.getZoneId())) {
                    cachedAd = ad;
                }
            }
        }
        // The chosen ad is not removed from cachedAds here.
        mHandler.post(new ShowAdTask(cachedAd, showInSeparateActivity, shouldMuteAudio, adOrientation, checkBandwidth, activity));
    }
}
