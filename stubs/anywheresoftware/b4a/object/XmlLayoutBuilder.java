// Stand-in for Basic4Android's XmlLayoutBuilder library: resources by name.
package anywheresoftware.b4a.object;

import android.content.res.Resources;

import anywheresoftware.b4a.BA;

public class XmlLayoutBuilder {
	public Object GetDrawable(String name) {
		Resources res = BA.applicationContext.getResources();
		return res.getDrawable(res.getIdentifier(name, "drawable", BA.packageName), null);
	}
}
