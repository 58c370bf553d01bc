/*
 * Handles check box changes for the rater dialog: the action code picks what a change does, and
 * code 3 writes the box state into the rater's private "apprater" preferences.
 */
package callbacks;

import android.content.Context;
import android.widget.CompoundButton;

import com.google.android.gms.internal.ads.AppRater;

/**
 * Check box listener of the rater; the action picks what a change does. 3: store "dontshowagain" as
 * the box's state.
 */
public final class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {
    public final AppRater rater;
    public final int action;

    public CheckedChangeCallback(final AppRater rater, final int action) {
        this.rater = rater;
        this.action = action;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (action == 3) {
            // commit() writes synchronously, so a rater read straight after the tick already sees
            // the flag; any action other than 3 leaves the preferences untouched.
            rater.activity.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit()
                    .putBoolean("dontshowagain", isChecked).commit();
        }
    }
}
