// Stand-in for Basic4Android's designer-script runtime (LayoutBuilder): the views of a loaded layout and the screen they fit.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<View> vw = new ViewWrapper<View>();

		public ViewWrapperAndAnchor(View view) {
			vw.setObject(view);
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Grows bounds and text by one factor: the rate times how much larger the screen is than 320 x 430 dip. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = metrics();
		double factor = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / (dm.density * 750.0) - 1);
		for (ViewWrapperAndAnchor a : views.values()) {
			ViewWrapper<View> vw = a.vw;
			vw.setLeft((int) (vw.getLeft() * factor));
			vw.setTop((int) (vw.getTop() * factor));
			vw.setWidth((int) (vw.getWidth() * factor));
			vw.setHeight((int) (vw.getHeight() * factor));
			if (vw.getObject() instanceof TextView) {
				TextView t = (TextView) vw.getObject();
				t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * factor));
			}
		}
	}

	/** The screen's diagonal in inches. */
	public static double getScreenSize() {
		DisplayMetrics dm = metrics();
		return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
	}

	public static boolean isPortrait() {
		return metrics().widthPixels < metrics().heightPixels;
	}

	public static DisplayMetrics metrics() {
		return BA.applicationContext.getResources().getDisplayMetrics();
	}
}
