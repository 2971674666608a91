/*
 * Runs the ad flow end to end on Robolectric against a local AdServer. The system property points
 * RequestManager's URLs at that server, and a listener on the shared hub records the ad that comes
 * back. The test polls the main looper until the ad arrives, then caches it, checks that it is
 * ready, shows it and prints the dialog. The listener must be set before requestAd, because the
 * hub passes results on only to a listener it already has and drops them otherwise.
 */
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import adserver.AdServer;
import ir.tapsell.sdk.AdListenerHub;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellExtraPlatforms;
import ir.tapsell.sdk.network.request.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The ad SDK's example: requests an ad from the ad server stand-in, caches it and shows it. */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {
	private TapsellAd received;

	@Test
	public void run() throws Exception {
		AdServer server = new AdServer();
		System.setProperty(RequestManager.SERVER_PROPERTY, server.baseUrl());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		AdListenerHub.instance().setListener(new AdListenerHub.Listener() {
			public void onAdAvailable(String zoneId, TapsellAd ad) {
				System.out.println("listener: ad " + ad.getId() + " for zone " + zoneId);
				received = ad;
			}

			public void onError(String zoneId, String error) {
				System.out.println("listener: error for zone " + zoneId + ": " + error);
			}
		});
		System.out.println("initialize: " + TapsellExtraPlatforms.initialize(activity, "example-app-key"));
		System.out.println("requestAd: " + TapsellExtraPlatforms.requestAd(activity, "home-zone", true));
		// Polls up to 500 times at 10 ms each, about 5 seconds. Results are posted to the main
		// looper, which Robolectric runs only when idled, so each pass sleeps and then drains it.
		// If nothing arrives, received stays null.
		for (int i = 0; i < 500 && received == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		TapsellExtraPlatforms.cacheAd(received);
		System.out.println("isAdReadyToShow: " + TapsellExtraPlatforms.isAdReadyToShow(activity, "home-zone"));
		TapsellExtraPlatforms.showAd(activity, "home-zone", false, false, 0, false);
		// Drains the main looper so that any work showAd posted has run before the latest dialog
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("shown: dialog \"" + shadowOf(dialog).getTitle() + "\", message \"" + shadowOf(dialog).getMessage()
				+ "\", button \"" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "\"");
		// Shuts the local server down once the shown dialog has been printed.
		server.stop();
	}
}
