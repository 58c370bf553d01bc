// Stand-in for the dismiss listener that material's transient bar hands its SwipeDismissBehavior:
// owner is the bar; a swiped-away view is hidden.
package dismiss;

import android.view.View;

public class DismissListener {
    public final Object owner;

    public DismissListener(final Object owner) {
        this.owner = owner;
    }

    public void onDismiss(final View view) {
        view.setVisibility(View.GONE);
    }
}
