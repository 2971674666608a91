package ir.tapsell.sdk.b;

import android.content.Context;

import ir.tapsell.sdk.c.b;

public class g {
    public static void a(Context context) {
        b.a("Phone state readable for " + context.getPackageName());
    }
}
