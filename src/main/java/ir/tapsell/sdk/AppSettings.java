/*
 * Reads and writes the SDK's values in one private SharedPreferences file, "tapsell_settings",
 * which SdkSettings, AdStore and NetworkUtils also reach through prefs. Each getter returns null
 * until a value has been stored. String arrays are stored as JSON text through the shared Gson.
 */
package ir.tapsell.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import ir.tapsell.sdk.utils.GsonHelper;

/** What the SDK keeps between requests: the app's key and ids, the server's token and the paths of status reports. */
public class AppSettings {
    private static final AppSettings instance = new AppSettings();

    public static AppSettings instance() {
        return instance;
    }

    /**
     * Android returns the same SharedPreferences instance for the same name within a process, so
     * every caller sees every other caller's writes.
     */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tapsell_settings", Context.MODE_PRIVATE);
    }

    public void savePathSegments(Context context, String[] pathSegments) {
        prefs(context).edit().putString("path_segments", GsonHelper.getCustomGson().toJson(pathSegments)).apply();
    }

    public void saveExtraPaths(Context context, String[] extraPaths) {
        prefs(context).edit().putString("extra_paths", GsonHelper.getCustomGson().toJson(extraPaths)).apply();
    }

    /**
     * Reads the same "app_key" entry that SdkSettings.setAppKey writes.
     */
    public String getDeveloperKey(Context context) {
        return prefs(context).getString("app_key", null);
    }

    public String getAuthorizationToken(Context context) {
        return prefs(context).getString("auth_token", null);
    }

    /**
     * Putting null removes the key, so after RequestManager.clearAuthToken the getter returns null
     * again.
     */
    public void setAuthorizationToken(Context context, String token) {
        prefs(context).edit().putString("auth_token", token).apply();
    }

    public String getUserId(Context context) {
        return prefs(context).getString("user_id", null);
    }

    public void setUserId(Context context, String userId) {
        prefs(context).edit().putString("user_id", userId).apply();
    }

    /**
     * Reads the "app_user_id" entry that SdkSettings.setAppUserId writes.
     */
    public String getCustomerUserId(Context context) {
        return prefs(context).getString("app_user_id", null);
    }
}
