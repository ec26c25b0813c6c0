package com.walletconnect;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Schema version 1 is stored in baddresses.db: cached address lists of a coin, one row per user, coin and account
 * kind (see AddressesCacheUtil).
 */
public class AddressesDbHelper extends SQLiteOpenHelper {
    public AddressesDbHelper(Context context) {
        super(context, "baddresses.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS b_addresses (_id INTEGER PRIMARY KEY,uid TEXT,coin_code TEXT,addresses TEXT,decimals TEXT,account_type TEXT,time_at TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The rows are only a cache, so any version change starts from an empty table.
        db.execSQL("DROP TABLE IF EXISTS b_addresses");
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
