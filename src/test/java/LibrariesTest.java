/*
 * Checks that two broadcast-driven listeners call back into the subs of the object that started
 * them. Each test builds a BA whose subs come from a class, hands it to a listener with an event
 * prefix, sends broadcasts and flushes the main looper. Callbacks are recorded as strings in the
 * shared events list, which each new module clears, so results depend only on the current test.
 */
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import ar.melroro.arconnectionreceiver;
import home.Home;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {
    /**
     * Static because the subs below are static methods found by name; it is cleared in module, not
     * per instance.
     */
    static final List<String> events = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    public static void _net_onconnectionchange(boolean connected) {
        events.add("net " + connected);
    }

    public static void _home_onhomepressed() {
        events.add("pressed");
    }

    public static void _home_onhomelongpressed() {
        events.add("long");
    }

    /**
     * Builds a BA whose subs are loaded from the given class; passing Object.class gives a caller
     * that has none of the event subs.
     */
    private BA module(Class<?> subs) {
        events.clear();
        BA ba = new BA(activity, null, null, "ir.velvetor.absoft", subs.getName());
        ba.loadHtSubs(subs);
        return ba;
    }

    private void send(Intent intent) {
        activity.sendBroadcast(intent);
        // Broadcast delivery is queued on the main looper, so idling it makes the receivers run
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectionChangesReachTheCallersSub() throws Exception {
        new arconnectionreceiver()._initialize(module(LibrariesTest.class), "net");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // With no active network the second broadcast is expected to report false, giving the
        // sequence true then false.
        shadowOf(cm).setActiveNetworkInfo(null);
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(List.of("net true", "net false"), events);
    }

    private void homeReasons() {
        // Three reasons are sent but only two events are expected, in this order, so one of the
        // reasons raises nothing.
        for (String reason : new String[] {"homekey", "recentapps", "assist"}) {
            send(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        }
    }

    @Test
    public void homeKeyRaisesPressedAndLongPressed() {
        // The prefix is "Home" while the subs are named with lower-case "_home_", so this expects
        // the sub lookup to ignore case.
        new Home().StartListenrt(module(LibrariesTest.class), "Home");
        homeReasons();
        assertEquals(List.of("pressed", "long"), events);
    }

    @Test
    public void callerWithoutTheSubsHearsNothing() {
        // With no matching subs the receiver must not fail and must record nothing.
        new Home().StartListenrt(module(Object.class), "home");
        homeReasons();
        assertEquals(List.of(), events);
    }
}
