package com.walletconnect;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Schema version 1 is stored in bflowtxs.db: cached transaction lists, one row per user, coin, address, list type and
 * account kind (see TxsCacheUtil).
 */
public class TxsDbHelper extends SQLiteOpenHelper {
    public TxsDbHelper(Context context) {
        super(context, "bflowtxs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS b_flow_txs (_id INTEGER PRIMARY KEY,uid TEXT,coin_code TEXT,address TEXT,txs_type TEXT,txs TEXT,account_type TEXT,time_at TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The rows are only a cache, so any version change starts from an empty table.
        db.execSQL("DROP TABLE IF EXISTS b_flow_txs");
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
