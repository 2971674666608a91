// A plain stand-in for the ad SDK's renderer: a dialog that names the ad, with its call-to-action when it has one.
package ir.tapsell.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import ir.tapsell.sdk.logging.DebugLogger;
import ir.tapsell.sdk.network.model.CtaModel;

/**
 * Shows the ad as a dialog titled "Ad" with the ad's id as its message, when it runs on the
 * activity's thread.
 */
final class ShowAdTask implements Runnable {
    final TapsellAd ad;
    final Activity activity;

    /**
     * Keeps only the ad and the activity; the display options passed in are not stored.
     */
    ShowAdTask(TapsellAd ad, boolean showInSeparateActivity, boolean shouldMuteAudio, int adOrientation,
               boolean checkBandwidth, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null ad, meaning nothing was cached for the zone, produces a debug line and no dialog.
        if (ad == null) {
            DebugLogger.log("No cached ad to show");
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setTitle("Ad").setMessage(ad.getId());
        final CtaModel cta = ad.getCtaModel();
        // The Open button is added only when a call-to-action exists and is actionable; otherwise
        // the dialog has no buttons.
        if (cta != null && cta.isActionable()) {
            dialog.setPositiveButton("Open", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface d, int which) {
                    // Opens the call-to-action URL with a view intent, so the system picks the app
                    // that handles it.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(cta.getCtaUrl())));
                }
            });
        }
        dialog.show();
    }
}
