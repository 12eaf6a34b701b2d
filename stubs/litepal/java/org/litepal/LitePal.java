package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * STAND-IN for the LitePal library (no registry serves it here): holds the app's SQLite database
 * that DataSupport saves into. The Application initializes it with its Context.
 */
public class LitePal {

    private static Context context;
    private static SQLiteDatabase database;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** The app's database "litepal.db", opened on first use. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(context) was not called");
            }
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
