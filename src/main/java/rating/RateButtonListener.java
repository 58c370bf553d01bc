/*
 * Handles the two buttons of the rating dialog: positive opens the store page for this package,
 * negative only closes. Both then dismiss the dialog and finish the activity.
 */
package rating;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.internal.ads.AppRater;

/**
 * Button listener of the rating dialog; the action picks it. 1 opens this app's store page, 0
 * declines. Either one closes the dialog and finishes the activity that back was about to finish.
 */
public final class RateButtonListener implements DialogInterface.OnClickListener {
    public final AppRater rater;
    public final int action;

    public RateButtonListener(final AppRater rater, final int action) {
        this.rater = rater;
        this.action = action;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final Activity activity = rater.activity;
        if (action == 1) {
            // The package name is appended to a market: URI, so the link always points at the
            // running package.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        }
        // The dialog is dismissed before the activity finishes, so its window is gone before the
        // activity is torn down.
        dialog.dismiss();
        activity.finish();
    }
}
