/*
 * Switches the window's system bars between shown and immersive-hidden through the decor view's UI
 * visibility flags.
 */
package systemui;

import android.view.View;
import android.view.Window;

public final class WindowUtils {
    /**
     * With fitsSystemWindows false the window is laid out edge to edge and the status and navigation
     * bars are hidden, coming back only for a swipe (immersive sticky); with true both show again.
     */
    @SuppressWarnings("deprecation")
    public static void updateSystemBars(final Window window, final boolean fitsSystemWindows) {
        // The LAYOUT_ flags keep the content laid out at full size whether or not the bars show,
        // and HIDE_NAVIGATION with FULLSCREEN hides them. IMMERSIVE_STICKY makes a swipe reveal
        // them only briefly.
        window.getDecorView().setSystemUiVisibility(fitsSystemWindows ? View.SYSTEM_UI_FLAG_VISIBLE
                : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
