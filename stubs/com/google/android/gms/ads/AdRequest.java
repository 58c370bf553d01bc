// Stand-in for the ads SDK's AdRequest: an empty request; no device is a test device.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdRequest {
    public boolean isTestDevice(final Context context) {
        // Always false, while the SDK checks the device against the configured test device IDs.
        return false;
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
