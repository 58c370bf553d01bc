// Stand-in for androidx.core's ViewCompat.getLayoutDirection: 1 is right to left.
package viewcompat;

import android.view.View;

public final class LayoutDirectionCompat {
    public static int getLayoutDirection(final View view) {
        return view.getLayoutDirection();
    }
}
