/*
 * Static helpers for the app's screens: opening a market or rating page, composing an email,
 * checking installed packages and the running package name, loading a bold font and applying it to
 * text, rescaling text sizes, forcing right-to-left layout and tinting drawables. Market calls go
 * through main's _aria field, reached via the shared mostCurrent instance. When a call throws, the
 * exception is recorded on the process BA and a second market call or a toast follows. The market
 * methods and a successful _send_email then call _setactivityanimation for the zoom transition.
 * _process_globals must run before _samimbold is read.
 */
package ir.velvetor.absoft;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4j.object.JavaObject;

import de.amberhome.objects.appcompat.AppCompatBase;

public class tasks {
/**
 * Shared instance through which the static methods reach _main and its _aria object.
 */
private static tasks mostCurrent = new tasks();
/**
 * Stays null until _process_globals loads the font.
 */
public static TypefaceWrapper _samimbold = null;
public Common __c = null;
public httputils2service _httputils2service = null;
public main _main = null;
public starter _starter = null;
public mycode _mycode = null;
public pushactivity _pushactivity = null;
public pushejson_2 _pushejson_2 = null;
public pushejsonservice _pushejsonservice = null;
public showmatn _showmatn = null;
public static Object getObject() {
    // Always throws, because a code module has no instance object to hand out.
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _avvalmarket_safhebarname(anywheresoftware.b4a.BA _ba,String _packagname) throws Exception{
try {
		IntentWrapper _i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW","market://rate?id="+_packagname);
// Uses processBA when it is set, otherwise _ba itself; every method here picks its BA this way.
Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_i.getObject()));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
mostCurrent._main._aria /*anywheresoftware.b4a.ariagplib.AriaMarkets*/ .AllMarkets_SafheBarname(_packagname);

 };
// Sits after the try block, so the transition is applied after either the intent or the fallback.
_setactivityanimation(_ba,"zoom_enter1","zoom_exit1");
return "";
}
/**
 * Returns true only if the package list contains exactly com.google.android.gms.
 */
public static boolean  _googleplayisinstalled(anywheresoftware.b4a.BA _ba) throws Exception{
PackageManagerWrapper _pm = null;
List _appsname = null;
boolean _isexist = false;
int _i = 0;
_pm = new PackageManagerWrapper();
_appsname = new List();
_isexist = false;
_appsname = _pm.GetInstalledPackages();
{
final int step3 = 1;
// An empty list gives a limit of -1, so the loop is skipped and false is returned.
final int limit3 = (int) (_appsname.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
// The comparison is an exact string match, and the loop stops at the first hit.
if ((_appsname.Get(_i)).equals((Object)("com.google.android.gms"))) { 
_isexist = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 }
};
return _isexist;
}
/**
 * Opens a mail composer addressed to _eml with _tmn as the subject and a prefilled body.
 */
public static String  _send_email(anywheresoftware.b4a.BA _ba,String _eml,String _tmn) throws Exception{
try {
		IntentWrapper _i = null;
String _matnpayam = "";
_i = new IntentWrapper();
_matnpayam = "";
// The body is two labelled lines carrying the app's label and version name, then a dashed
// separator and two spaces.
_matnpayam = "\u0646\u0627\u0645 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 :  "+anywheresoftware.b4a.keywords.Common.Application.getLabelName()+"\n"+"\u0634\u0645\u0627\u0631\u0647 \u0646\u0633\u062e\u0647 :  "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()+"\n"+"--------------------------------------------------------------"+"\n"+"  ";
// A SENDTO intent with a mailto: URI is offered only to apps that handle that scheme.
_i.Initialize("android.intent.action.SENDTO","mailto:"+_eml);
_i.PutExtra("android.intent.extra.SUBJECT",(Object)(_tmn));
_i.PutExtra("android.intent.extra.TEXT",(Object)(_matnpayam));
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_i.getObject()));
// Inside the try, so the transition runs only when StartActivity did not throw.
_setactivityanimation(_ba,"zoom_enter1","zoom_exit1");
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
// On failure a fixed message is shown as a short toast (False selects the short duration), and no
// transition is applied.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0647\u06cc\u0686 \u0646\u0631\u0645\u200c\u0627\u0641\u0632\u0627\u0631\u06cc \u0628\u0631\u0627\u06cc \u0627\u0631\u0633\u0627\u0644 \u0627\u06cc\u0645\u06cc\u0644 \u0628\u0631 \u0631\u0648\u06cc \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0646\u0635\u0628 \u0646\u0645\u06cc\u200c\u0628\u0627\u0634\u062f"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
// Exits the application when its package name differs from the expected one.
public static String  _package_name(anywheresoftware.b4a.BA _ba,String _packageci) throws Exception{
// equals is exact and case-sensitive; a null _packageci never matches, so the app exits.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.Application.getPackageName().equals(_packageci))) { 
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
return "";
}
/**
 * Loads the bold font once from the assets folder into the static field shared by all callers.
 */
public static String  _process_globals() throws Exception{
_samimbold = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_samimbold.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("samim-bold.ttf")));
return "";
}
/**
 * Tries _aria's Cando_SafheNazarDehi with this app's own package name, and on an exception falls
 * back to AllMarkets_SafheBarname for the same package. The transition runs in both cases.
 */
