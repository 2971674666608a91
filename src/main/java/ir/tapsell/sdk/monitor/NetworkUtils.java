package ir.tapsell.sdk.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import ir.tapsell.sdk.AppSettings;

public class NetworkUtils {
    /** The bandwidth limit: null when none was ever set, else (1, bytes), (2, percent) or (0, 0) once cleared. */
    public static Pair<Integer, Long> getCacheStatus(Context context) {
        SharedPreferences prefs = AppSettings.prefs(context);
        // Checks only cache_type. After setMaxAllowedBandwidthUsagePercentage(30), for example,
        // this returns (2, 30).
        if (!prefs.contains("cache_type")) {
            return null;
        }
        return new Pair<>(prefs.getInt("cache_type", 0), prefs.getLong("cache_value", 0));
    }
}
