/*
 * Listens for banner load events and marks the fragment's banner as loaded.
 */
package helpers;

import com.evralia.xylophone.AdFragment;
import com.google.android.gms.ads.AdListener;

/**
 * Records a loaded ad in the fragment, so later resumes load no other.
 */
public final class AdLoadListener extends AdListener {
    public final AdFragment adFragment;

    public AdLoadListener(final AdFragment adFragment) {
        this.adFragment = adFragment;
    }

    @Override
    public final void onAdLoaded() {
        // Only a completed load sets the flag; a failed load leaves it unchanged.
        adFragment.adRequested = true;
    }
}
