/*
 * Android service for a B4A module that handles Pushe push messages. The nested receiver forwards
 * intents into the service, and the lifecycle methods build one process-wide BA and raise
 * service_create, service_start and service_destroy on the static subs. service_start passes C2DM
 * RECEIVE intents to _message_arrived. A "dialog" message downloads an icon and then a banner
 * through two httpjob instances that report to _jobdone, which finally starts the push activity. A
 * "mostaqim" message opens its link at once. State between these steps lives in static fields such
 * as _jmap and the bitmaps.
 */
package ir.velvetor.absoft;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.PhoneEvents;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4j.object.JavaObject;

import co.ronash.pushe.wrapper.PusheWrapper;

import java.lang.reflect.Method;

public class pushejsonservice extends  Service{
	/**
	 * Starts the service and wraps the received intent in the b4a_internal_intent extra, so
	 * handleStart can unwrap it.
	 */
	public static class pushejsonservice_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Intent in = new Intent(context, pushejsonservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy. The static subs reach module references such as
     * _main through it, so they need a live service.
     */
    static pushejsonservice mostCurrent;
	/**
	 * Created once by the first onCreate together with its loaded sub table, and kept across later
	 * service instances.
	 */
	public static BA processBA;
	
    @Override
    public void onCreate() {
    	super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
        	processBA = new BA(this, null, null, "ir.velvetor.absoft", "ir.velvetor.absoft.pushejsonservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Initializes the main module's process globals by reflection before this module's
                // subs load. Any failure aborts creation as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
			processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.velvetor.absoft.pushejsonservice", processBA, _service, Common.Density);
		}
        // service_create is raised here only if the starter helper allows it now; otherwise
        // onStartCommand raises it later.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (pushejsonservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(Intent intent, int startId) {
		// The older entry point is routed into onStartCommand with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// If the starter helper cannot run handleStart yet, a deferred runnable runs later. It
    	// raises service_create, handles the start, then removes itself from the wait list.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (pushejsonservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky, so the system does not recreate this service on its own after killing it.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (pushejsonservice) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A sub that takes a parameter gets an IntentWrapper holding the forwarded original
    		// intent if present, otherwise the service intent. A null intent leaves the wrapper
    		// uninitialized.
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = new IntentWrapper();
    			if (intent != null) {
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
    			
                processBA.raiseEvent(null, "service_start", iw);
    		}
			else {
                processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (pushejsonservice) Destroy **");
    	// service_destroy runs before the service is detached and the BA paused.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

    public static Class<?> getObject() {
		return pushejsonservice.class;
	}
	private ServiceHelper _service;
public Common __c = null;
public static PusheWrapper.PusheB4AUtil  _pusheutil = null;
public static httpjob  _banner_downloader = null;
public static httpjob  _icon_downloader = null;
public static String  _title = "";
public static String  _message = "";
public static String  _market_intent = "";
public static String  _market_name = "";
public static CanvasWrapper.BitmapWrapper  _pushbanner = null;
public static CanvasWrapper.BitmapWrapper  _pushicon = null;
public static preferenceactivity.PreferenceManager  _save_push = null;
public httputils2service  _httputils2service = null;
/**
 * Payload of the latest push. _message_arrived fills it, and _jobdone later reads banner_link,
 * title, intent and market from it, so a newer push replaces what the pending downloads will use.
 */
public static Map  _jmap = null;
public main _main = null;
public starter _starter = null;
public mycode _mycode = null;
public pushactivity _pushactivity = null;
public pushejson_2 _pushejson_2 = null;
public tasks _tasks = null;
public showmatn _showmatn = null;
public static PhoneEvents  _ph = null;
public static String  _txt_telegram = "";
/**
 * True when the installed-package list holds an entry equal to _txt_telegram. An empty list gives
 * limit -1, so the loop never runs and the result is false.
 */
public static boolean  _check_telegram() throws Exception{
boolean _telegram = Common.False;
PackageManagerWrapper _pack = new PackageManagerWrapper();
List _apps = new List();
int _i = 0;
_apps = _pack.GetInstalledPackages();
{
final int step6 = 1;
final int limit6 = (int) (_apps.getSize()-1);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
if ((_apps.Get(_i)).equals((Object)(_txt_telegram))) { 
_telegram = Common.True;
break;
 };
 }
};
return _telegram;
}
public static String  _jobdone(httpjob _job) throws Exception{
JavaObject _io = null;
if (_job._success /*boolean*/ ) { 
// When the icon finishes, the banner download starts, so the two downloads run one after the
// other; the icon bitmap is kept in _pushicon.
if (_job._jobname /*String*/ .equals("icon_downloader")) { 
_banner_downloader._initialize /*String*/ (processBA,"banner_downloader",pushejsonservice.getObject());
_banner_downloader._download /*String*/ (BA.ObjectToString(_jmap.Get((Object)("banner_link"))));
_pushicon = _icon_downloader._getbitmap /*anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper*/ ();
 }else if(_job._jobname /*String*/ .equals("banner_downloader")) { 
_title = BA.ObjectToString(_jmap.Get((Object)("title")));
_market_intent = BA.ObjectToString(_jmap.Get((Object)("intent")));
_market_name = BA.ObjectToString(_jmap.Get((Object)("market")));
_pushbanner = _banner_downloader._getbitmap /*anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper*/ ();
try {
// With main's _jsontest set, the activity object stored by main is finished by reflection first.
// If that throws, the catch still starts the push activity.
if (mostCurrent._main._jsontest /*boolean*/ ) { 
_io = new JavaObject();
_io.setObject((Object)(mostCurrent._main._objmain /*Object*/ ));
_io.RunMethod("finish",(Object[])(Common.Null));
Common.StartActivity(processBA,(Object)(mostCurrent._pushactivity.getObject()));
 }else {
Common.StartActivity(processBA,(Object)(mostCurrent._pushactivity.getObject()));
 };
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
Common.StartActivity(processBA,(Object)(mostCurrent._pushactivity.getObject()));
 };
 };
 }else {
// A failed job of either kind stores "error" under get_push. The next dialog message then differs
// from the saved one and downloads again.
_save_push.SetString("get_push","error");
 };
// Every job is released, whether it succeeded or failed.
_job._release /*String*/ ();
return "";
}
public static String  _message_arrived(IntentWrapper _intent) throws Exception{
String _pushejsonmsg = "";
JSONParser _jparser = null;
// An empty result means the intent carries no Pushe JSON, and nothing is done.
_pushejsonmsg = PusheWrapper.PusheB4AUtil.getPusheJsonMsg((Intent)(_intent.getObject()));
if (Common.Not((_pushejsonmsg).equals(""))) { 
try {
_jparser = new JSONParser();
_jparser.Initialize(_pushejsonmsg);
_jmap = _jparser.NextObject();
// The check key picks the path: "dialog" starts the download chain and "mostaqim" opens the link
// now. Any other value is ignored.
_message = BA.ObjectToString(_jmap.Get((Object)("check")));
if (_message.equals("dialog")) { 
_message = BA.ObjectToString(_jmap.Get((Object)("message")));
// only download when this message differs from the last one shown
if (Common.Not((_save_push.GetString("get_push")).equals(_message))) { 
_save_push.SetString("get_push",_message);
_icon_downloader._initialize /*String*/ (processBA,"icon_downloader",pushejsonservice.getObject());
_icon_downloader._download /*String*/ (BA.ObjectToString(_jmap.Get((Object)("icon_link"))));
 };
 }else if(_message.equals("mostaqim")) { 
_processjson(_pushejsonmsg);
 };
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
// Any parse or download-start error is recorded and the icon job is released.
_icon_downloader._release /*String*/ ();
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
// Builds every static holder that the subs above read before first use.
_pusheutil = new PusheWrapper.PusheB4AUtil();
_banner_downloader = new httpjob();
_icon_downloader = new httpjob();
_title = "";
_message = "";
_market_intent = "";
_market_name = "";
_pushbanner = new CanvasWrapper.BitmapWrapper();
_pushicon = new CanvasWrapper.BitmapWrapper();
_save_push = new preferenceactivity.PreferenceManager();
_jmap = new Map();
_ph = new PhoneEvents();
_txt_telegram = "";
_message = "";
return "";
}
public static String  _processjson(String _pushejsonmsg) throws Exception{
JavaObject _io = null;
IntentWrapper _in = null;
JSONParser _jparser = null;
String _txt_bazaar = "";
String _txt_iranapps = "";
String _txt_myket = "";
String[] _tel_list = null;
int _i = 0;
try {
_jparser = new JSONParser();
// Telegram clients, tried in this order
_tel_list = new String[]{"org.telegram.messenger","com.hanista.mobogram","ir.persianfox.messenger","org.telegram.plus","com.hanista.mobogram.two","ir.felegram","ir.teletalk.app","ir.johndoe.mytelegram","ir.rrgc.telegram","com.hanista.mobogram.three","org.telegram.janedoe.messenger","org.telegram.igram","ir.ahoura.messenger","com.shaltouk.mytelegram","ir.ilmili.telegraph","ir.pishroid.telehgram","com.goldengram","com.telegram.hame.sample","ir.amatis.vistagram","org.mygram","org.securetelegram.messenger","com.mihan.mihangram","com.telepersian.behdadsystem","com.negaheno.mrtelegram","com.telegram.messenger","ir.samaanak.purpletg","com.ongram","com.parmik.mytelegram","life.telegram.messenger","com.baranak.turbogramf","com.baranak.tsupergram","com.negahetazehco.cafetelegram","ir.javan.messenger","org.richardroe.messenger","com.baranak.turbogram","org.ir.talaeii","org.vidogram.messenger","com.parsitelg.telegram","ir.android.telegram.post","telegram.plus","com.eightgroup.torbo_geram","org.khalkhaloka.messenger","com.groohan.telegrampronew","com.goftagram.telegram","com.Dorgram","com.bartarinhagp.telenashenas","org.kral.gram","com.farishsoft.phono","ir.talayenaaab.teleg","sampledev88.mytelegram","ir.zinutech.android.persiangram","org.richardroe.messengerpay"};
_in = new IntentWrapper();
_jparser.Initialize(_pushejsonmsg);
_jmap = _jparser.NextObject();
_message = BA.ObjectToString(_jmap.Get((Object)("intent")));
// The intent field becomes the data URI of a VIEW intent. JavaObject then calls setPackage on the
// underlying Intent to pin a target app.
_in.Initialize(_in.ACTION_VIEW,_message);
_io = new JavaObject();
_io.setObject((Object)(_in.getObject()));
// Telegram links try each listed client in order and pin the first one installed. If none is
// installed, the intent goes out unpinned.
if (_message.contains("telegram.me") || _message.contains("t.me") || _message.contains("tg://join")) { 
{
final int step19 = 1;
// Each pass sets _txt_telegram and re-queries all installed packages, so a list with no match
// costs one query per entry.
final int limit19 = _tel_list.length;
_i = (int) (0) ;
for (;_i < limit19 ;_i = _i + step19 ) {
_txt_telegram = _tel_list[_i];
if (_check_telegram()) { 
_io.RunMethod("setPackage",new Object[]{(Object)(_txt_telegram)});
break;
 };
 }
};
Common.StartActivity(processBA,(Object)(_in.getObject()));
 }else 
{
// For other links, the first store keyword found in this order picks the package. A link with none
// of them opens with no package set.
if (_message.contains("bazaar")) { 
_txt_bazaar = "com.farsitel.bazaar";
_io.RunMethod("setPackage",new Object[]{(Object)(_txt_bazaar)});
Common.StartActivity(processBA,(Object)(_in.getObject()));
 }else {
if (_message.contains("myket")) { 
_txt_myket = "ir.mservices.market";
_io.RunMethod("setPackage",new Object[]{(Object)(_txt_myket)});
Common.StartActivity(processBA,(Object)(_in.getObject()));
 }else {
if (_message.contains("iranapps")) { 
_txt_iranapps = "ir.tgbs.android.iranapp";
_io.RunMethod("setPackage",new Object[]{(Object)(_txt_iranapps)});
Common.StartActivity(processBA,(Object)(_in.getObject()));
 }else {
Common.StartActivity(processBA,(Object)(_in.getObject()));
 }}}};
 } 
       catch (Exception e36) {
			// On any failure the error is logged in magenta and the link in _jmap is reopened as a
			// plain VIEW intent with no package.
			processBA.setLastException(e36);
Common.LogColor(Common.LastException(processBA).getMessage(),Colors.Magenta);
_in.Initialize(_in.ACTION_VIEW,BA.ObjectToString(_jmap.Get((Object)("intent"))));
Common.StartActivity(processBA,(Object)(_in.getObject()));
 };
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// Binds phone events under the prefix Phone on every start.
_ph.Initialize(processBA,"Phone");
// Pushes are handled only while main's preference <package>remove_add is false.
if (!mostCurrent._main._pr /*anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager*/ .GetBoolean(B4AApplication.getPackageName()+"remove_add")) { 
// Only the C2DM RECEIVE action reaches _message_arrived; every other action falls to default and
// does nothing.
switch (BA.switchObjectToInt(_startingintent.getAction(),"com.google.android.c2dm.intent.RECEIVE")) {
case 0:
_message_arrived(_startingintent);
 break;
default:
 break;
}
 };
return "";
}
}