public static String  _rate_application(anywheresoftware.b4a.BA _ba) throws Exception{
try {
		mostCurrent._main._aria /*anywheresoftware.b4a.ariagplib.AriaMarkets*/ .Cando_SafheNazarDehi(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
mostCurrent._main._aria /*anywheresoftware.b4a.ariagplib.AriaMarkets*/ .AllMarkets_SafheBarname(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
 };
_setactivityanimation(_ba,"zoom_enter1","zoom_exit1");
return "";
}
// Divides out the user's font scale on every text view in the panel, recursing into child view groups.
public static String  _resetuserfontscale(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _parent) throws Exception{
anywheresoftware.b4a.objects.Accessibility _acc = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _c = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spn = null;
anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
anywheresoftware.b4a.objects.ButtonWrapper _k = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rd = null;
int _i = 0;
// GetUserFontScale is read again for each view, so the current system setting is used.
_acc = new anywheresoftware.b4a.objects.Accessibility();
_c = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_spn = new anywheresoftware.b4a.objects.SpinnerWrapper();
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_k = new anywheresoftware.b4a.objects.ButtonWrapper();
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_rd = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
{
final int step5 = 1;
final int limit5 = (int) (_parent.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
// Only direct children are walked here; deeper levels are reached through recursion.
_c.setObject((android.view.View)(_parent.Get(_i)));
if (_c.getObjectOrNull() instanceof android.view.ViewGroup) { 
// A child ViewGroup is wrapped as a panel and processed by the same method, so nested layouts of
// any depth are covered.
_resetuserfontscale(_ba,(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_c.getObject())));
 }else if(_c.getObjectOrNull() instanceof android.widget.TextView) { 
_lbl.setObject((android.widget.TextView)(_c.getObject()));
// Example: size 18 with a user scale of 1.5 becomes 12, which cancels the scale. Each call divides
// again, so running it twice on the same views shrinks the text twice.
_lbl.setTextSize((float) (_lbl.getTextSize()/(double)_acc.GetUserFontScale()));
 }else if(_c.getObjectOrNull() instanceof anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner) { 
// Spinners are not TextViews, so they are matched by their own wrapper type.
_spn = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spn.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_c.getObject()));
_spn.setTextSize((float) (_spn.getTextSize()/(double)_acc.GetUserFontScale()));
 }else if(_c.getObjectOrNull() instanceof android.widget.EditText) { 
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt.setObject((android.widget.EditText)(_c.getObject()));
_edt.setTextSize((float) (_edt.getTextSize()/(double)_acc.GetUserFontScale()));
 }else if(_c.getObjectOrNull() instanceof android.widget.Button) { 
_k = new anywheresoftware.b4a.objects.ButtonWrapper();
_k.setObject((android.widget.Button)(_c.getObject()));
_k.setTextSize((float) (_k.getTextSize()/(double)_acc.GetUserFontScale()));
 }else if(_c.getObjectOrNull() instanceof android.widget.CheckBox) { 
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk.setObject((android.widget.CheckBox)(_c.getObject()));
_chk.setTextSize((float) (_chk.getTextSize()/(double)_acc.GetUserFontScale()));
 }else if(_c.getObjectOrNull() instanceof android.widget.RadioButton) { 
_rd = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rd.setObject((android.widget.RadioButton)(_c.getObject()));
_rd.setTextSize((float) (_rd.getTextSize()/(double)_acc.GetUserFontScale()));
 };
 }
};
return "";
}
/**
 * Asks _aria's Cando_SafheBarname for this app's page and falls back to AllMarkets_SafheBarname if
 * that throws. The transition is applied afterwards either way.
 */
