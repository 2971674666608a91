package ir.tapsell.sdk;

import ir.tapsell.sdk.c.b;

/** Runs on the main thread once an ad request has been handed on. */
final class TapsellExtraPlatforms$3 implements Runnable {
    @Override
    public void run() {
        b.a("Ad request handled");
    }
}
