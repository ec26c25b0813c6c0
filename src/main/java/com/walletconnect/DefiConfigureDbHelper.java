/*
 * Opens the local SQLite database holding one configuration table, whose rows are keyed by _id and
 * carry chain, id, address, configure and time_at as text.
 */
package com.walletconnect;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DefiConfigureDbHelper extends SQLiteOpenHelper {

    /**
     * Changing this value makes the helper call onUpgrade, which discards every stored row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "bdeficonfigure.db";

    public DefiConfigureDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS b_defi_configure (_id INTEGER PRIMARY KEY,"
                + "chain TEXT,id TEXT,address TEXT,configure TEXT,time_at TEXT)");
    }

    /**
     * Downgrades reuse the upgrade path, so any version change drops the table and recreates it
     * empty. This replaces SQLiteOpenHelper's default, which throws on downgrade.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS b_defi_configure");
        onCreate(db);
    }
}
