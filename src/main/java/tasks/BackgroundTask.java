/*
 * Runs work on a background thread, with the action code choosing what to run.
 */
package tasks;

import com.evralia.xylophone.AdFragment;
import com.google.android.gms.ads.MobileAds;

/**
 * Work run off the main thread; the action picks it. 7: start the ads SDK with the fragment's
 * context.
 */
public final class BackgroundTask implements Runnable {
    public final Object target;
    public final int action;

    public BackgroundTask(final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void run() {
        if (action == 7) {
            // Any other action does nothing; for action 7 the target must be an AdFragment, or the
            // cast throws ClassCastException.
            MobileAds.initialize(((AdFragment) target).j());
        }
    }
}
