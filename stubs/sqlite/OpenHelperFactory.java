// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper.Factory.
package sqlite;

import com.google.android.gms.internal.ads.l6;

public interface OpenHelperFactory {
    OpenHelper create(l6 configuration);
}
