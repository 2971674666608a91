// Stand-in for the Reflection library of Basic4Android.
package anywheresoftware.b4a.agraham.reflection;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class Reflection {
	private static final Class<?>[] PRIMITIVES = {int.class, long.class, float.class, double.class, boolean.class, byte.class, short.class, char.class};
	public Object Target;

	public Object GetStaticField(String className, String field) throws Exception {
		return Class.forName(className).getField(field).get(null);
	}

	public Activity GetActivity(BA ba) {
		return (Activity) ba.context;
	}

	/** Runs a method of Target; types name each parameter's class, "java.lang.int" and the like for primitives. */
	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Class<?>[] classes = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++) {
			for (Class<?> p : PRIMITIVES) {
				if (types[i].equals("java.lang." + p.getName()))
					classes[i] = p;
			}
			if (classes[i] == null)
				classes[i] = Class.forName(types[i]);
		}
		return Target.getClass().getMethod(method, classes).invoke(Target, args);
	}
}
