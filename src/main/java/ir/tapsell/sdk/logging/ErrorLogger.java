package ir.tapsell.sdk.logging;

import android.util.Log;

/** The SDK's error log. */
public class ErrorLogger {
    public static void log(Throwable e) {
        // Always writes the error with its stack trace, whatever the debug setting.
        Log.e("Tapsell", "Error", e);
    }
}
