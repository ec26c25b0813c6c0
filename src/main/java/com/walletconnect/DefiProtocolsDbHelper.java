package com.walletconnect;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of the DeFi protocol lists that DeFiCacheUtil caches, one table b_defi_protocols.
 */
public class DefiProtocolsDbHelper extends SQLiteOpenHelper {
    public DefiProtocolsDbHelper(Context context) {
        super(context, "bdefiprotocols.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS b_defi_protocols (_id INTEGER PRIMARY KEY,chain TEXT,address TEXT,protocols TEXT,time_at TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so all stored rows are lost.
        db.execSQL("DROP TABLE IF EXISTS b_defi_protocols");
        onCreate(db);
    }
}
