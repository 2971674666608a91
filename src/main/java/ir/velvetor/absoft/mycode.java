/*
 * Code module with one static helper that styles a LabelWrapper in a single call. It sets the
 * color and text, a size scaled by the device's approximate screen size, a font loaded from
 * assets, and a gravity picked from a short code.
 */
package ir.velvetor.absoft;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

public class mycode {
    private static mycode mostCurrent = new mycode();
    public static Object getObject() {
        // A code module has no instance to hand out, so this always throws.
        throw new RuntimeException("Code module does not support this method.");
    }

    public Common __c = null;
public httputils2service _httputils2service = null;
public main _main = null;
public starter _starter = null;

public pushactivity _pushactivity = null;
public pushejson_2 _pushejson_2 = null;
public pushejsonservice _pushejsonservice = null;
public tasks _tasks = null;
public showmatn _showmatn = null;
public static String  _labelsetting(BA ba,LabelWrapper _label,String _text,float _size,String _font,String _align,int _color) throws Exception{
_label.setTextColor(_color);
_label.setText(BA.ObjectToCharSequence(_text));
// text size scales with the approximate screen size
_label.setTextSize((float) (Common.GetDeviceLayoutValues(ba).getApproximateScreenSize()*_size+1.5));
// Tries <font>.ttf first. If that fails, the error is recorded and <font>.otf is tried, and a
// failure there propagates to the caller.
try {
_label.setTypeface(TypefaceWrapper.LoadFromAssets(_font+".ttf"));
 } 
       catch (Exception e7) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e7);
_label.setTypeface(TypefaceWrapper.LoadFromAssets(_font+".otf"));
 };
try {
// Maps l, r, c, b, t and t-r to summed Gravity flags held as a numeric string. Any other code is
// passed on unchanged, so a raw number such as "17" also works.
if (_align.equals("l")) { 
_align = BA.NumberToString(Gravity.LEFT+Gravity.CENTER_VERTICAL);
 }else if(_align.equals("r")) { 
_align = BA.NumberToString(Gravity.RIGHT+Gravity.CENTER_VERTICAL);
 }else if(_align.equals("c")) { 
_align = BA.NumberToString(Gravity.CENTER);
 }else if(_align.equals("b")) { 
_align = BA.NumberToString(Gravity.BOTTOM+Gravity.CENTER_HORIZONTAL);
 }else if(_align.equals("t")) { 
_align = BA.NumberToString(Gravity.TOP+Gravity.CENTER_HORIZONTAL);
 }else if(_align.equals("t-r")) { 
// top & right
_align = BA.NumberToString(Gravity.TOP+Gravity.RIGHT);
 };
_label.setGravity((int) (Double.parseDouble(_align)));
 } 
       catch (Exception e26) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e26);
// A non-numeric code makes parseDouble throw; the label keeps its old gravity and a short toast is
// shown instead.
Common.ToastMessageShow(BA.ObjectToCharSequence("Gravity parameter is not correct"),Common.False);
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
