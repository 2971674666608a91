/*
 * Lets B4A code react to connectivity changes. _initialize registers a broadcast receiver for
 * CONNECTIVITY_CHANGE on the context held by the caller's BA, using JavaObject reflection. On each
 * broadcast the receiver raises <eventName>_onconnectionchange with true only if an active network
 * exists and is connected.
 */
package ar.melroro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class arconnectionreceiver extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Sub table shared by all instances: the first instance to initialize loads it from the class,
	 * and each later BA reuses it.
	 */
	private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public Object _mba = null;

    /**
     * Creates the BA only on the first call, then runs class_globals, which resets _mba. In shell
     * mode it is called by reflection; otherwise it is raised as an event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ar.melroro.arconnectionreceiver");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", arconnectionreceiver.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String  _class_globals() throws Exception{
_mba = new Object();
return "";
}
public String  _initialize(BA _ba,String _bac) throws Exception{
innerInitialize(_ba);
// Must come after innerInitialize, because class_globals overwrites _mba.
_mba = _ba;
JavaObject _ifir = new JavaObject();
JavaObject _receiverclass = new JavaObject();
JavaObject _r = new JavaObject();
JavaObject _refl = new JavaObject();
_ifir.InitializeNewInstance("android.content.IntentFilter",new Object[]{"android.net.conn.CONNECTIVITY_CHANGE"});
// register a MyReceiver on the context held by the given BA
_refl.setObject(_mba);
_r.setObject(_refl.GetField("context"));
_receiverclass.InitializeStatic("ar.melroro.arconnectionreceiver");
_r.RunMethod("registerReceiver",new Object[]{_receiverclass.RunMethod("getReceiver",new Object[]{_mba,_bac}),_ifir.getObject()});
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// This class dispatches no subs, so every call reports SubNotFound.
return BA.SubDelegator.SubNotFound;
}

public static BroadcastReceiver  getReceiver(BA ba,String eventName){
		return new MyReceiver(ba,eventName);
	}
public static class MyReceiver extends BroadcastReceiver{
		BA ba;
		String event;
		public MyReceiver(Object ba,Object eventName){
			this.ba =(BA)ba;
			this.event =  (String)eventName;
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean network = false;
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null) {
				
				network = activeNetwork.isConnected();
			} 

			// For example, event "Net" raises net_onconnectionchange, with the boolean as its only
			// argument.
			ba.raiseEventFromUI(this, event.toLowerCase() + "_" + "onConnectionChange".toLowerCase(), new Object[] {network});
		}
	}
}
