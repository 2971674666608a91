// Stand-in for Basic4Android's Phone library: phone events. No phone event has a sub in this app, so none is listened to.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;

public class PhoneEvents {
	private BA ba;
	private String eventName;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase();
	}
}
