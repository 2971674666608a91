/*
 * Sends the SDK's HTTP calls through the RequestManager singleton and turns raw responses into
 * typed listener callbacks. The private execute wraps a ResponseListener in a RequestCallback. On
 * a 401 that callback clears the stored auth token and sends once more, then parses the body with
 * Gson or passes it through as text. send covers generic ApiRequest objects. The endpoint helpers
 * build a URL and parameters, ignore the returned result, and report only through their listener,
 * with caching off.
 */
package ir.tapsell.sdk.network.request;

import android.content.Context;

import ir.tapsell.sdk.AppSettings;
import ir.tapsell.sdk.logging.ErrorLogger;
import ir.tapsell.sdk.network.response.CachingStrategyResponse;
import ir.tapsell.sdk.network.response.StatusResponse;
import ir.tapsell.sdk.network.response.SuggestionResponse;
import ir.tapsell.sdk.network.params.ApiRequest;
import ir.tapsell.sdk.utils.GsonHelper;

import java.util.HashMap;
import java.util.Map;

public class ApiRequests {


    /**
     * A null request or context yields an error result instead of throwing; the request is checked
     * first, so when both are null the error names the request.
     */
    public static ApiResult send(final Context context, final ApiRequest request) {
        if (request == null) {
            return ApiResult.error(new NullPointerException("Null Request"));
        }
        if (context == null) {
            return ApiResult.error(new NullPointerException("Null Context"));
        }
        // Only a retry count of exactly 1 takes the listener path, which parses a StatusResponse
        // and persists the request's path lists.
        if (request.getRetries() == 1) {
            return execute(context, request.getUrl(), request.getParams(), request.getBody(),
                    request.getMethod(),
                    StatusResponse.class,
                    new ResponseListener<StatusResponse>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(int statusCode, Throwable e) {
                            // A 500 still saves the path lists, other error codes save nothing,
                            // and every error is logged.
                            if (statusCode == 500) {
                                AppSettings.instance().savePathSegments(context, request.getPathSegments());
                                AppSettings.instance().saveExtraPaths(context, request.getExtraPaths());
                            }
                            ErrorLogger.log(e);
                        }

                        @Override
                        public void onSuccess(StatusResponse statusResponse) {
                            AppSettings.instance().savePathSegments(context, request.getPathSegments());
                            AppSettings.instance().saveExtraPaths(context, request.getExtraPaths());
                        }
                    }, true);
        } else {
            // No callback is passed, so the result is returned unparsed and nothing is saved to
            // settings.
            return RequestManager.instance().execute(context, request.getUrl(), request.getParams(),
                    request.getBody(), request.getMethod(), null, true);
        }
    }

    /**
     * responseType selects the parsing: String.class hands the raw body to onSuccess, and any
     * other class goes through the custom Gson. shouldCache is forwarded unchanged to
     * RequestManager.
     */
    private static ApiResult execute(final Context context,
                                     final String url,
                                     final Map<String, String> params,
                                     final Object requestBody,
                                     final HttpMethod method,
                                     final Class responseType,
                                     final ResponseListener listener,
                                     boolean shouldCache) {
        return RequestManager.instance().execute(context, url, params, requestBody, method,
                new RequestCallback() {
                    @Override
                    public void onStart() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onResponse(int statusCode, String responseString) {
                        // On 401 the auth token is cleared and the request is sent once more
                        if (statusCode == 401) {
                            RequestManager.instance().clearAuthToken(context);
                            // The retry passes no callback and an extra trailing flag; its code
                            // and body replace the 401 ones, and a null result leaves the 401
                            // response to be parsed as is.
                            ApiResult result = RequestManager.instance().execute(context, url, params, requestBody, method, null, true, true);
                            if (result != null) {
                                responseString = result.getBody();
                                statusCode = result.getCode();
                            }
                        }

                        // onSuccess receives the parsed body whatever the status code is. Here
                        // onError is reached only when parsing or the listener's own onSuccess
                        // throws, and it carries the current status code.
                        if (listener != null) {
                            if (responseType == String.class) {
                                try {
                                    listener.onSuccess(responseString);
                                } catch (Throwable e) {
                                    listener.onError(statusCode, e);
                                }
                            } else {
                                try {
                                    listener.onSuccess(GsonHelper.getCustomGson().fromJson(responseString, responseType));
                                } catch (Throwable e) {
                                    listener.onError(statusCode, e);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Integer statusCode, Throwable e) {
                        if (listener != null) {
                            // A missing status code is reported as 0.
                            listener.onError(statusCode != null ? statusCode : 0, e);
                        }
                    }
                }, shouldCache);
    }

    /**
     * The id is concatenated as is, without encoding, so a null id puts the text null into the
     * path.
     */
    static String statusUrl(String suggestionId) {
        return "https://api.ad-server.example/v2/suggestions/" + suggestionId + "/status/";
    }

    public static void postSuggestion(final Context context, final ResponseListener<SuggestionResponse> listener, Object requestBody) {
        execute(context, "https://api.ad-server.example/v2/suggestions/", null, requestBody, HttpMethod.POST_JSON,
                SuggestionResponse.class, listener, false);
    }
    public static void fetchCachingStrategy(final Context context, String zoneId, int completedCount ,
                                            int ongoingCount,  final ResponseListener<CachingStrategyResponse> listener) {
        Map<String, String> params = new HashMap<>();
        // Both counts are sent as decimal strings; zoneId is left out entirely when null rather
        // than sent empty.
        params.put("doneCount", String.valueOf(completedCount));
        params.put("doingCount", String.valueOf(ongoingCount));
        if (zoneId != null) {
            params.put("zoneId", zoneId);
        }
        execute(context, "https://api.ad-server.example/v2/strategies/caching", params, null, HttpMethod.GET,
                CachingStrategyResponse.class, listener, false);
    }


    public static void sendTrackerDone(final Context context, final ResponseListener<String> listener,
                                       Object requestBody) {
        // String.class makes execute pass the raw response text to the listener without Gson
        // parsing.
        execute(context, "https://api.ad-server.example/v2/suggestions/tracker/done/",
                null, requestBody, HttpMethod.POST_JSON,
                String.class, listener, false);
    }
}
