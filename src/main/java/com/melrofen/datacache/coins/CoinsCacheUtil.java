/*
 * Caches token lists as JSON in the SQLite table b_coins, keyed by uid, coin code and account
 * type, with optional address and since_id columns. A lazily created shared instance owns one
 * CoinsDbHelper, and each operation closes the helper in its finally block. Two builders shape the
 * filter: buildSelection and buildSelectionArgs add an address or since_id clause only when that
 * value is non-empty, and they must be called with the same address and sinceId so that
 * placeholders and arguments line up. cacheCoins fills in the current uid and wallet name and
 * saves with no sinceId, while getCachedCoins reads with an empty sinceId, so reads do not filter
 * on since_id. Errors are printed and swallowed.
 */
package com.melrofen.datacache.coins;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melrofen.api.type.DateTypeAdapter;
import com.melrofen.model.User;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.util.Utils;
import com.google.common.reflect.TypeToken;
import com.walletconnect.AppContext;
import com.walletconnect.CoinsDbHelper;
import com.walletconnect.ApiClient2;
import com.walletconnect.WalletManager;

import java.util.Date;
import java.util.List;

/**
 * 币种列表缓存工具
 *
 */
public class CoinsCacheUtil {

    /**
     * Guards only the first creation of instance in getInstance.
     */
    public static Object lock = new Object();
    public static CoinsCacheUtil instance;

    public CoinsDbHelper dbHelper;

