/*
 * Passes home-button presses on to B4A code. StartListenrt stores the BA and event name, then
 * starts a HomeWatcher on the BA's context. Each press or long press raises
 * <eventName>_onhomepressed or <eventName>_onhomelongpressed, but only when that sub exists.
 */
package home;

import HomeWatcherpkg.HomeWatcher;

import anywheresoftware.b4a.BA;

@BA.ActivityObject 
@BA.Author("Sample Developer") 
@BA.Version(1.0f) 
@BA.ShortName("OnHomePressedListener") 

public class Home {

	private String MyEventName;
	private BA Myba;

	public void StartListenrt(final BA ba, String eventName){
		MyEventName = eventName;
		Myba = ba;
		HomeWatcher mHomeWatcher = new HomeWatcher(ba.context);
		mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
			@Override
			public void onHomePressed() {
				if (Myba.subExists(MyEventName.toLowerCase() + "_onhomepressed")) {
					Myba.raiseEvent(null, MyEventName.toLowerCase() + "_onhomepressed");
				}
			}
			@Override
			public void onHomeLongPressed() {
				if (Myba.subExists(MyEventName.toLowerCase() + "_onhomelongpressed")) {
					Myba.raiseEvent(null, MyEventName.toLowerCase() + "_onhomelongpressed");
				}
			}
 
		}); 
		mHomeWatcher.startWatch();
	}
	
}
