// Stand-in for an app-store helper library: store pages of a package. The Bazaar pages name the store's package, so they throw where it is not installed.
package anywheresoftware.b4a.ariagplib;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

public class AriaMarkets {
	private static void open(String action, String uri, String store) {
		Intent i = new Intent(action, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		BA.applicationContext.startActivity(store == null ? i : i.setPackage(store));
	}

	public void AllMarkets_SafheBarname(String packageName) {
		open(Intent.ACTION_VIEW, "market://details?id=" + packageName, null);
	}

	public void Cando_SafheNazarDehi(String packageName) {
		open(Intent.ACTION_EDIT, "bazaar://details?id=" + packageName, "com.farsitel.bazaar");
	}

	public void Cando_SafheBarname(String packageName) {
		open(Intent.ACTION_VIEW, "bazaar://details?id=" + packageName, "com.farsitel.bazaar");
	}
}
