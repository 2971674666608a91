/*
 * Adds a headless fragment that carries the permissions, request code and callback. The
 * transaction is executed at once, so the fragment's onCreate asks for the permissions
 * immediately. When the system answers, the fragment decides the result, removes itself and only
 * then calls the callback.
 */
package ir.tapsell.sdk;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Asks for runtime permissions through a headless fragment and tells the callback whether all were granted. */
public class PermissionRequester {
    public interface Callback {
        void onResult(boolean granted);
    }

    public static void request(Activity activity, String[] permissions, int requestCode, Object unused1, Object unused2,
                               Object unused3, Object unused4, Object unused5, Callback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.requestCode = requestCode;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, PermissionFragment.TAG).commit();
        // Forces the fragment to attach now instead of on a later loop pass, so the permission
        // prompt starts during this call.
        activity.getFragmentManager().executePendingTransactions();
    }

    public static class PermissionFragment extends Fragment {
        public static final String TAG = "tapsell_permissions";
        /**
         * These fields are set before the fragment is added, because onCreate reads them.
         */
        String[] permissions;
        int requestCode;
        Callback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result array, as from an interrupted request, counts as denied. For
            // example, [GRANTED, DENIED] gives false and [GRANTED] gives true.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself before reporting, so a callback that starts another
            // request adds a fresh fragment.
            getFragmentManager().beginTransaction().remove(this).commit();
            callback.onResult(granted);
        }
    }
}
