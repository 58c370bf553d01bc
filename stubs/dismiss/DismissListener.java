// Stand-in for the dismiss listener that material's transient bar hands its SwipeDismissBehavior:
// owner is the bar; a swiped-away view is hidden.
package dismiss;

import android.view.View;

import snackbar.TransientBar;

public class DismissListener {
    public final TransientBar owner;

    public DismissListener(final TransientBar owner) {
        this.owner = owner;
    }

    public void onDismiss(final View view) {
        // Only hides the view; no swipe dismiss reaches the bar's manager here.
        view.setVisibility(View.GONE);
    }
}
