/*
 * Handles clicks on the main screen, dispatching on an action code; the back action runs the same
 * path as the system back key.
 */
package helpers;

import android.view.View;

import com.evralia.xylophone.MainActivity;

/**
 * Click listener of the main screen; the action picks what a click does. 0: back, the way out while
 * the system bars are hidden.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public ButtonClickListener(final MainActivity activity, final int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(final View view) {
        // Any other action code makes the click do nothing.
        if (action == MainActivity.ACTION_BACK) {
            activity.onBackPressed();
        }
    }
}
