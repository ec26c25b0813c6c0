package com.walletconnect;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Schema version 1 is stored in bcoins.db: the home page's coin lists, one row per user, coin, address, page and account kind.
 */
public class CoinsDbHelper extends SQLiteOpenHelper {
    public CoinsDbHelper(Context context) {
        super(context, "bcoins.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS b_coins (_id INTEGER PRIMARY KEY,uid TEXT,coin_code TEXT,address TEXT,since_id TEXT,coins TEXT,account_type TEXT,time_at TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The rows are only a cache, so any version change starts from an empty table.
        db.execSQL("DROP TABLE IF EXISTS b_coins");
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
