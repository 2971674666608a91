/*
 * Runs one queued ad request, gated on the READ_PHONE_STATE permission. With the permission
 * granted, it passes the activity, zone and options to
 * TapsellExtraPlatforms.requestAdWithPermission. Without it, it either asks for the permission
 * through PermissionRequester, with a callback that holds this task, or only logs. Any Throwable
 * is logged and not rethrown.
 */
package ir.tapsell.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import ir.tapsell.sdk.logging.DebugLogger;
import ir.tapsell.sdk.logging.ErrorLogger;

final class RequestAdTask implements Runnable {
    final Activity activity;
    final String zoneId;
    final TapsellAdRequestOptions options;

    RequestAdTask(Activity activity, String zoneId, TapsellAdRequestOptions options) {
        this.activity = activity;
        this.zoneId = zoneId;
        this.options = options;
    }

    @Override
    public void run() {
        try {
            if (this.activity.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                // Runtime permission prompts exist only from API 23 (M). Below that, or when
                // auto-handling is off, the request stops here with a log line and no listener
                // call.
                if (SdkSettings.instance().isAutoHandlePermissions(this.activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionRequester.request(this.activity, new String[]{"android.permission.READ_PHONE_STATE"}, 123, null, null, null, null, null,
                            new RequestAdPermissionCallback(this));
                } else {
                    DebugLogger.log("Permission denied: android.permission.READ_PHONE_STATE");
                }
            } else {
                TapsellExtraPlatforms.requestAdWithPermission(this.activity, this.zoneId, this.options);
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }
}
