/*
 * Opens the swap_tokens.db SQLite database and creates the swap_token_list table, which holds
 * token rows keyed by chain and address.
 */
package com.walletconnect;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TokenListDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "swap_tokens.db";

    private static final int version = 1;

    public TokenListDbHelper(Context context) {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column but _id is TEXT, including decimals, so readers must parse numeric values
        // themselves.
        db.execSQL("CREATE TABLE IF NOT EXISTS swap_token_list (" +
                "_id INTEGER PRIMARY KEY," +
                "chain_id TEXT," +
                "from_address TEXT," +
                "name TEXT," +
                "symbol TEXT," +
                "contract TEXT," +
                "decimals TEXT," +
                "logo_uri TEXT," +
                "des TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, so stored tokens are lost
        // rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS swap_token_list");
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Routing downgrades through onUpgrade replaces the default behaviour, which throws when
        // the stored version is higher.
        onUpgrade(db, oldVersion, newVersion);
    }
}
