package com.google.android.gms.internal.ads;

import android.app.Activity;

/**
 * The app rater: f is the activity it asks over, e the app's name, d keeps the activity open under
 * the rating dialog.
 */
public final class ub {
    public boolean d;
    public final Object e;
    public final Object f;

    public ub(final Activity activity, final String appName) {
        this.f = activity;
        this.e = appName;
    }
}
