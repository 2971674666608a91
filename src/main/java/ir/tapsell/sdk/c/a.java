package ir.tapsell.sdk.c;

import android.util.Log;

/** The SDK's error log. */
public class a {
    public static void a(Throwable e) {
        Log.e("Tapsell", "Error", e);
    }
}
