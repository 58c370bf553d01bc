/*
 * Holds the activity and app name that the rating dialog and its listeners share.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;

/**
 * The app rater: activity is the one it asks over, appName the app's name, keepOpen keeps the
 * activity open under the rating dialog.
 */
public final class AppRater {
    public boolean keepOpen;
    public final String appName;
    public final Activity activity;

    /**
     * keepOpen is left at its default of false.
     */
    public AppRater(final Activity activity, final String appName) {
        this.activity = activity;
        this.appName = appName;
    }
}
