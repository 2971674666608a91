// Stand-in for Basic4Android's spinner wrapper: the spinner keeps the text size of its items, in sp.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Spinner;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
	public static class B4ASpinner extends Spinner {
		float textSize = 16;

		public B4ASpinner(Context context) {
			super(context);
		}
	}

	public void setTextSize(float size) {
		// Only stored in this stub; in Basic4Android the size is applied to the spinner's items.
		getObject().textSize = size;
	}

	public float getTextSize() {
		return getObject().textSize;
	}
}
