/*
 * Hosts a banner AdView. Its setup override limits ad requests to G-rated, child-directed content,
 * starts a BackgroundTask on a new thread and attaches an AdLoadListener to the view. MainActivity
 * calls loadAdIfNeeded once consent allows, and that method requests an ad. Other overrides
 * forward resume, destroy and pause to the view.
 */
package com.evralia.xylophone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import helpers.AdLoadListener;

import tasks.BackgroundTask;

public class AdFragment extends Fragment {
    public AdView adView;
    public boolean adRequested = false;

    public final void loadAdIfNeeded() {
        // Skips while a load is in flight, since both resume and the consent callback can call
        // this; adView must already be set by the setup override.
        if (!adRequested && !adView.isLoading()) {
            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adRequest.isTestDevice(j());
        }
    }

    @Override
    public final void q() {
        F = true;

        // The configuration is set before the view is wired up, so every ad request made
        // afterwards carries the rating limit and the child-directed tag.
        final RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        new Thread(new BackgroundTask(this, 7)).start();

        adView = H.findViewById(R.id.adView);
        adView.setAdListener(new AdLoadListener(this));
    }

    @Override
    public final View u(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.ad_fragment, viewGroup, false);
    }

    @Override
    public final void A() {
        F = true;
        // adView stays null until the setup override runs, which is why these checks exist.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void v() {
        if (adView != null) {
            adView.destroy();
        }
        F = true;
    }

    @Override
    public final void z() {
        if (adView != null) {
            adView.pause();
        }
        F = true;
    }
}
