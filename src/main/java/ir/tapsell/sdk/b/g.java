/*
 * Logs, through the debug logger and so only in debug mode, that phone state is readable for the
 * context's package.
 */
package ir.tapsell.sdk.b;

import android.content.Context;

import ir.tapsell.sdk.logging.DebugLogger;

public class g {
    public static void a(Context context) {
        DebugLogger.log("Phone state readable for " + context.getPackageName());
    }
}
