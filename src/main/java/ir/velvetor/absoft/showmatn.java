/*
 * Opens a screen that only loads the "showmatn_layout" layout. onCreate sets up the root panel and
 * BA the same way as the other activities, then calls _activity_create, which needs mostCurrent to
 * be set.
 */
package ir.velvetor.absoft;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class showmatn extends Activity {
	public static showmatn mostCurrent;
	public BA activityBA;
	public PanelWrapper _activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        activityBA = new BA(this, this, null, "ir.velvetor.absoft", "ir.velvetor.absoft.showmatn");
        activityBA.loadHtSubs(this.getClass());
        main.initializeProcessGlobals();
        _activity = new PanelWrapper();
        _activity.setObject(new AbsoluteLayout(this));
        setContentView(_activity.getObject());
        try {
            // Any exception from loading the layout is rethrown unchecked, so creation fails
            // rather than showing an empty screen.
            _activity_create(true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("showmatn_layout",mostCurrent.activityBA);
return "";
}
}
