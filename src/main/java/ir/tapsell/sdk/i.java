package ir.tapsell.sdk;

import android.app.Activity;
import android.content.Context;

/** The SDK's settings, kept in the preferences store that AppSettings reads. */
public class i {
    private static final i instance = new i();

    public static i a() {
        return instance;
    }

    public void a(Context context, String appKey) {
        AppSettings.prefs(context).edit().putString("app_key", appKey).apply();
    }

    public String a(Activity activity) {
        return AppSettings.prefs(activity).getString("app_key", null);
    }

    public void a(Activity activity, boolean debug) {
        AppSettings.prefs(activity).edit().putBoolean("debug", debug).apply();
    }

    public boolean b(Activity activity) {
        return AppSettings.prefs(activity).getBoolean("debug", false);
    }

    public void b(Context context, boolean autoHandlePermissions) {
        AppSettings.prefs(context).edit().putBoolean("auto_permissions", autoHandlePermissions).apply();
    }

    public boolean c(Activity activity) {
        return AppSettings.prefs(activity).getBoolean("auto_permissions", false);
    }

    public void c(Context context, String appUserId) {
        AppSettings.prefs(context).edit().putString("app_user_id", appUserId).apply();
    }

    public String e(Activity activity) {
        return AppSettings.prefs(activity).getString("app_user_id", null);
    }
}
