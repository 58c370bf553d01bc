// Stand-in for androidx.core's ViewCompat.postOnAnimation.
package viewcompat;

import android.view.View;

public final class AnimationCompat {
    public static void postOnAnimation(final View view, final Runnable action) {
        view.postOnAnimation(action);
    }
}
