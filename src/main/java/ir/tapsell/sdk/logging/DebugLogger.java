package ir.tapsell.sdk.logging;

import android.util.Log;

/** The SDK's debug log: lines reach Logcat only while debug mode is on. */
public class DebugLogger {
    /**
     * Volatile, so a switch made on any thread reaches the next log call. Off by default.
     */
    private static volatile boolean debug;

    public static void setEnabled(boolean enabled) {
        debug = enabled;
    }

    public static void log(String message) {
        if (debug) {
            Log.d("Tapsell", message);
        }
    }
}
