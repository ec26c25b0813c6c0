package com.walletconnect;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Schema version 1 is stored in bsystemcoins.db: the system coin list, one row per user and account kind.
 */
public class SystemCoinsDbHelper extends SQLiteOpenHelper {
    public SystemCoinsDbHelper(Context context) {
        super(context, "bsystemcoins.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS b_system_coins (_id INTEGER PRIMARY KEY,uid TEXT,account_type TEXT,coins TEXT,time_at TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The rows are only a cache, so any version change starts from an empty table.
        db.execSQL("DROP TABLE IF EXISTS b_system_coins");
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
