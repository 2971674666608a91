/*
 * Builds the header map sent with each request from build properties, the telephony service,
 * values stored in AppSettings, the active network and the measured bandwidth. Header names are
 * the public static key strings declared at the top. The bandwidth is read once and fed both to
 * its own header and to getCacheCapacityPercent, so the two describe the same reading.
 * Authorization, user id and customer user id are added only when stored values exist.
 */
package ir.tapsell.sdk.network.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Pair;

import ir.tapsell.sdk.AppSettings;
import ir.tapsell.sdk.config.SdkInfo;
import ir.tapsell.sdk.monitor.BandwidthMonitor;
import ir.tapsell.sdk.monitor.NetworkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RequestHeaders {

    public static String sdkVersionKey = "sdk-version";
    public static String sdkTypeKey = "sdk-type";
    public static String platformKey = "dev-platform";

    public static String developerKeyKey = "developer-key";
    public static String deviceModelKey = "device-model";
    public static String deviceImeiKey = "device-imei";
    public static String deviceOsKey = "device-os";
    public static String deviceOsVersionKey = "device-os-version";
    public static String appPackageNameKey = "app-package-name";
    public static String deviceClientDateKey = "device-client-date";

    public static String authorizationKey = "authorization";

    public static String secretTokenKey = "secret-token";
    public static String customerUserIdKey = "customer-user-id";

    public static String networkTypeKey = "t-network-type";
    public static String networkBandwidthKey = "t-network-bandwidth";
    public static String networkCacheCapacityKey = "t-network-cache-capacity";

    public static String userIdKey = "t-user-id";

    public static String platformAndroid = "android";

    // Cache capacity as a percentage of the bandwidth, clamped to 10..100
    private static long getCacheCapacityPercent(Context context, long bandwidth) {
        long cacheCapacityPercent;
        // pair.first picks the formula: 0 gives 100, 2 uses pair.second itself as the percent, and
        // 1 scales it against the bandwidth below. Any other value becomes -1, which the clamp
        // raises to 10. For example, first 2 with second 150 ends at 100. A null pair returns 100
        // without reaching the clamp.
        Pair<Integer, Long> pair = NetworkUtils.getCacheStatus(context);
        if (pair != null) {
            if (pair.first == 0) {
                cacheCapacityPercent = 100;
            } else if (pair.first == 2) {
                cacheCapacityPercent = pair.second;
            } else if (pair.first == 1) {
                // Capping at the bandwidth keeps the ratio at or under 100. For example, 300
                // available with a bandwidth of 1000 gives 30, and 1500 available gives 100. A
                // bandwidth of 0, before anything is measured, gives 100 as well.
                final Long availableCache = pair.second <= bandwidth ? pair.second : bandwidth;
                cacheCapacityPercent = bandwidth == 0 ? 100 : (availableCache * 100) / bandwidth;
            } else {
                cacheCapacityPercent = -1;
            }
            if (cacheCapacityPercent < 10) {
                cacheCapacityPercent = 10;
            } else if (cacheCapacityPercent > 100) {
                cacheCapacityPercent = 100;
            }
        } else {
            cacheCapacityPercent = 100;
        }
        return cacheCapacityPercent;
    }

    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix test is case-sensitive. For example, manufacturer maker with model maker X1
        // gives Maker X1, and with model X1 it also gives Maker X1.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Only the first character is upper-cased and the rest is left as is; null or empty input
     * gives an empty string.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static Map<String, String> buildHeaders(Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission at run time; a null id ends up as the text
        // null in the concatenated header below.
        String imei = telephonyManager.getDeviceId();
        final String developerKey = AppSettings.instance().getDeveloperKey(context);
        final String packageName = context.getPackageName();


        HashMap<String, String> requestHeaders = new HashMap();

        requestHeaders.put(sdkVersionKey, "3.0.14");
        requestHeaders.put(developerKeyKey, developerKey);
        requestHeaders.put(deviceModelKey, getDeviceModel());

        // developerKey must be non-null here, since seedFromString reads its length; the resulting
        // number is the same on every call for the same key.
        int random = seedFromString(developerKey);
        // The device-imei header joins the device id, package name, that number and a fixed suffix
        // with no separators.
        requestHeaders.put(deviceImeiKey, imei + packageName + random + "direct");

        requestHeaders.put(deviceOsKey, platformAndroid);
        requestHeaders.put(deviceOsVersionKey, String.valueOf(android.os.Build.VERSION.SDK_INT));
        requestHeaders.put(appPackageNameKey, packageName);
        // Client time in milliseconds since the epoch, taken when the headers are built.
        requestHeaders.put(deviceClientDateKey, String.valueOf(System.currentTimeMillis()));
        requestHeaders.put(secretTokenKey, getSecretToken(context));

        // Read here but added only at the end, as a bearer value, when non-null.
        final String authToken = AppSettings.instance().getAuthorizationToken(context);


        requestHeaders.put(sdkTypeKey, "video-sdk");
        requestHeaders.put(networkTypeKey, getNetworkType(context));

        final long currentBandwidth = BandwidthMonitor.instance().getBandwidth();
        requestHeaders.put(networkBandwidthKey, String.valueOf(currentBandwidth));

        requestHeaders.put(networkCacheCapacityKey,
                String.valueOf(getCacheCapacityPercent(context, currentBandwidth)
                ));

        requestHeaders.put(platformKey, SdkInfo.getPlatformName());

        if (authToken != null) {
            requestHeaders.put(authorizationKey, "bearer " + authToken);
        }


        // The user id and customer user id headers are omitted, not sent empty, when AppSettings
        // has no value.
        String userId = AppSettings.instance().getUserId(context);
        if (userId != null) {
            requestHeaders.put(userIdKey, userId);
        }


        String customerUserId = AppSettings.instance().getCustomerUserId(context);
        if (customerUserId != null) {
            requestHeaders.put(customerUserIdKey, customerUserId);
        }

        return requestHeaders;
    }

    // Random value seeded by the sum of the characters, so it is stable per string
    private static int seedFromString(String seed) {
        // Because only the sum matters, strings with the same characters in any order, such as ab
        // and ba, seed 195 and give the same number.
        int random = 0;
        for (int i = 0; i < seed.length(); i++) {
            random += (int) seed.charAt(i);
        }
        Random rnd = new Random(random);
        return rnd.nextInt();
    }


    /**
     * Maps the active network to wifi, data or none; disconnected, absent and other types such as
     * ethernet all report none.
     */
    private static String getNetworkType(Context context) {
        String result = "none";
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if ((info == null) || (!info.isConnectedOrConnecting())) {
            return "none"; //not connected to internet
        }
        int netType = info.getType();
        if (netType == ConnectivityManager.TYPE_WIFI) {
            result = "wifi";
        } else if (netType == ConnectivityManager.TYPE_MOBILE ||
                netType == ConnectivityManager.TYPE_MOBILE_MMS ||
                netType == ConnectivityManager.TYPE_MOBILE_SUPL ||
                netType == ConnectivityManager.TYPE_MOBILE_DUN ||
                netType == ConnectivityManager.TYPE_MOBILE_HIPRI) {
            result = "data";
        }
        return result;
    }

    private static String getSecretToken(Context c){
        return "SECRET_TOKEN_PLACEHOLDER";
    }
}
