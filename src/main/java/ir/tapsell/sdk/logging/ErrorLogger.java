package ir.tapsell.sdk.logging;

import ir.tapsell.sdk.c.a;

public class ErrorLogger {
    public static void log(Throwable e) {
        a.a(e);
    }
}
