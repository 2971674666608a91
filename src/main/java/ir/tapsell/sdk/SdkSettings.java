/*
 * Stores the app key, debug flag, automatic-permission flag and app user id in AppSettings'
 * preferences file, so AppSettings.getDeveloperKey and getCustomerUserId read the same values.
 * Each getter defaults to null or false until a value is written.
 */
package ir.tapsell.sdk;

import android.app.Activity;
import android.content.Context;

/** The SDK's settings, kept in the preferences store that AppSettings reads. */
public class SdkSettings {
    private static final SdkSettings instance = new SdkSettings();

    public static SdkSettings instance() {
        return instance;
    }

    public void setAppKey(Context context, String appKey) {
        AppSettings.prefs(context).edit().putString("app_key", appKey).apply();
    }

    public String getAppKey(Activity activity) {
        return AppSettings.prefs(activity).getString("app_key", null);
    }

    /**
     * Changes only the stored flag; DebugLogger's own switch is not set here.
     */
    public void setDebugMode(Activity activity, boolean debug) {
        AppSettings.prefs(activity).edit().putBoolean("debug", debug).apply();
    }

    public boolean isDebugMode(Activity activity) {
        return AppSettings.prefs(activity).getBoolean("debug", false);
    }

    /**
     * Defaults to false when never written, as isAutoHandlePermissions shows.
     */
    public void setAutoHandlePermissions(Context context, boolean autoHandlePermissions) {
        AppSettings.prefs(context).edit().putBoolean("auto_permissions", autoHandlePermissions).apply();
    }

    public boolean isAutoHandlePermissions(Activity activity) {
        return AppSettings.prefs(activity).getBoolean("auto_permissions", false);
    }

    /**
     * Writes the entry that AppSettings.getCustomerUserId reads.
     */
    public void setAppUserId(Context context, String appUserId) {
        AppSettings.prefs(context).edit().putString("app_user_id", appUserId).apply();
    }

    public String getAppUserId(Activity activity) {
        return AppSettings.prefs(activity).getString("app_user_id", null);
    }
}
