package com.walletconnect;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melrofen.model.Address;

/**
 * The labels (aliases) the user gave addresses, kept on this device in baddresslabels.db, table b_address_labels:
 * one row per address. Transaction rows use it to show a label instead of the raw counterparty address.
 */
public class AddressRepository extends SQLiteOpenHelper {

    public AddressRepository(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context, "baddresslabels.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS b_address_labels (_id INTEGER PRIMARY KEY,address TEXT UNIQUE,alias TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists; nothing to migrate.
    }

    /**
     * The entry saved for this exact address, or null when it has none (or the address is null, or the store can't
     * be read).
     */
    public Address findByAddress(String address) {
        if (address == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query("b_address_labels", new String[]{"address", "alias"},
                    "address=?", new String[]{address}, null, null, null);
            if (!cursor.moveToFirst()) {
                return null;
            }
            Address result = new Address();
            result.setAddress(cursor.getString(0));
            result.setAlias(cursor.getString(1));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
    }
}
