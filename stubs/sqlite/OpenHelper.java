// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper: what a caller needs to open the database.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public interface OpenHelper {
    SQLiteDatabase getWritableDatabase();
}
