// Stand-in for Basic4Android's core keywords (Common).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	public static final B4AApplication Application = new B4AApplication();
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();

	public static void StartActivity(BA ba, Object activity) {
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(ba.context, (Class<?>) activity);
		if (!(ba.context instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(i);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		return new LayoutValues();
	}

	/**
	 * The color is dropped in this stub. B4A writes the message in that color to its IDE log.
	 */
	public static void LogColor(String message, int color) {
		Log.i("B4A", String.valueOf(message));
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static class LayoutValues {
		public double getApproximateScreenSize() {
			return LayoutBuilder.getScreenSize();
		}
	}
}
