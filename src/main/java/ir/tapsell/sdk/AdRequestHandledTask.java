package ir.tapsell.sdk;

import ir.tapsell.sdk.logging.DebugLogger;

/** Runs on the main thread once an ad request has been handed on. */
final class AdRequestHandledTask implements Runnable {
    @Override
    public void run() {
        // Writes only a debug line, and nothing at all while debug logging is off.
        DebugLogger.log("Ad request handled");
    }
}
