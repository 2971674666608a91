/*
 * Drives the ad platform facade against a local AdServer. Before each test the request base URL is
 * pointed at that server through a system property, the phone-state permission is granted and a
 * listener hub callback is set up to collect every ad or error into heard. Tests then call the
 * facade and pull results with next, which waits on the main looper. The tests cover the setup
 * rules, requesting and caching ads, the permission prompt path and showing a cached ad as a
 * dialog whose positive button follows its call to action.
 */
package ir.tapsell.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import adserver.AdServer;
import ir.tapsell.sdk.network.request.RequestManager;
import ir.tapsell.sdk.network.response.SuggestionResponse;
import ir.tapsell.sdk.utils.GsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    /**
     * Receives both ads and error strings in arrival order; next takes them from the front.
     */
    private final List<Object> heard = new ArrayList<>();
    private AdServer server;
    private Activity activity;

    @Before
    public void start() throws Exception {
        server = new AdServer();
        // RequestManager reads this property for its base URL, so every request in the test goes
        // to the local server.
        System.setProperty(RequestManager.SERVER_PROPERTY, server.baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted by default so initialize can succeed; individual tests deny it to reach the
        // other paths.
        shadowOf(activity.getApplication()).grantPermissions(PHONE);
        AdListenerHub.instance().setListener(new AdListenerHub.Listener() {
            public void onAdAvailable(String zoneId, TapsellAd ad) {
                heard.add(ad);
            }

            public void onError(String zoneId, String error) {
                heard.add(error);
            }
        });
    }

    @After
    public void stop() {
        server.stop();
        // Cleared so later test classes do not send requests to a stopped server.
        System.clearProperty(RequestManager.SERVER_PROPERTY);
    }

    /**
     * Polls at most 300 times with 10 ms sleeps, about 3 seconds, idling the main looper each
     * round so posted callbacks can run. Returns null when nothing arrived, which is how tests
     * check that no callback happened.
     */
    private Object next() throws InterruptedException {
        for (int i = 0; i < 300 && heard.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard.isEmpty() ? null : heard.remove(0);
    }

    @Test
    public void setUpNeedsAnActivityAndThePhonePermission() {
        // A null activity fails, and so does a missing phone permission; only with both does
        // initialize return true.
        assertFalse(TapsellExtraPlatforms.initialize(null, "key"));
        shadowOf(activity.getApplication()).denyPermissions(PHONE);
        assertFalse(TapsellExtraPlatforms.initialize(activity, "key"));
        shadowOf(activity.getApplication()).grantPermissions(PHONE);
        assertTrue(TapsellExtraPlatforms.initialize(activity, "key"));
        TapsellExtraPlatforms.setAppUserId(activity, "user-7");
        assertEquals("user-7", TapsellExtraPlatforms.getAppUserId(activity));
        TapsellExtraPlatforms.setDebugMode(activity, true);
        assertTrue(TapsellExtraPlatforms.isDebugMode(activity));
    }

    @Test
    public void requestAdDeliversTheSuggestedAdThenTheKeptOne() throws Exception {
        // Requesting before initialize returns false and reports an error string through the
        // listener instead of throwing.
        assertFalse(TapsellExtraPlatforms.requestAd(activity, "z1", true));
        assertEquals("Tapsell must be initialized before requesting ad", next());
        TapsellExtraPlatforms.initialize(activity, "key");
        assertFalse(TapsellExtraPlatforms.isAdReadyToShow(activity, "z1"));
        assertTrue(TapsellExtraPlatforms.requestAd(activity, "z1", true));
        TapsellAd ad = (TapsellAd) next();
        assertEquals("z1", ad.getZoneId());
        assertTrue(TapsellExtraPlatforms.isAdReadyToShow(activity, "z1"));
        // A second request for the same zone is expected to return the ad already held, with the
        // same id, rather than a new one.
        TapsellExtraPlatforms.requestAd(activity, "z1", true);
        assertEquals(ad.getId(), ((TapsellAd) next()).getId());
        // An empty zone id is expected to yield an ad whose zone id is null, and a null zone is
        // never reported as ready.
        TapsellExtraPlatforms.requestAd(activity, "", false);
        assertNull(((TapsellAd) next()).getZoneId());
        assertFalse(TapsellExtraPlatforms.isAdReadyToShow(activity, null));
    }

    /**
     * Initializes, removes the permission and requests an ad, then returns the permission fragment
     * if one was added, or null.
     */
    private PermissionRequester.PermissionFragment prompt() throws Exception {
        TapsellExtraPlatforms.initialize(activity, "key");
        shadowOf(activity.getApplication()).denyPermissions(PHONE);
        TapsellExtraPlatforms.requestAd(activity, "z3", false);
        shadowOf(Looper.getMainLooper()).idle();
        return (PermissionRequester.PermissionFragment) activity.getFragmentManager().findFragmentByTag(PermissionRequester.PermissionFragment.TAG);
    }

    @Test
    public void withoutThePermissionThePromptDecides() throws Exception {
        // Without auto-handling no prompt fragment appears and the listener hears nothing at all.
        assertNull(prompt());
        assertNull(next());
        TapsellExtraPlatforms.setAutoHandlePermissions(activity, true);
        // Feeding a denied result to the prompt ends the request with the "Permission denied"
        // error.
        prompt().onRequestPermissionsResult(123, new String[] {PHONE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", next());
        PermissionRequester.PermissionFragment fragment = prompt();
        // The permission is granted before the callback so the retried request can pass its own
        // permission check and deliver the ad for zone "z3".
        shadowOf(activity.getApplication()).grantPermissions(PHONE);
        fragment.onRequestPermissionsResult(123, new String[] {PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("z3", ((TapsellAd) next()).getZoneId());
    }

    /**
     * Builds an ad for zone "z" from suggestion JSON, parsed with the same Gson setup the SDK
     * uses.
     */
    private static TapsellAd ad(String json) {
        return new TapsellAd("z", GsonHelper.getCustomGson().fromJson(json, SuggestionResponse.class));
    }

    /**
     * Returns the total number of dialogs shown so far in the test, not just the new ones, so an
     * unchanged count means nothing was shown.
     */
    private int shownAfter(String id) {
        TapsellExtraPlatforms.showAd(activity, id, false, false, 0, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getShownDialogs().size();
    }

    @Test
    public void showAdShowsTheCachedAdWithItsCallToAction() {
        TapsellAd open = ad("{\"suggestionId\":\"a1\",\"cta\":{\"ctaType\":2,\"ctaUrl\":\"https://example.com/a1\"}}");
        TapsellExtraPlatforms.cacheAd(open);
        // The cached ad is shown as one dialog whose message is the suggestion id.
        assertEquals(1, shownAfter("z"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("a1", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/a1", shadowOf(activity).getNextStartedActivity().getDataString());
        // After removal by object, and after removal by id, the count stays at 1, so showing zone
        // "z" with nothing cached opens no dialog.
        TapsellExtraPlatforms.removeCachedAd(open);
        assertEquals(1, shownAfter("z"));
        TapsellExtraPlatforms.cacheAd(open);
        TapsellExtraPlatforms.removeCachedAdWithId("a1");
        assertEquals(1, shownAfter("z"));
        // A type 2 call to action without a URL is still shown, raising the count to 2, but its
        // positive button is hidden.
        TapsellExtraPlatforms.cacheAd(ad("{\"suggestionId\":\"a2\",\"cta\":{\"ctaType\":2}}"));
        assertEquals(2, shownAfter("z"));
        assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    }
}
