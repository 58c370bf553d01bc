/*
 * Tests the banner fragment of MainActivity. With consent stored before launch, it checks that one
 * banner is requested with a G-rated, child-directed configuration and that the ads SDK starts off
 * the main thread. It then checks that pause, resume and destroy reach the banner without a second
 * load. Without consent, or while a banner is loading or already loaded, no load happens. The
 * shared MobileAds and consent state is reset before each test.
 */
package com.evralia.xylophone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import consent.ConsentManager;
import consent.ConsentStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w820dp-h400dp-land")
public class AdFragmentTest {
    /**
     * A one-element array lets the anonymous listener increment the count.
     */
    private final int[] loads = new int[1];

    @Before
    public void reset() {
        ConsentManager.instance = null;
        MobileAds.requestConfiguration = new RequestConfiguration.Builder().build();
        // startedOn is cleared so the polling loop below detects only this test's SDK start.
        MobileAds.startedOn = null;
    }

    private void countLoads(final AdFragment fragment) {
        // This replaces the fragment's own listener, so from here on only the count changes when a
        // load completes.
        fragment.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loads[0]++;
            }
        });
    }

    @Test
    public void afterConsentOneBannerLoadsWithTheChildDirectedConfiguration() throws Exception {
        // Consent has to be stored before setup, because the fragment decides on creation whether
        // to request a banner.
        ConsentManager.getInstance(RuntimeEnvironment.getApplication()).saveStatus(ConsentStatus.NON_PERSONALIZED);
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final AdFragment fragment = controller.get().adFragment;
        final AdView adView = fragment.adView;
        assertTrue(fragment.adRequested);
        assertEquals(RequestConfiguration.MAX_AD_CONTENT_RATING_G, MobileAds.getRequestConfiguration().maxAdContentRating);
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE,
                MobileAds.getRequestConfiguration().tagForChildDirectedTreatment);
        // The SDK starts on a background thread, so the test polls up to 100 times at 10 ms, about
        // one second, for the starting thread to be recorded.
        for (int i = 0; i < 100 && MobileAds.startedOn == null; i++) {
            Thread.sleep(10);
        }
        assertTrue(MobileAds.startedOn != null && MobileAds.startedOn != Looper.getMainLooper().getThread());

        countLoads(fragment);
        controller.pause();
        assertTrue(adView.paused);
        // Because adRequested is already true, the resume does not request another banner, and the
        // count stays 0.
        controller.resume();
        assertFalse(adView.paused);
        assertEquals(0, loads[0]);
        controller.pause().stop().destroy();
        assertTrue(adView.destroyed);
    }

    @Test
    public void noAdBeforeConsentNorWhileOneIsLoadingOrLoaded() {
        // No consent is stored, so the fragment requests nothing on launch.
        final AdFragment fragment = Robolectric.setupActivity(MainActivity.class).adFragment;
        assertFalse(fragment.adRequested);
        countLoads(fragment);
        // The first call is skipped while a load is in progress; the second is skipped because a
        // banner already loaded. Idling the looper flushes any load that might have been posted.
        fragment.adView.loading = true;
        fragment.loadAdIfNeeded();
        fragment.adView.loading = false;
        fragment.adRequested = true;
        fragment.loadAdIfNeeded();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, loads[0]);
    }
}
