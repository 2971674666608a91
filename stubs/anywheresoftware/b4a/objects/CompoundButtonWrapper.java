// Stand-in for Basic4Android's check box and radio button wrappers.
package anywheresoftware.b4a.objects;

public class CompoundButtonWrapper {
	public static class CheckBoxWrapper extends TextViewWrapper<android.widget.CheckBox> {
	}

	public static class RadioButtonWrapper extends TextViewWrapper<android.widget.RadioButton> {
	}
}
