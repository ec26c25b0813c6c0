/*
 * Caches, in the SQLite table b_addresses, the coin address list for one user, coin code and
 * account type, stored as a JSON string with its decimals and a write time. A lazily created
 * shared instance owns one AddressesDbHelper, and each database method opens the database through
 * it and closes the helper in a finally block, so no connection stays open between calls. Writes
 * go from cacheAddresses, which serializes with ApiClient2.gson and takes the uid and account type
 * from User and WalletManager, into saveAddresses, which deletes matching rows before inserting
 * one. Reads go through getCachedAddresses and loadAddresses, which return the newest usable row
 * or null. Exceptions are printed and swallowed, so failures surface only as null, 0 or -1.
 */
package com.melrofen.datacache.addresses;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melrofen.api.type.DateTypeAdapter;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.EthereumAddressList;
import com.melrofen.model.User;
import com.melrofen.util.Utils;
import com.google.common.reflect.TypeToken;
import com.walletconnect.AddressesDbHelper;
import com.walletconnect.AppContext;
import com.walletconnect.ApiClient2;
import com.walletconnect.WalletManager;

import java.util.Date;
import java.util.List;

/**
 * 代币地址缓存工具
 *
 */
public class AddressesCacheUtil {

    /**
     * Monitor used only by getInstance, so that two threads cannot each construct an instance on
     * first use.
     */
    public static Object lock = new Object();
    public static AddressesCacheUtil instance;

    /**
     * Opened and closed again by every database method below; the constructor sets it and nothing
     * else replaces it.
     */
    public AddressesDbHelper dbHelper;

