/*
 * Drives arconnectionreceiver through a BA bound to this class. loadHtSubs exposes the static sub
 * whose name starts with the "net" prefix passed to _initialize. The test sets an active Wi-Fi
 * network and broadcasts a connectivity change, then clears the network and broadcasts again. It
 * idles the main looper after each broadcast, so each one is delivered before the next state is
 * set.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import ar.melroro.arconnectionreceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The connection receiver's example: an activity's module registers it and hears each connectivity change. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionExample {
	/**
	 * The event sub that the receiver calls. Like every sub here, it returns an empty string.
	 */
	public static String _net_onconnectionchange(boolean connected) {
		System.out.println("net_onconnectionchange: " + connected);
		return "";
	}

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BA ba = new BA(activity, null, null, "ir.velvetor.absoft", "ConnectionExample");
		ba.loadHtSubs(ConnectionExample.class);
		new arconnectionreceiver()._initialize(ba, "net");
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Makes the shadow connectivity manager report a connected Wi-Fi network as the active
		// one.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		// With no active network info, the second broadcast describes a disconnected state.
		shadowOf(cm).setActiveNetworkInfo(null);
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
