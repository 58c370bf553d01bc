// Stand-in for androidx.sqlite's open helper callback: makes and upgrades the schema.
package com.google.android.gms.internal.ads;

import android.database.sqlite.SQLiteDatabase;

public abstract class ed0 {
    public final int version;

    public ed0(final int version) {
        this.version = version;
    }

    /**
     * Has no onConfigure, onOpen or onDowngrade hooks, unlike androidx's callback.
     */
    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
