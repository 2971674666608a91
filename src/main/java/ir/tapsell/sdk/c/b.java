package ir.tapsell.sdk.c;

import android.util.Log;

/** The SDK's debug log: lines reach Logcat only while debug mode is on. */
public class b {
    private static volatile boolean debug;

    public static void a(boolean enabled) {
        debug = enabled;
    }

    public static void a(String message) {
        if (debug) {
            Log.d("Tapsell", message);
        }
    }
}
