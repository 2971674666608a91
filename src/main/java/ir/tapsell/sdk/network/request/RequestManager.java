/*
 * execute builds the URL, swapping in the SERVER_PROPERTY address when it is set and appending
 * params as an encoded query. It sends RequestHeaders' headers and, for POST_JSON, a Gson body. It
 * stores any token or user id headers in AppSettings, reads the body, records its read speed with
 * BandwidthMonitor and returns an ApiResult. The callback hears onStart first and then exactly one
 * outcome. The call blocks until the body is read, so callers such as AdStore run it on a
 * background thread.
 */
package ir.tapsell.sdk.network.request;

import android.content.Context;

import ir.tapsell.sdk.AppSettings;
import ir.tapsell.sdk.monitor.BandwidthMonitor;
import ir.tapsell.sdk.utils.GsonHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Sends the SDK's requests, blocking, and keeps the token and user id that the server hands out. */
public class RequestManager {
    /** The system property that replaces the server's address in every URL (a run or test points it at this machine). */
    public static final String SERVER_PROPERTY = "tapsell.server";
    /**
     * Replaced as plain text, so only URLs that contain this exact address are redirected.
     */
    private static final String SERVER = "https://api.ad-server.example";
    private static final RequestManager instance = new RequestManager();

    public static RequestManager instance() {
        return instance;
    }

    public ApiResult execute(Context context, String url, Map<String, String> params, Object body, HttpMethod method,
                             RequestCallback callback, boolean shouldCache) {
        // This form is never a retry, so a 401 goes to onResponse and the caller can decide
        // whether to resend.
        return execute(context, url, params, body, method, callback, shouldCache, false);
    }

    /** isRetry marks the one resend after a 401: a 401 to it is an error. */
    public ApiResult execute(Context context, String url, Map<String, String> params, Object body, HttpMethod method,
                             RequestCallback callback, boolean shouldCache, boolean isRetry) {
        if (callback != null) {
            callback.onStart();
        }
        ApiResult result;
        try {
            String server = System.getProperty(SERVER_PROPERTY);
            StringBuilder link = new StringBuilder(server == null ? url : url.replace(SERVER, server));
            if (params != null) {
                // The first parameter gets '?' and each later one '&'. For example, {zoneId: "home
                // zone"} appends "?zoneId=home+zone", since URLEncoder turns spaces into '+'. The
                // order of the parameters follows the map's own order.
                char separator = '?';
                for (Map.Entry<String, String> p : params.entrySet()) {
                    link.append(separator).append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(p.getValue(), "UTF-8"));
                    separator = '&';
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(link.toString()).openConnection();
            connection.setUseCaches(shouldCache);
            for (Map.Entry<String, String> h : RequestHeaders.buildHeaders(context).entrySet()) {
                connection.setRequestProperty(h.getKey(), h.getValue());
            }
            if (method == HttpMethod.POST_JSON) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                // The stream is closed once the body is written, before the response code is read.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(GsonHelper.getCustomGson().toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            // Throws an IOException when no response arrives, which the catch below turns into an
            // error with no status.
            int code = connection.getResponseCode();
            // A header on any response, including an error, replaces the stored value.
            if (connection.getHeaderField(RequestHeaders.authorizationKey) != null) {
                AppSettings.instance().setAuthorizationToken(context, connection.getHeaderField(RequestHeaders.authorizationKey));
            }
            if (connection.getHeaderField(RequestHeaders.userIdKey) != null) {
                AppSettings.instance().setUserId(context, connection.getHeaderField(RequestHeaders.userIdKey));
            }
            // Timing starts after the headers have arrived, so the bandwidth figure covers only
            // reading the body. For example, 50,000 bytes read in 25 ms records 2,000,000 bytes
            // per second.
            long start = System.nanoTime();
            // Codes of 400 and above read the error stream, which can be null; a null stream gives
            // an empty body.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] bytes = in == null ? new byte[0] : in.readAllBytes();
            BandwidthMonitor.instance().record(bytes.length, System.nanoTime() - start);
            result = new ApiResult(code, new String(bytes, StandardCharsets.UTF_8), null);
        } catch (IOException e) {
            if (callback != null) {
                callback.onError(null, e);
            }
            return ApiResult.error(e);
        }
        if (callback != null) {
            // For example, a first 401 calls onResponse(401, body), while the same 401 with
            // isRetry set calls onError(401, "HTTP 401: ..."). A 500 always goes to onError. The
            // ApiResult is returned in every case.
            if (result.getCode() < 400 || (result.getCode() == 401 && !isRetry)) {
                callback.onResponse(result.getCode(), result.getBody());
            } else {
                callback.onError(result.getCode(), new IOException("HTTP " + result.getCode() + ": " + result.getBody()));
            }
        }
        return result;
    }

    /**
     * Storing null removes the token, so getAuthorizationToken returns null afterwards.
     */
    public void clearAuthToken(Context context) {
        AppSettings.instance().setAuthorizationToken(context, null);
    }
}
