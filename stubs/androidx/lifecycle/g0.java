// Stand-in for material's settle runnable: moves the view on to the settle target and, once there,
// reports a dismiss.
package androidx.lifecycle;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class g0 implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean dismiss;

    public g0(final SwipeDismissBehavior behavior, final View view, final boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public void run() {
        // Settles in one call and never reposts itself, unlike material, which reposts each frame
        // until the helper stops.
        behavior.a.continueSettling();
        if (dismiss && behavior.b != null) {
            behavior.b.onDismiss(view);
        }
    }
}
