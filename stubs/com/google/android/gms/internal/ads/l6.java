// Stand-in for androidx.sqlite's open helper configuration: f the database name, g the callback (ed0).
package com.google.android.gms.internal.ads;

public final class l6 {
    public final String f;
    public final ed0 g;

    public l6(final String name, final ed0 callback) {
        this.f = name;
        this.g = callback;
    }
}
