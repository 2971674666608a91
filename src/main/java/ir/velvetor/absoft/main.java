/*
 * The activity that hosts the Basic4Android app. onCreate records itself as mostCurrent, creates
 * the BA and runs each module's process globals once per process. It then sets an AbsoluteLayout
 * wrapped in a PanelWrapper as the content view and calls _activity_create, which loads the "menu"
 * layout into it. The static fields outlive the activity, so a recreated activity skips the
 * globals but reruns _activity_create, always with true.
 */
package ir.velvetor.absoft;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ariagplib.AriaMarkets;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4j.object.JavaObject;

public class main extends Activity {
	public static main mostCurrent;
	private static boolean processGlobalsRun = false;
	public BA activityBA;
	public PanelWrapper _activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before _activity_create, because that method reaches this activity's fields through
        // mostCurrent.
        mostCurrent = this;
        activityBA = new BA(this, this, null, "ir.velvetor.absoft", "ir.velvetor.absoft.main");
        // Lets BA find this class's underscore-prefixed subs by name.
        activityBA.loadHtSubs(this.getClass());
        initializeProcessGlobals();
        _activity = new PanelWrapper();
        _activity.setObject(new AbsoluteLayout(this));
        setContentView(_activity.getObject());
        try {
            _activity_create(true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void initializeProcessGlobals() {
        // The flag is set before the calls, so an exception in any module still marks the globals
        // as run for later activities.
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                // Runs the modules in a fixed order: main, then mycode, tasks and
                // pushejsonservice.
                main._process_globals();
                mycode._process_globals();
                tasks._process_globals();
                pushejsonservice._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
public static Object _objmain = null;
public static boolean _jsontest = false;
public static preferenceactivity.PreferenceManager _pr = null;
public static AriaMarkets _aria = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// Needs _activity and activityBA, which onCreate sets before calling this method.
mostCurrent._activity.LoadLayout("menu",mostCurrent.activityBA);
// Replaces the plain Object set in _process_globals with the object that
// JavaObject.InitializeContext returns for this activity's BA.
_objmain = new JavaObject().InitializeContext(mostCurrent.activityBA).getObject();
_jsontest = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _process_globals() throws Exception{
// Resets each global to its starting value; _activity_create later overwrites _objmain and
// _jsontest.
_objmain = new Object();
_jsontest = false;
_pr = new preferenceactivity.PreferenceManager();
_aria = new AriaMarkets();
return "";
}
}
