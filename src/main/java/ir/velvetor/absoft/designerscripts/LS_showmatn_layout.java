/*
 * Places three views: a full-width toolbar whose height is 64, 56 or 48 times scale by screen size
 * and orientation, sv_panel below it, and sv_matn. The toolbar must be placed first, because
 * sv_panel's top is computed from the toolbar's top and height.
 */
package ir.velvetor.absoft.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_showmatn_layout {
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.300);
		LayoutBuilder.scaleAll(views);
views.get("toolbar").vw.setLeft(0);
views.get("toolbar").vw.setWidth((int)((1.000 * width) - 0 - (0)));
if (LayoutBuilder.getScreenSize() > 6.5) {
views.get("toolbar").vw.setTop(0);
views.get("toolbar").vw.setHeight((int)((64.000 * scale) - 0 - (0)));
}
else if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) {
views.get("toolbar").vw.setTop(0);
views.get("toolbar").vw.setHeight((int)((56.000 * scale) - 0 - (0)));
}
else {
views.get("toolbar").vw.setTop(0);
views.get("toolbar").vw.setHeight((int)((48.000 * scale) - 0 - (0)));
}
;
views.get("sv_panel").vw.setLeft((int)((0.030 * width)));
views.get("sv_panel").vw.setWidth((int)((0.970 * width) - (0.030 * width)));
// Top is 0.03*height below the toolbar's bottom, and the bottom is at 0.9*height. For a toolbar
// 112 high on height 1920, the top is 169 and the height is 1728 − 169.6, which gives 1558.
views.get("sv_panel").vw.setTop((int)((views.get("toolbar").vw.getTop()+views.get("toolbar").vw.getHeight()+ (0.030 * height))));
views.get("sv_panel").vw.setHeight((int)((0.900 * height) - ((views.get("toolbar").vw.getTop()+views.get("toolbar").vw.getHeight()+ (0.030 * height)))));
views.get("sv_matn").vw.setLeft((int)((0.040 * width)));
views.get("sv_matn").vw.setWidth((int)((0.900 * width) - (0.040 * width)));
views.get("sv_matn").vw.setTop((int)((0.030 * height)));
views.get("sv_matn").vw.setHeight((int)((0.740 * height) - (0.030 * height)));
;
	}
}
