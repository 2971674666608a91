// Stand-in for the AppCompat library of Basic4Android: tinting a drawable.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;

public class AppCompatBase {
	public void SetDrawableTint(Drawable drawable, int color) {
		drawable.setTint(color);
	}
}
