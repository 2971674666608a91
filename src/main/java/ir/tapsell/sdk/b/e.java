/*
 * Logs, through the debug logger and so only in debug mode, that the SDK was initialized for the
 * context's package.
 */
package ir.tapsell.sdk.b;

import android.content.Context;

import ir.tapsell.sdk.logging.DebugLogger;

public class e {
    public static void a(Context context) {
        DebugLogger.log("SDK initialized for " + context.getPackageName());
    }
}
