/*
 * Sizes and places the views of one layout from the screen's width, height and scale, setting
 * left, top, width and height of each named view in turn. Most edges are fractions of width or
 * height. The toolbar height is instead 64, 56 or 48 times scale, depending on screen size and
 * orientation. Every name must be present in the views map, or get returns null and the call
 * throws. Steps run top to bottom, and one placement reads edges set earlier.
 */
package ir.velvetor.absoft.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_menu {
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// Scaling is applied to all views before the explicit sets below, so those sets give the
		// final position and size of each named view.
		LayoutBuilder.setScaleRate(0.300);
		LayoutBuilder.scaleAll(views);
views.get("toolbar").vw.setLeft(0);
views.get("toolbar").vw.setWidth((int)((1.000 * width) - 0 - (0)));
// A screen size above 6.5 gets the 64 height; otherwise portrait gets 56 and landscape 48. For
// example, with scale 2 in portrait the toolbar is 112 high.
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
views.get("txtmid").vw.setLeft((int)((0.350 * width)));
// Width is right edge minus left edge: 0.65w − 0.35w = 0.3w, for example 324 on width 1080.
views.get("txtmid").vw.setWidth((int)((0.650 * width) - (0.350 * width)));
views.get("txtmid").vw.setTop((int)((0.120 * height)));
// The 0.12*height terms cancel, leaving a height of 0.15*width, for example 162 on width 1080.
views.get("txtmid").vw.setHeight((int)((0.120 * height) + (0.150 * width) - (0.120 * height)));
views.get("txtleft").vw.setLeft((int)((0.200 * width)));
views.get("txtleft").vw.setWidth((int)((0.500 * width) - (0.200 * width)));
views.get("txtleft").vw.setTop((int)((0.120 * height)));
views.get("txtleft").vw.setHeight((int)((0.120 * height) + (0.150 * width) - (0.120 * height)));
views.get("txtright").vw.setLeft((int)((0.500 * width)));
views.get("txtright").vw.setWidth((int)((0.800 * width) - (0.500 * width)));
views.get("txtright").vw.setTop((int)((0.120 * height)));
views.get("txtright").vw.setHeight((int)((0.120 * height) + (0.150 * width) - (0.120 * height)));
// btnsearch gets exactly the same rectangle as txtmid.
views.get("btnsearch").vw.setLeft((int)((0.350 * width)));
views.get("btnsearch").vw.setWidth((int)((0.650 * width) - (0.350 * width)));
views.get("btnsearch").vw.setTop((int)((0.120 * height)));
views.get("btnsearch").vw.setHeight((int)((0.120 * height) + (0.150 * width) - (0.120 * height)));
views.get("txt_search").vw.setLeft((int)((0.220 * width)));
views.get("txt_search").vw.setWidth((int)((0.780 * width) - (0.220 * width)));
views.get("txt_search").vw.setTop((int)((0.120 * height)));
// Same pattern with 0.14 instead of 0.15, so txt_search is 0.14*width high, for example 151 on
// width 1080.
views.get("txt_search").vw.setHeight((int)((0.120 * height) + (0.140 * width) - (0.120 * height)));
views.get("btn_back").vw.setLeft((int)((0.010 * width)));
// The 0.01*width terms cancel, so the width is 0.08*height, equal to the height below, making the
// button square: 153 by 153 on height 1920.
views.get("btn_back").vw.setWidth((int)((0.010 * width) + (0.080 * height) - (0.010 * width)));
views.get("btn_back").vw.setTop(0);
views.get("btn_back").vw.setHeight((int)((0.080 * height) - 0 - (0)));
views.get("sv_alefba").vw.setLeft((int)((0.030 * width)));
views.get("sv_alefba").vw.setWidth((int)((0.970 * width) - (0.030 * width)));
views.get("sv_alefba").vw.setTop((int)((0.250 * height)));
views.get("sv_alefba").vw.setHeight((int)((0.900 * height) - (0.250 * height)));
views.get("pnl_onvan").vw.setLeft(0);
views.get("pnl_onvan").vw.setWidth((int)((1.000 * width) - 0 - (0)));
views.get("pnl_onvan").vw.setTop((int)((0.150 * height)));
views.get("pnl_onvan").vw.setHeight((int)((0.900 * height) - (0.150 * height)));
views.get("btn_copy").vw.setLeft((int)((0.030 * width)));
// The width is 0.06*height and the height is 0.16−0.10 = 0.06 of height, so btn_copy is square, as
// is btn_txt_share.
views.get("btn_copy").vw.setWidth((int)((0.030 * width) + (0.060 * height) - (0.030 * width)));
views.get("btn_copy").vw.setTop((int)((0.100 * height)));
views.get("btn_copy").vw.setHeight((int)((0.160 * height) - (0.100 * height)));
views.get("btn_txt_share").vw.setLeft((int)((0.030 * width)));
views.get("btn_txt_share").vw.setWidth((int)((0.030 * width) + (0.060 * height) - (0.030 * width)));
views.get("btn_txt_share").vw.setTop((int)((0.100 * height)));
views.get("btn_txt_share").vw.setHeight((int)((0.160 * height) - (0.100 * height)));
// Overrides the left just set, placing btn_txt_share right of btn_copy with a 0.01*width gap, so
// it must follow btn_copy's placement. On 1080 by 1920 this gives 32 + 115 + 10.8, which is 157.
views.get("btn_txt_share").vw.setLeft((int)((views.get("btn_copy").vw.getLeft()+views.get("btn_copy").vw.getWidth()+ (0.010 * width))));
views.get("pnl_matn").vw.setLeft(0);
views.get("pnl_matn").vw.setWidth((int)((1.000 * width) - 0 - (0)));
views.get("pnl_matn").vw.setTop((int)((0.150 * height)));
// pnl_matn takes the same rectangle as pnl_onvan: full width, from 0.15 to 0.9 of height.
views.get("pnl_matn").vw.setHeight((int)((0.900 * height) - (0.150 * height)));
views.get("btn_list_onvan").vw.setLeft((int)((0.030 * width)));
views.get("btn_list_onvan").vw.setWidth((int)((0.490 * width) - (0.030 * width)));
views.get("btn_list_onvan").vw.setTop((int)((0.650 * height)));
views.get("btn_list_onvan").vw.setHeight((int)((0.730 * height) - (0.650 * height)));
views.get("btn_list_onvan2").vw.setLeft((int)((0.030 * width)));
views.get("btn_list_onvan2").vw.setWidth((int)((0.490 * width) - (0.030 * width)));
// The …2 buttons have the same size as their pairs but sit 0.005*height lower, for example 1257
// against 1248 on height 1920.
views.get("btn_list_onvan2").vw.setTop((int)((0.655 * height)));
views.get("btn_list_onvan2").vw.setHeight((int)((0.735 * height) - (0.655 * height)));
// The right column runs from 0.51 to 0.97 of width and the left from 0.03 to 0.49, leaving a
// 0.02*width gap between them.
views.get("btn_list_menu").vw.setLeft((int)((0.510 * width)));
views.get("btn_list_menu").vw.setWidth((int)((0.970 * width) - (0.510 * width)));
views.get("btn_list_menu").vw.setTop((int)((0.650 * height)));
views.get("btn_list_menu").vw.setHeight((int)((0.730 * height) - (0.650 * height)));
views.get("btn_list_menu2").vw.setLeft((int)((0.510 * width)));
views.get("btn_list_menu2").vw.setWidth((int)((0.970 * width) - (0.510 * width)));
views.get("btn_list_menu2").vw.setTop((int)((0.655 * height)));
views.get("btn_list_menu2").vw.setHeight((int)((0.735 * height) - (0.655 * height)));
views.get("sv_matn").vw.setLeft((int)((0.030 * width)));
views.get("sv_matn").vw.setWidth((int)((0.970 * width) - (0.030 * width)));
views.get("sv_matn").vw.setTop((int)((0.020 * height)));
views.get("sv_matn").vw.setHeight((int)((0.600 * height) - (0.020 * height)));
;
	}
}
