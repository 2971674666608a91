// Stand-in for Basic4Android's panel wrapper: its children, and loading a layout into it with its designer script.
package anywheresoftware.b4a.objects;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	public int getSize() {
		return getObject().getChildCount();
	}

	public View Get(int index) {
		return getObject().getChildAt(index);
	}

	/** Inflates res/layout/(name).xml into the panel, runs LS_(name) and binds the module's view fields and click subs. */
	public void LoadLayout(String layoutFile, final BA ba) throws Exception {
		ViewGroup panel = getObject();
		LayoutInflater.from(panel.getContext()).inflate(panel.getResources().getIdentifier(layoutFile, "layout", BA.packageName), panel, true);
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
		collect(panel, views);
		DisplayMetrics dm = LayoutBuilder.metrics();
		int width = panel.getWidth() > 0 ? panel.getWidth() : dm.widthPixels;
		int height = panel.getHeight() > 0 ? panel.getHeight() : dm.heightPixels;
		try {
			Class.forName(BA.packageName + ".designerscripts.LS_" + layoutFile)
					.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
					.invoke(null, views, width, height, dm.density);
		} catch (ClassNotFoundException e) {
			// a layout without a designer script keeps the sizes of its file
		}
		for (Map.Entry<String, LayoutBuilder.ViewWrapperAndAnchor> e : views.entrySet()) {
			final String name = e.getKey();
			View view = e.getValue().vw.getObject();
			try {
				Field f = ba.context.getClass().getField("_" + name);
				AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) f.getType().newInstance();
				w.setObject(view);
				f.set(ba.context, w);
			} catch (NoSuchFieldException ignored) {
				// the module does not use this view
			}
			if (ba.subExists(name + "_click")) {
				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ba.raiseEvent(v, name + "_click");
					}
				});
			}
		}
	}

	private static void collect(ViewGroup parent, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View v = parent.getChildAt(i);
			if (v.getId() != View.NO_ID)
				views.put(v.getResources().getResourceEntryName(v.getId()), new LayoutBuilder.ViewWrapperAndAnchor(v));
			if (v instanceof ViewGroup)
				collect((ViewGroup) v, views);
		}
	}
}