    /**
     * Creates the instance on first call; the constructor reads AppContext.context, so that must
     * be set before the first call.
     */
    public static AddressesCacheUtil getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new AddressesCacheUtil();
            }
        }
        return instance;
    }

    /** 取缓存里的币种地址 -start */

    public static EthereumAddressList getCachedAddresses(String coinCode) {
        // The key is the same one cacheAddresses writes with: the uid turned into text by
        // String.valueOf, and the current wallet name as the account type, so each wallet has its
        // own cache.
        EthereumAddressList ethereumAddressListResult = getInstance().loadAddresses(String.valueOf(User.getInstance().getUid()), coinCode, WalletManager.getInstance().getCurrentName());
        // A row whose JSON decodes to a null address list counts as a miss, just like having no
        // row.
        return ethereumAddressListResult != null && ethereumAddressListResult.getAddresses() != null ? ethereumAddressListResult : null;
    }

    /** 取缓存里的币种地址 -end */

    /** 缓存币种地址 -start */

    public AddressesCacheUtil() {
        super();
        dbHelper = new AddressesDbHelper(AppContext.context);
    }

    /**
     * Removes the rows of every user, coin and account type, not just the current one.
     */
    public void clearAll(){
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String table = "b_addresses";
            db.delete(table, null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally{
            closeDatabase();
        }
    }

    /**
     * Called in the finally block of each operation; later calls to getReadableDatabase or
     * getWritableDatabase open the helper again, so closing it here does not break later calls.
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
     * @return 查询参数数组[uid, coin_code, account_type]
     */
    public String[] buildSelectionArgs(String uid, String coinCode, String accountType) {
        // The order must match the three placeholders in buildSelection, because SQLite binds the
        // arguments by position.
        return new String[] {uid, coinCode, accountType};
    }

    /**
     * 构造查询SQL
     * @return 查询SQL
     */
    public String buildSelection() {
        return "uid=? and coin_code=? and account_type=?";
    }

    /**
     * 将币种地址存入 SQLited
     * @param uid 用户id
     * @param coinCode 币种
     * @param addressesCache 币种地址JSON字符串
     * @param divisibility 精度
     */
    public void saveAddresses(String uid, String coinCode,
                              String addressesCache, int divisibility, String accountType) {
        // If any key or the JSON is empty, the call writes nothing, and it also leaves the old row
        // in place.
        if (Utils.isEmpty(uid) || Utils.isEmpty(coinCode) || Utils.isEmpty(addressesCache) || Utils.isEmpty(accountType)) {
            return;
        }

        // Deleting first keeps at most one row per uid, coin code and account type when writes go
        // through here; this call closes the helper, and the getWritableDatabase below opens it
        // again.
        deleteAddresses(uid, coinCode, accountType);

        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("uid", uid);
            values.put("coin_code", coinCode);
            values.put("addresses", addressesCache);
            // Stored as text, for example 18 becomes "18", and loadAddresses turns it back with
            // Integer.parseInt.
            values.put("decimals", String.valueOf(divisibility));
            values.put("account_type", accountType);
            Date theDate = new Date();
            // The "time_at DESC" ordering in the queries compares these formatted strings as text,
            // so newest-first depends on how this format sorts.
            values.put("time_at", new DateTypeAdapter().dateFormat.format(theDate));

            String table = "b_addresses";
            db.insert(table, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return;
    }

    /**
     * 读取币种地址缓存
     * @param uid 用户id
     * @param coinCode 币种
     * @return 币种地址
     */
    public EthereumAddressList loadAddresses(String uid, String coinCode, String accountType) {
        if (Utils.isEmpty(uid) || Utils.isEmpty(coinCode) || Utils.isEmpty(accountType)) {
            return null;
        }

        Cursor cursor = null;

        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            String table = "b_addresses";
            String[] columns = null;
            String selection = buildSelection();
            String[] selectionArgs = buildSelectionArgs(uid, coinCode, accountType);
            String groupBy = null;
            String having = null;
            String orderBy = "time_at DESC";

            // Rows arrive newest first, so the first usable row is the most recent save.
            cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);

            // Walks the rows until one has both columns, non-empty values, valid JSON and an
            // integer decimals value; rows that fail are skipped rather than ending the search.
            if (cursor.moveToFirst()) {
                do {
                    int addressesIndex = cursor.getColumnIndex("addresses");
                    int divisibilityIndex = cursor.getColumnIndex("decimals");
                    if (addressesIndex >= 0 && divisibilityIndex >= 0) {
                        String addressesStr = cursor.getString(addressesIndex);
                        String divisibilityStr = cursor.getString(divisibilityIndex);
                        if (Utils.isEmpty(addressesStr) || Utils.isEmpty(divisibilityStr)) {
                            // Inside a do-while, continue jumps to the moveToNext condition, so
                            // the next row is tried.
                            continue;
                        }

                        try {
                            // The anonymous TypeToken subclass keeps the generic type
                            // List<CoinAddressInfo>, which Gson needs to build typed elements.
                            List<CoinAddressInfo> addressesResult = ApiClient2.gson.fromJson(addressesStr, new TypeToken<List<CoinAddressInfo>>() {}.getType());
                            int divisibility = Integer.parseInt(divisibilityStr);
                            return new EthereumAddressList(addressesResult, divisibility);
                        } catch (Exception e) {
                            // A bad row only prints its error; the loop goes on to older rows.
                            e.printStackTrace();
                        }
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
        // Reached when nothing matches, no row can be used, or the query failed.
        return null;
    }

    /**
     * 查询币种地址缓存数量
     * @param uid 用户id
     * @param coinCode 币种
     * @return 币种地址缓存数量
     */
    public int countAddresses(String uid, String coinCode, String accountType) {
        // Unlike loadAddresses, the arguments are not checked for emptiness; both a failed query
        // and no match give 0.
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            String table = "b_addresses";
            String[] columns = null;
            String selection = buildSelection();
            String[] selectionArgs = buildSelectionArgs(uid, coinCode, accountType);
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
     * 删除币种地址缓存
     * @param uid 用户id
     * @param coinCode 币种
     * @return 是否删除成功
     */
    public int deleteAddresses(String uid, String coinCode, String accountType) {
        try {
            // countAddresses closes the helper in its finally block, so the database is opened
            // again on the next line.
            if (countAddresses(uid, coinCode, accountType) == 0) {
                return -1;
            }

            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String table = "b_addresses";
            String[] columns = null;
            String selection = buildSelection();
            String[] selectionArgs = buildSelectionArgs(uid, coinCode, accountType);
            String groupBy = null;
            String having = null;
            String orderBy = null;

            Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
            // The second query only confirms that a row exists before the database is opened for
            // writing.
            boolean found = cursor.moveToFirst();
            cursor.close();
            if (found) {
                db = dbHelper.getWritableDatabase();
                // Removes every matching row, not just the newest one.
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
     * 将币种地址 存入 SQLited 的快捷方法
     * @param coinCode 币种
     * @param addresses 币种地址
     * @param divisibility 精度
     */
    public void cacheAddresses(String coinCode, List<CoinAddressInfo> addresses, int divisibility) {
        // Only null is rejected; an empty list serializes to "[]" and is passed on to
        // saveAddresses.
        if (addresses == null) {
            return;
        }
        if (Utils.isEmpty(coinCode)) {
            return;
        }
        try {
            String addressesStr = ApiClient2.gson.toJson(addresses);
            // Uses the same uid and wallet-name key that getCachedAddresses reads with.
            getInstance().saveAddresses(String.valueOf(User.getInstance().getUid()),
                    coinCode,
                    addressesStr,
                    divisibility,
                    WalletManager.getInstance().getCurrentName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 缓存币种地址 -end */
}
