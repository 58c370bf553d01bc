// Stand-in for appcompat's AlertDialog.Builder: e_3 holds the params, b() builds a platform AlertDialog.
package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.content.Context;

import dialog.DialogParams;

public final class v2_2 {
    public final DialogParams e_3;

    public v2_2(final Context context) {
        this.e_3 = new DialogParams(context);
    }

    public AlertDialog b() {
        final DialogParams p = e_3;
        // Builds a platform AlertDialog from these params only, while appcompat returns its own
        // AlertDialog.
        return new AlertDialog.Builder(p.context)
                .setTitle(p.title)
                .setIcon(p.icon)
                .setView(p.view)
                .setCancelable(p.cancelable)
                .setPositiveButton(p.positiveText, p.positiveListener)
                .setNegativeButton(p.negativeText, p.negativeListener)
                .create();
    }
}
