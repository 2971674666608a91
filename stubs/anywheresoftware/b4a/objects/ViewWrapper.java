// Stand-in for Basic4Android's view wrapper: bounds in pixels from the parent's left and top (views sit in AbsoluteLayouts).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	private AbsoluteLayout.LayoutParams params() {
		return (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
	}

	public void setLeft(int left) {
		params().x = left;
		getObject().requestLayout();
	}

	public int getLeft() {
		return params().x;
	}

	public void setTop(int top) {
		params().y = top;
		getObject().requestLayout();
	}

	public int getTop() {
		return params().y;
	}

	public void setWidth(int width) {
		params().width = width;
		getObject().requestLayout();
	}

	public int getWidth() {
		return params().width;
	}

	public void setHeight(int height) {
		params().height = height;
		getObject().requestLayout();
	}

	public int getHeight() {
		return params().height;
	}
}
