/*
 * On startWatch, registers a receiver for close-system-dialogs and maps the broadcast's reason
 * extra to the listener. "homekey" calls onHomePressed, "recentapps" calls onHomeLongPressed, and
 * any other reason is ignored. The listener is read at each broadcast, so it can be set or
 * replaced before or after startWatch; while none is set, broadcasts are dropped.
 */
package HomeWatcherpkg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a listener when the home key is pressed or held, from the reason of the system's
 * close-system-dialogs broadcast.
 */
public class HomeWatcher {
    private final Context mContext;
    private OnHomePressedListener mListener;

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    public HomeWatcher(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    /**
     * Each call registers one more receiver, so a listener hears each broadcast once for every
     * call made.
     */
    public void startWatch() {
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String reason = intent.getStringExtra("reason");
                if (mListener == null || reason == null) {
                    return;
                }
                if (reason.equals("homekey")) {
                    mListener.onHomePressed();
                } else if (reason.equals("recentapps")) {
                    mListener.onHomeLongPressed();
                }
            }
        }, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
}
