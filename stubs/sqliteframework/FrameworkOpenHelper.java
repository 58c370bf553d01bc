// Stand-in for androidx.sqlite's framework open helper: the platform's SQLiteOpenHelper, run by an
// ed0 callback, with the database in the no-backup folder when asked.
package sqliteframework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.gms.internal.ads.ed0;

import java.io.File;

import sqlite.OpenHelper;

public final class FrameworkOpenHelper implements OpenHelper {
    public final SQLiteOpenHelper delegate;

    public FrameworkOpenHelper(final Context context, final String name, final ed0 callback, final boolean useNoBackupDirectory) {
        // Joins the name to the no-backup folder even when it is null, which androidx keeps for an
        // in-memory database; File throws on a null child.
        final String path = useNoBackupDirectory ? new File(context.getNoBackupFilesDir(), name).getAbsolutePath() : name;
        delegate = new SQLiteOpenHelper(context, path, null, callback.version) {
            @Override
            public void onCreate(final SQLiteDatabase db) {
                callback.onCreate(db);
            }

            @Override
            public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
                callback.onUpgrade(db, oldVersion, newVersion);
            }
        };
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return delegate.getWritableDatabase();
    }
}
