package com.walletconnect;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenListDbHelperTest {

    @Test
    public void cachesTokensAndUpgradeDropsThem() {
        TokenListDbHelper helper = new TokenListDbHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues token = new ContentValues();
        token.put("chain_id", "1");
        token.put("symbol", "USDT");
        token.put("decimals", "6");
        db.insert("swap_token_list", null, token);
        try (Cursor c = db.rawQuery("SELECT symbol, decimals FROM swap_token_list WHERE chain_id = ?", new String[]{"1"})) {
            c.moveToFirst();
            assertEquals("USDT", c.getString(0));
            assertEquals("6", c.getString(1));
        }
        helper.onUpgrade(db, 1, 2);
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM swap_token_list", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
        helper.close();
    }
}
