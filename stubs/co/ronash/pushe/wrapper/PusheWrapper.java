// Stand-in for a push service's Basic4Android client: the JSON text that a push intent carries.
package co.ronash.pushe.wrapper;

import android.content.Intent;

public class PusheWrapper {
	public static class PusheB4AUtil {
		public static String getPusheJsonMsg(Intent intent) {
			String json = intent.getStringExtra("json");
			return json == null ? "" : json;
		}
	}
}
