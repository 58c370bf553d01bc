// Stand-in for material's SnackbarManager: the shared manager that pauses and restores a bar's timeout.
package com.google.android.gms.internal.ads;

import snackbar.ManagerCallback;

public final class gp {
    private static final gp shared = new gp();

    public static gp b() {
        return shared;
    }

    /** Pauses the callback's timeout. */
    public void e(final ManagerCallback callback) {
        callback.paused = true;
    }

    /** Restores the callback's timeout if it was paused. */
    public void g(final ManagerCallback callback) {
        // Clears the flag without restarting any timeout, unlike material, which reschedules it.
        callback.paused = false;
    }
}
