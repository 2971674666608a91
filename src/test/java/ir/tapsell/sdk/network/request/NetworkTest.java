/*
 * Tests the request layer against a local HttpServer that records the last request headers, query
 * and body and answers with a chosen body and a queue of status codes. Before each test the base
 * URL property points at that server, the phone permission is granted and an app key is set. The
 * tests cover when send stores the request paths in preferences, the 401 retry, decoding of
 * answers, header contents, the cache capacity header derived from bandwidth limits, and which
 * call-to-action models count as actionable.
 */
package ir.tapsell.sdk.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import ir.tapsell.sdk.AppSettings;
import ir.tapsell.sdk.SdkSettings;
import ir.tapsell.sdk.TapsellExtraPlatforms;
import ir.tapsell.sdk.network.model.CtaModel;
import ir.tapsell.sdk.network.params.ApiRequest;
import ir.tapsell.sdk.network.response.SuggestionResponse;
import ir.tapsell.sdk.utils.GsonHelper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = AppSettings.prefs(app);
    /**
     * Status codes to answer with, one per request in order; once empty the server answers 200.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final List<Object> heard = new ArrayList<>();
    /**
     * Response body for every request; tests replace it to test decoding.
     */
    private String answer = "{}";
    /**
     * When set, the server returns it in the t-user-id response header.
     */
    private String userIdToHandOut;
    private HttpServer server;
    private Headers headers;
    private String query;
    private String body;
    /**
     * Counts requests served, which is how the 401 test sees the extra send.
     */
    private int requests;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            requests++;
            headers = ex.getRequestHeaders();
            query = ex.getRequestURI().getQuery();
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Handlers run off the test thread, so these fields are only read after send has
            // returned.
            if (userIdToHandOut != null) ex.getResponseHeaders().add("t-user-id", userIdToHandOut);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(codes.isEmpty() ? 200 : codes.remove(0), bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        System.setProperty(RequestManager.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SdkSettings.instance().setAppKey(app, "key");
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty(RequestManager.SERVER_PROPERTY);
    }

    /**
     * Builds a GET status request for id "s1" with one path segment and one extra path, plus the
     * given retry count.
     */
    private ApiRequest status(int retries) {
        ApiRequest r = new ApiRequest();
        r.setUrl(ApiRequests.statusUrl("s1"));
        r.setMethod(HttpMethod.GET);
        r.setPathSegments(new String[] {"s1"});
        r.setExtraPaths(new String[] {"status"});
        r.setRetries(retries);
        return r;
    }

    @Test
    public void sendStoresThePathsOnlyAfterA200OrA500() {
        // Null arguments come back as a response carrying an error message rather than an
        // exception.
        assertEquals("Null Request", ApiRequests.send(app, null).getError().getMessage());
        assertEquals("Null Context", ApiRequests.send(null, status(1)).getError().getMessage());
        // The prefs are cleared before each code so each round tests only that response: 404
        // leaves them unset, 200 and 500 store both keys.
        for (int code : new int[] {404, 200, 500}) {
            prefs.edit().remove("path_segments").remove("extra_paths").commit();
            codes.add(code);
            assertEquals(code, ApiRequests.send(app, status(1)).getCode());
            assertEquals(code != 404, prefs.contains("path_segments") && prefs.contains("extra_paths"));
        }
        prefs.edit().remove("path_segments").remove("extra_paths").commit();
        // With zero retries a 200 still leaves path_segments unset, so storing also depends on the
        // retry count.
        assertEquals(200, ApiRequests.send(app, status(0)).getCode());
        assertFalse(prefs.contains("path_segments"));
    }

    @Test
    public void a401ClearsTheTokenAndSendsOnceMore() {
        // The server answers 401 once and then 200, so exactly two requests reach it; the second
        // carries no authorization header and the paths are stored as a JSON array.
        AppSettings.instance().setAuthorizationToken(app, "old");
        codes.add(401);
        ApiRequests.send(app, status(1));
        assertEquals(2, requests);
        assertNull(headers.getFirst("authorization"));
        assertEquals("[\"s1\"]", prefs.getString("path_segments", null));
    }

    /**
     * Records either the decoded success value or the integer status code of an error, so the list
     * shows which path ran.
     */
    private <T> ResponseListener<T> listener() {
        return new ResponseListener<T>() {
            public void onStart() {
            }

            public void onSuccess(T response) {
                heard.add(response);
            }

            public void onError(int statusCode, Throwable e) {
                heard.add(statusCode);
            }
        };
    }

    @Test
    public void serverCallsDecodeTheirAnswers() {
        answer = "{\"suggestionId\":\"s9\"}";
        // The suggestion map is sent as a JSON body and the answer decodes into a
        // SuggestionResponse.
        ApiRequests.postSuggestion(app, listener(), Map.of("zoneId", "z"));
        assertEquals("s9", ((SuggestionResponse) heard.remove(0)).getSuggestionId());
        assertEquals("{\"zoneId\":\"z\"}", body);
        // Counts and zone go into the query string; a null zone is left out of the query entirely.
        ApiRequests.fetchCachingStrategy(app, "z", 2, 1, listener());
        assertTrue(query.contains("doneCount=2") && query.contains("doingCount=1") && query.contains("zoneId=z"));
        ApiRequests.fetchCachingStrategy(app, null, 0, 0, listener());
        assertFalse(query.contains("zoneId"));
        answer = "not json";
        // heard already holds the two caching-strategy results at indices 0 and 1, so this call
        // lands at index 2. Here the non-JSON answer reaches onSuccess as the raw string.
        ApiRequests.sendTrackerDone(app, listener(), "s9");
        assertEquals("not json", heard.remove(2));
        // For the suggestion call the same non-JSON answer is a decode failure, reported through
        // onError with the HTTP code 200.
        ApiRequests.postSuggestion(app, listener(), Map.of());
        assertEquals(200, heard.remove(2));
    }

    /**
     * Builds the header map as a request would send it.
     */
    private Map<String, String> headers() {
        return RequestHeaders.buildHeaders(app);
    }

    @Test
    public void headersTellTheDeviceNetworkAndIds() {
        // Manufacturer "samsung" with model "samsung SM-A1" gives "Samsung SM-A1": capitalized and
        // not repeated. "google" with "Pixel" gives "Google Pixel".
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("samsung SM-A1");
        assertEquals("Samsung SM-A1", headers().get("device-model"));
        ShadowBuild.setManufacturer("google");
        ShadowBuild.setModel("Pixel");
        assertEquals("Google Pixel", headers().get("device-model"));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi maps to "wifi", mobile to "data", and no active network to "none".
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
            assertEquals(type == ConnectivityManager.TYPE_WIFI ? "wifi" : "data", headers().get("t-network-type"));
        }
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("none", headers().get("t-network-type"));
        // Each identity header is absent until its value exists.
        assertFalse(headers().containsKey("authorization") || headers().containsKey("t-user-id") || headers().containsKey("customer-user-id"));
        AppSettings.instance().setAuthorizationToken(app, "t");
        SdkSettings.instance().setAppUserId(app, "customer");
        userIdToHandOut = "u1";
        // One send is needed so the t-user-id returned by the server is picked up; afterwards all
        // three ids appear, with the token sent as "bearer t".
        ApiRequests.send(app, status(0));
        assertEquals("bearer t", headers().get("authorization"));
        assertEquals("u1", headers().get("t-user-id"));
        assertEquals("customer", headers().get("customer-user-id"));
    }

    /**
     * Sends one request and reads the capacity header the server received.
     */
    private String capacityOfNextRequest() {
        ApiRequests.send(app, status(0));
        return headers.getFirst("t-network-cache-capacity");
    }

    @Test
    public void bandwidthLimitsShowInTheCacheCapacityHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no limit the capacity is 100; 30 percent gives 30 and 250 percent is capped at 100.
        // A huge byte limit also gives 100, a zero byte limit gives 10, and clearing the limits
        // returns to 100.
        assertEquals("100", capacityOfNextRequest());
        TapsellExtraPlatforms.setMaxAllowedBandwidthUsagePercentage(activity, 30);
        assertEquals("30", capacityOfNextRequest());
        TapsellExtraPlatforms.setMaxAllowedBandwidthUsagePercentage(activity, 250);
        assertEquals("100", capacityOfNextRequest());
        TapsellExtraPlatforms.setMaxAllowedBandwidthUsage(activity, Long.MAX_VALUE / 1000);
        assertEquals("100", capacityOfNextRequest());
        TapsellExtraPlatforms.setMaxAllowedBandwidthUsage(activity, 0);
        assertEquals("10", capacityOfNextRequest());
        TapsellExtraPlatforms.clearBandwidthUsageConstrains(activity);
        assertEquals("100", capacityOfNextRequest());
    }

    /**
     * Parses a call-to-action model with the SDK Gson and asks whether it can act.
     */
    private static boolean actionable(String json) {
        return GsonHelper.getCustomGson().fromJson(json, CtaModel.class).isActionable();
    }

    @Test
    public void callToActionNeedsWhatItsTypeAsksFor() {
        // Shared tail with a URL and an action of type 1 that has a value.
        String action = ",\"ctaUrl\":\"u\",\"action\":{\"type\":1,\"value\":\"v\"}}";
        // Types 1 and 3 are actionable with that action; changing the action type to 2 or removing
        // its value makes them not actionable.
        assertTrue(actionable("{\"ctaType\":1" + action));
        assertTrue(actionable("{\"ctaType\":3" + action));
        assertFalse(actionable("{\"ctaType\":1" + action.replace("\"type\":1", "\"type\":2")));
        assertFalse(actionable("{\"ctaType\":3" + action.replace(",\"value\":\"v\"", "")));
        // Type 2 needs only a URL. A missing type, or a type of 4, is never actionable.
        assertTrue(actionable("{\"ctaType\":2,\"ctaUrl\":\"u\"}"));
        assertFalse(actionable("{\"ctaType\":2}"));
        assertFalse(actionable("{\"ctaUrl\":\"u\"}"));
        assertFalse(actionable("{\"ctaType\":4" + action));
    }
}