public static String  _safhe_tosedahandeh(anywheresoftware.b4a.BA _ba) throws Exception{
try {
		mostCurrent._main._aria /*anywheresoftware.b4a.ariagplib.AriaMarkets*/ .Cando_SafheBarname(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
mostCurrent._main._aria /*anywheresoftware.b4a.ariagplib.AriaMarkets*/ .AllMarkets_SafheBarname(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
 };
_setactivityanimation(_ba,"zoom_enter1","zoom_exit1");
return "";
}
// Looks up the named animation resources and applies them as the current activity's transition.
public static String  _setactivityanimation(anywheresoftware.b4a.BA _ba,String _animationenter,String _animationexit) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _packagename = "";
int _enteranim = 0;
int _exitanim = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_packagename = "";
// The app's package name is read from BA by reflection to form the generated R$anim class name.
_packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_enteranim = 0;
_exitanim = 0;
// For example, "zoom_enter1" reads the static int field zoom_enter1 of <package>.R$anim. A name
// with no such field makes the reflection call fail.
_enteranim = (int)(BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_animationenter)));
_exitanim = (int)(BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_animationexit)));
_r.Target = _r.GetActivity(_ba.processBA != null ? _ba.processBA : _ba);
// overridePendingTransition affects the transition just started, so this must be called right
// after StartActivity.
_r.RunMethod4("overridePendingTransition",new Object[]{(Object)(_enteranim),(Object)(_exitanim)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
// Switches the activity layout to right-to-left on API levels above 16.
public static String  _forsertlsupported(anywheresoftware.b4a.BA _ba) throws Exception{
JavaObject _joview = null;
JavaObject _jobuild = null;
_joview = new JavaObject();
_joview.InitializeStatic("android.view.View");
_jobuild = new JavaObject();
_jobuild.InitializeStatic("android.os.Build$VERSION");
// SDK_INT 17 passes and 16 does not; View.setLayoutDirection exists from API 17.
if ((double)(BA.ObjectToNumber(_jobuild.GetField("SDK_INT")))>16) { 
// Goes from the activity's window to its decor view and sets LAYOUT_DIRECTION_RTL there, so the
// whole window is mirrored.
_jobuild.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba).RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("getDecorView",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("setLayoutDirection",new Object[]{_joview.GetField("LAYOUT_DIRECTION_RTL")});
 };
return "";
}
/**
 * Returns a CSBuilder whose single typeface span covers all of _original. PopAll closes the span
 * so the builder can be used as text.
 */
public static CSBuilder  _change_type(anywheresoftware.b4a.BA _ba,String _original,TypefaceWrapper _tp) throws Exception{
CSBuilder _b = null;
_b = new CSBuilder();
_b.Initialize().Typeface((Object)(_tp.getObject())).Append(BA.ObjectToCharSequence(_original)).PopAll();
return _b;
}
/**
 * For each resource name, loads the drawable and applies _tintcolor to that drawable object
 * through AppCompatBase. An empty array does nothing, and the method always returns an empty
 * string.
 */
public static String  _getdrawablestinted(anywheresoftware.b4a.BA _ba,String[] _drawablefilenames,int _tintcolor) throws Exception{
XmlLayoutBuilder _b = null;
String _res = "";
AppCompatBase _ap = null;
BitmapDrawable _bmp = null;
_ap = new AppCompatBase();
_b = new XmlLayoutBuilder();
{
final String[] group4 = _drawablefilenames;
final int groupLen4 = group4.length;
int index4 = 0;
for (; index4 < groupLen4;index4++) {
_res = group4[index4];
_bmp = new BitmapDrawable();
// The cast needs each resource to be a bitmap drawable; any other drawable type throws
// ClassCastException.
_bmp.setObject((android.graphics.drawable.BitmapDrawable)(_b.GetDrawable(_res)));
_ap.SetDrawableTint((android.graphics.drawable.BitmapDrawable)(_bmp.getObject()),_tintcolor);
 }
};
return "";
}
}
