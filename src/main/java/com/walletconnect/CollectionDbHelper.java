/*
 * Opens the version-1 SQLite database "bcollections.db" and creates its b_collections table, which
 * holds erc, chain, address, collections and time_at text under an integer key.
 */
package com.walletconnect;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CollectionDbHelper extends SQLiteOpenHelper {
    public CollectionDbHelper(Context context) {
        super(context, "bcollections.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS b_collections (_id INTEGER PRIMARY KEY,erc TEXT,chain TEXT,address TEXT,collections TEXT,time_at TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade, and through onDowngrade a downgrade too, drops the table with every stored
        // row and recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS b_collections");
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
