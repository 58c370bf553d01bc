package callbacks;

import android.content.Context;
import android.widget.CompoundButton;

import com.google.android.gms.internal.ads.ub;

/**
 * Check box listener of the rater; the action picks what a change does. 3: store "dontshowagain" as
 * the box's state.
 */
public final class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {
    public final ub rater;
    public final int action;

    public CheckedChangeCallback(final ub rater, final int action) {
        this.rater = rater;
        this.action = action;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (action == 3) {
            ((Context) rater.f).getSharedPreferences("apprater", 0).edit()
                    .putBoolean("dontshowagain", isChecked).commit();
        }
    }
}
