/*
 * Gives every caller the same Gson with default settings; Gson instances are thread-safe, so
 * request threads can share it.
 */
package ir.tapsell.sdk.utils;

import com.google.gson.Gson;

public class GsonHelper {
    private static final Gson gson = new Gson();

    public static Gson getCustomGson() {
        return gson;
    }
}
