/*
 * Starts Home's listener on a BA bound to this class with the prefix "home", so the two static
 * _home_ subs are the handlers BA finds through loadHtSubs. It then broadcasts
 * close-system-dialogs with three different reason extras and idles the main looper after each
 * one.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import home.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home-key listener's example: an activity's module starts it and hears the home key pressed and held. */
@RunWith(RobolectricTestRunner.class)
public class HomeExample {
	public static String _home_onhomepressed() {
		System.out.println("home_onhomepressed ran");
		return "";
	}

	public static String _home_onhomelongpressed() {
		System.out.println("home_onhomelongpressed ran");
		return "";
	}

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BA ba = new BA(activity, null, null, "ir.velvetor.absoft", "HomeExample");
		ba.loadHtSubs(HomeExample.class);
		new Home().StartListenrt(ba, "home");
		// Prints a header before each broadcast, so that any output from a sub can be matched to
		// the reason that caused it.
		for (String reason : new String[] {"homekey", "recentapps", "voiceinteraction"}) {
			System.out.println("reason " + reason + ":");
			activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
