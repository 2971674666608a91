/*
 * Shows a received push as a screen. onCreate builds an absolute-layout root panel and registers
 * this activity with a BA, then runs _activity_create. That sub loads the "pushactivity" layout
 * and fills the title, message, icon, banner and button text from static fields of
 * pushejsonservice. Tapping the button opens pushejsonservice._market_intent with an ACTION_VIEW
 * intent and then closes this screen. The static subs reach views only through mostCurrent, so
 * they work only after onCreate has set it.
 */
package ir.velvetor.absoft;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

/** Shows the dialog push that pushejsonservice downloaded: title, message, icon, banner and the market button. */
public class pushactivity extends Activity {
	/**
	 * Holds the latest created instance. Both static subs dereference it, so calling them before
	 * onCreate throws a NullPointerException.
	 */
	public static pushactivity mostCurrent;
	public BA activityBA;
	public PanelWrapper _activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Event subs of this class are later looked up through this BA by the class name given
        // here.
        activityBA = new BA(this, this, null, "ir.velvetor.absoft", "ir.velvetor.absoft.pushactivity");
        activityBA.loadHtSubs(this.getClass());
        main.initializeProcessGlobals();
        _activity = new PanelWrapper();
        _activity.setObject(new AbsoluteLayout(this));
        setContentView(_activity.getObject());
        try {
            // Checked exceptions from the sub are rethrown unchecked, so a failed layout load or
            // missing push data aborts activity creation.
            _activity_create(true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Class<?> getObject() {
		return pushactivity.class;
	}
/**
 * These view wrappers are never assigned in this class; the setText calls below rely on LoadLayout
 * having bound them to the loaded views.
 */
public LabelWrapper _lbl_title = null;
public LabelWrapper _lbl_message = null;
public ConcreteViewWrapper _img_icon = null;
public ConcreteViewWrapper _img_banner = null;
public ButtonWrapper _btn_market = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("pushactivity",mostCurrent.activityBA);
mostCurrent._lbl_title.setText(BA.ObjectToCharSequence(pushejsonservice._title));
mostCurrent._lbl_message.setText(BA.ObjectToCharSequence(pushejsonservice._message));
((ImageView) mostCurrent._img_icon.getObject()).setImageBitmap(pushejsonservice._pushicon.getObjectOrNull());
((ImageView) mostCurrent._img_banner.getObject()).setImageBitmap(pushejsonservice._pushbanner.getObjectOrNull());
mostCurrent._btn_market.setText(BA.ObjectToCharSequence(pushejsonservice._market_name));
return "";
}
public static String  _btn_market_click() throws Exception{
IntentWrapper _i = new IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,pushejsonservice._market_intent);
Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
// Finishing after starting the view intent keeps this screen out of the back stack.
mostCurrent.finish();
return "";
}
}
