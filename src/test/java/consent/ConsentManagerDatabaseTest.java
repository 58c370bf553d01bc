/*
 * Tests the database that ConsentManager creates: the file goes into the app's no-backup
 * directory, the schema is created only on the first open, and rows survive a reopen. An empty
 * database name throws IllegalArgumentException.
 */
package consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.ed0;
import com.google.android.gms.internal.ads.l6;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void reset() {
        // ConsentManager is a singleton, so it is cleared before and after each test.
        ConsentManager.instance = null;
    }

    private SQLiteDatabase open(String name) {
        // The anonymous subclass creates table t when the database is first made, and its upgrade
        // step does nothing.
        return ConsentManager.getInstance(context).create(new l6(name, new ed0(1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE t (id INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        })).getWritableDatabase();
    }

    @Test
    public void databaseInNoBackupFolderWithSchemaMadeOnce() {
        SQLiteDatabase db = open("c.db");
        assertEquals(new File(context.getNoBackupFilesDir(), "c.db").getAbsolutePath(), db.getPath());
        db.execSQL("INSERT INTO t VALUES (1)");
        db.close();
        // The reopen finds the inserted row; had onCreate run again, creating t a second time
        // would fail.
        db = open("c.db");
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "t"));
        db.close();
    }

    @Test
    public void emptyNameThrows() {
        // The empty name throws while the database is being opened.
        assertThrows(IllegalArgumentException.class, () -> open(""));
    }
}
