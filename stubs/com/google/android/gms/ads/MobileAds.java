// Stand-in for the ads SDK's entry point: keeps the request configuration and records the SDK's start.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    /** The thread that started the SDK, null before the start. */
    public static Thread startedOn;

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(final RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void initialize(final Context context) {
        // Only records the calling thread, while the SDK starts its mediation adapters.
        startedOn = Thread.currentThread();
    }
}
