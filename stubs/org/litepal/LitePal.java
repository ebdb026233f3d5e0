// Stand-in for LitePal 1.x org.litepal.LitePal (not served by any registry): opens the app's SQLite database.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Set;

public final class LitePal {
    /** The project has no litepal.xml; its database name and version are these. */
    public static final String DB_NAME = "crmbutler.db";
    public static final int DB_VERSION = 1;

    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final Set<String> tables = new HashSet<>();

    private LitePal() {
    }

    /** Must be called once from Application.onCreate, before any model is used. */
    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app == context) return;
        if (helper != null) helper.close();
        context = app;
        tables.clear();
        helper = new SQLiteOpenHelper(app, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The database, with the table made by createSql once per table name. */
    public static synchronized SQLiteDatabase getDatabase(String table, String createSql) {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (tables.add(table)) db.execSQL(createSql);
        return db;
    }
}
