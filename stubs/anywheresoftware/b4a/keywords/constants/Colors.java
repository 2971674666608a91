// Stand-in for Basic4Android's Colors keyword.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Magenta = android.graphics.Color.MAGENTA;
}
