package ir.tapsell.sdk.b;

import android.content.Context;

import ir.tapsell.sdk.c.b;

public class e {
    public static void a(Context context) {
        b.a("SDK initialized for " + context.getPackageName());
    }
}