    /**
     * Creates the instance on first call; the constructor needs AppContext.context to be set.
     */
    public static CoinsCacheUtil getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new CoinsCacheUtil();
            }
        }
        return instance;
    }

    /** 取缓存里的币种列表 -start */

    public static boolean hasCachedCoins(String coinCode, String address) {
        List<CoinDetail> coins = getCachedCoins(coinCode, address);
        if (coins != null && coins.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * An empty sinceId leaves since_id out of the filter, so a row saved under any since_id can
     * match, and the newest one wins.
     */
    public static List<CoinDetail> getCachedCoins(String coinCode, String address) {
        List<CoinDetail> coinsResult = getInstance().loadCoins(String.valueOf(User.getInstance().getUid()),
                coinCode, address, "", WalletManager.getInstance().getCurrentName());
        // An empty decoded list is reported as null, so callers see it as a miss.
        return coinsResult != null && coinsResult.size() > 0 ? coinsResult : null;
    }

    /** 取缓存里的币种列表 -end */

    /** 缓存币种列表 -start */

    public CoinsCacheUtil() {
        super();
        dbHelper = new CoinsDbHelper(AppContext.context);
    }

    /**
     * Deletes the rows of all users and wallets in b_coins.
     */
    public void clearAll() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String table = "b_coins";
            db.delete(table, null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Runs after every operation; the next getReadableDatabase or getWritableDatabase opens the
     * helper again.
     */
    public void closeDatabase(){
        try {
            if (dbHelper != null) {
                dbHelper.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 构造查询参数
     * @param uid 用户id
     * @param coinCode 币种
     * @param sinceId 代币序号（最后一个代币的序号）
     * @return 查询参数数组[uid, coin_code, (address), (since_id), account_type]
     */
    public String[] buildSelectionArgs(String uid, String coinCode, String address, String sinceId, String accountType) {
        // Example: address "A" and an empty sinceId give {uid, coinCode, "A", accountType}, which
        // fills "uid=? and coin_code=? and address=? and account_type=?" from buildSelection; the
        // order of the two results must stay in step.
        if (Utils.isEmpty(sinceId)) {
            return Utils.isEmpty(address) ? new String[] {uid, coinCode, accountType}
                    : new String[] {uid, coinCode, address, accountType};
        }
        return Utils.isEmpty(address) ? new String[] {uid, coinCode, sinceId, accountType}
                : new String[] {uid, coinCode, address, sinceId, accountType};
    }

    /**
     * 构造查询SQL
     * @param address 地址
     * @param sinceId 代币序号（最后一个代币的序号）
     * @return 查询SQL
     */
    public String buildSelection(String address, String sinceId) {
        // An empty address drops the address filter instead of matching the "" that saveCoins
        // stores, so such a query matches rows for every address.
        if (Utils.isEmpty(sinceId)) {
            return Utils.isEmpty(address) ? "uid=? and coin_code=? and account_type=?"
                    : "uid=? and coin_code=? and address=? and account_type=?";
        }
        return Utils.isEmpty(address) ? "uid=? and coin_code=? and since_id=? and account_type=?"
                : "uid=? and coin_code=? and address=? and since_id=? and account_type=?";
    }

    /**
     * 将币种列表 存入 SQLited
     * @param uid 用户id
     * @param coinCode 币种
     * @param address 地址
     * @param sinceId 代币序号（最后一个代币的序号）
     * @param coins 币种列表
     */
    public void saveCoins(String uid, String coinCode, String address, String sinceId, List<CoinDetail> coins, String accountType) {
        // A null or empty list writes nothing and keeps the old row; coinCode is not checked here.
        if (Utils.isEmpty(uid) || coins == null || coins.size() == 0 || Utils.isEmpty(accountType)) {
            return;
        }

        // Removes the earlier row with the same filter so this insert replaces it; this call
        // closes the helper, and the getWritableDatabase below opens it again.
        deleteCoins(uid, coinCode, address, sinceId, accountType);

        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("uid", uid);
            values.put("coin_code", coinCode);
            // Empty values are stored as "" so that the columns hold text rather than null.
            values.put("address", Utils.isEmpty(address) ? "" : address);
            values.put("since_id", Utils.isEmpty(sinceId) ? "" : sinceId);

            String coinsStr = ApiClient2.gson.toJson(coins);
            values.put("coins", coinsStr);
            values.put("account_type", accountType);

            Date theDate = new Date();
            // The "time_at DESC" ordering compares these formatted strings as text.
            values.put("time_at", new DateTypeAdapter().dateFormat.format(theDate));

            String table = "b_coins";
            db.insert(table, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return;
    }

    /**
     * 读取币种列表缓存
     * @param uid 用户id
     * @param coinCode 币种
     * @param address 地址
     * @param sinceId 代币序号（最后一个代币的序号）
     * @return 币种列表
     */
    public List<CoinDetail> loadCoins(String uid, String coinCode, String address, String sinceId, String accountType) {
        // Only uid and account type are checked; address and sinceId may be empty, and that widens
        // the filter.
        if (Utils.isEmpty(uid) || Utils.isEmpty(accountType)) {
            return null;
        }

        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            String table = "b_coins";
            String[] columns = null;
            String selection = buildSelection(address, sinceId);
            String[] selectionArgs = buildSelectionArgs(uid, coinCode, address, sinceId, accountType);
            String groupBy = null;
            String having = null;
            String orderBy = "time_at DESC";

            // Newest row first, so the first non-empty coins value wins.
            cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);

            if (cursor.moveToFirst()) {
                do {
                    int coinsIndex = cursor.getColumnIndex("coins");
                    if (coinsIndex >= 0) {
                        String coinsStr = cursor.getString(coinsIndex);
                        if (Utils.isEmpty(coinsStr)) {
                            // Inside the do-while, continue moves to the next row through the
                            // moveToNext condition.
                            continue;
                        }
                        // A JSON error is caught by the outer catch, so one bad row ends the
                        // search with null instead of trying older rows.
                        return ApiClient2.gson.fromJson(coinsStr, new TypeToken<List<CoinDetail>>() {}.getType());
                    }
                } while (cursor.moveToNext());	//遍历
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        // Null when there is no match, every row is empty, or an error occurred.
        return null;
    }

    /**
     * 查询币种列表缓存数量
     * @param uid 用户id
     * @param coinCode 币种种类
     * @param address 地址
     * @param sinceId 代币序号（最后一个代币的序号）
     * @return 币种列表缓存数量
     */
    public int countCoins(String uid, String coinCode, String address, String sinceId, String accountType) {
        // Gives 0 both when nothing matches and when the query fails.
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            String table = "b_coins";
            String[] columns = null;
            String selection = buildSelection(address, sinceId);
            String[] selectionArgs = buildSelectionArgs(uid, coinCode, address, sinceId, accountType);
            String groupBy = null;
            String having = null;
            String orderBy = "time_at DESC";

            Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
            if (cursor == null) {
                return 0;
            }

            int count = cursor.getCount();
            cursor.close();
            return count;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return 0;
    }

    /**
     * 删除币种列表缓存
     * @param uid 用户id
     * @param coinCode 币种类型
     * @param address 地址
     * @param sinceId 代币序号（最后一个代币的序号）
     * @return 是否删除成功
     */
    public int deleteCoins(String uid, String coinCode, String address, String sinceId, String accountType) {
        try {
            // countCoins closes the helper itself, so the next line opens the database again.
            if (countCoins(uid, coinCode, address, sinceId, accountType) == 0) {
                return -1;
            }

            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String table = "b_coins";
            String[] columns = null;
            String selection = buildSelection(address, sinceId);
            String[] selectionArgs = buildSelectionArgs(uid, coinCode, address, sinceId, accountType);
            String groupBy = null;
            String having = null;
            String orderBy = null;

            Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
            // Checks again that a row exists before the database is opened for writing.
            boolean found = cursor.moveToFirst();
            cursor.close();
            if (found) {
                db = dbHelper.getWritableDatabase();
                // With an empty address or sinceId, the shared filter deletes rows for every
                // address or since_id under the same uid, coin and account type.
                db.delete(table, selection, selectionArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            closeDatabase();
        }
        return 0;
    }

    /**
     * 将币种列表 存入 SQLited 的快捷方法
     * @param coinCode 币种
     * @param address 地址
     * @param coins 币种列表
     */
    public void cacheCoins(String coinCode, String address, List<CoinDetail> coins) {
        // Unlike cacheAddresses, an empty list is not cached here.
        if (coins == null || coins.size() == 0) {
            return;
        }
        if (Utils.isEmpty(coinCode)) {
            return;
        }
        // A null sinceId is stored as "" by saveCoins; the uid and wallet name match the key that
        // getCachedCoins reads with.
        getInstance().saveCoins(String.valueOf(User.getInstance().getUid()),
                coinCode,
                address,
                null,
                coins,
                WalletManager.getInstance().getCurrentName());
    }

    /** 缓存币种列表 -end */
}
