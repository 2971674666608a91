// Stand-in for Basic4Android's Phone library: the package manager.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class PackageManagerWrapper {
	public List GetInstalledPackages() {
		java.util.List<Object> names = new ArrayList<Object>();
		for (PackageInfo p : BA.applicationContext.getPackageManager().getInstalledPackages(0))
			names.add(p.packageName);
		List list = new List();
		list.setObject(names);
		return list;
	}
}
