/*
 * Keeps one cached coin list per (uid, accountType) in the b_system_coins SQLite table, serialized
 * with Gson and stamped with a formatted time_at. loadCoins, hasCachedCoins and cacheCoins take
 * the key from the current user id and the WalletManager current name, then delegate to queryCoins
 * or saveCoins. saveCoins removes the old row through deleteRows, which first consults countRows.
 * Every method that touches the table is synchronized on the singleton and closes the shared
 * dbHelper in its finally block. saveCoins and cacheCoins skip empty lists, and loadCoins turns an
 * empty result into null.
 */
package com.melrofen.datacache.systemcoins;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melrofen.api.type.DateTypeAdapter;
import com.melrofen.model.User;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.util.Utils;
import com.google.common.reflect.TypeToken;
import com.walletconnect.AppContext;
import com.walletconnect.ApiClient2;
import com.walletconnect.SystemCoinsDbHelper;
import com.walletconnect.WalletManager;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * 系统币列表的本地缓存工具类（per uid/accountType）。
 *
 * <h3>与 Txs/DeBank 缓存的差异</h3>
 * <ul>
 *   <li>没有按 chainCode/address 过滤 —— 按账户存一行，里面是全部币种。</li>
 *   <li>没有过期时间判断 —— 写入时覆盖旧行。</li>
 * </ul>
 *
 * <p>实现细节：按 {@code (uid, accountType)} 定位一行，里面存序列化后的币列表，
 * 同时记录 {@code time_at}（仅用于排序）。</p>
 */
public class SystemCoinsCacheUtil {

    /**
     * Guards only singleton creation; the table methods lock on the instance through synchronized
     * instead.
     */
    public static Object lock = new Object();

    /**
     * Closed at the end of every table operation and asked again for a database handle by the next
     * one.
     */
    public SystemCoinsDbHelper dbHelper;

    public static SystemCoinsCacheUtil instance = null;

    /**
     * 构造时创建 {@link SystemCoinsDbHelper}。
     */
    public SystemCoinsCacheUtil() {
        dbHelper = new SystemCoinsDbHelper(AppContext.context);
    }

    /**
     * 取单例对象，加锁惰性创建。
     */
    public static SystemCoinsCacheUtil getInstance() {
        // The check and creation happen under the lock, so concurrent first calls share one
        // instance.
        synchronized (lock) {
            if (instance == null) {
                instance = new SystemCoinsCacheUtil();
            }
        }
        return instance;
    }

    /**
     * 缓存里是否有上次成功写入的币列表。
     */
    public static boolean hasCachedCoins() {
        // True only when the current account's row holds at least one coin.
        List<CoinDetail> list = loadCoins();
        return list != null && list.size() > 0;
    }

    /**
     * 按当前账户（uid + accountType）取出缓存币列表。
     */
    public static List<CoinDetail> loadCoins() {
        SystemCoinsCacheUtil controller = SystemCoinsCacheUtil.getInstance();
        // The key is the current user id plus WalletManager.getInstance().getCurrentName(). Switching account or account type reads
        // a different row.
        List<CoinDetail> cachedDatas = controller.queryCoins(String.valueOf(User.getInstance().getUserId()),
                WalletManager.getInstance().getCurrentName());

        // An empty deserialized list is reported as null, so callers have a single "nothing
        // cached" value.
        return (cachedDatas != null && cachedDatas.size() > 0) ? cachedDatas : null;
    }

    /**
     * 清空整张 b_system_coins 表。
     */
    public synchronized void clearTable() {
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            // Removes the rows of all users and account types, not only the current account's.
            sqLiteDatabase.delete("b_system_coins", null,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb();
        }
    }

    /**
     * 关闭底层 {@link SystemCoinsDbHelper}。
     */
    public void closeDb() {
        // Not synchronized itself; within this class it is called only from the finally blocks of
        // the synchronized methods.
        try {
            if (dbHelper != null)
                dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 覆盖写入当前账户的币列表。
     *
     * <p>写入前先 {@link #deleteRows} 清掉旧行（无则忽略），用 ContentValues 插入新行。
     * {@code coinsJson} 用 {@code ApiClient2.gson} 序列化；{@code time_at} 用
     * {@link DateTypeAdapter} 的格式。列表为空则直接 return。</p>
     */
    public synchronized void saveCoins(String uid, List<CoinDetail> coins, String accountType) {
        // Empty lists are rejected here as well as in cacheCoins, so these paths never store a row
        // holding zero coins.
        if (Utils.isEmpty(uid) || coins == null || coins.size() == 0 || Utils.isEmpty(accountType)) {
            return;
        }
        // Java monitors are reentrant, so this synchronized call runs under the lock saveCoins
        // already holds. Its -1 result for "no old row" is ignored.
        deleteRows(uid, accountType);

        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("uid", uid);
            cv.put("account_type", accountType);

            // Serialized with the same ApiClient2.gson that queryCoins uses to parse with a
            // List<CoinDetail> TypeToken.
            String coinsJson = ApiClient2.gson
                    .toJson(coins);
            cv.put("coins", coinsJson);

            DateTypeAdapter dateTypeAdapter = new DateTypeAdapter();
            // Stored as formatted text, so the DESC ordering in queryCoins compares strings.
            String time_at = dateTypeAdapter.dateFormat.format(new Date());
            cv.put("time_at", time_at);

            sqLiteDatabase.insert("b_system_coins", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb();
        }
    }

    /**
     * 按 (uid, accountType) 查一行，反序列化为 {@code List<CoinDetail>}。无命中返回 null。
     */
    public synchronized List<CoinDetail> queryCoins(String uid, String accountType) {
        // An empty uid or account type returns null without opening the database.
        if (Utils.isEmpty(uid) || Utils.isEmpty(accountType)) {
            return null;
        }

        Cursor cursor = null;

        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
            cursor = sqLiteDatabase.query("b_system_coins", null,
                    "uid=? and account_type=?", new String[]{uid, accountType}, null,
                    null, "time_at DESC");

            // Returns the first row with non-empty coins text, newest first; parse failures fall
            // into the catch and give null.
            if (cursor.moveToFirst()) {
                do {
                    int cindex = cursor.getColumnIndex("coins");
                    if (cindex >= 0) {
                        String coinsStr = cursor.getString(cindex);
                        if (!Utils.isEmpty(coinsStr)) {
                            Type t = new TypeToken<List<CoinDetail>>() {
                            }.getType();
                            return ApiClient2.gson.fromJson(coinsStr, t);
                        }
                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDb();
        }
        return null;
    }

    /**
     * 返回 (uid, accountType) 命中的行数。主要给 {@link #deleteRows} 用作存在性判断。
     */
    public synchronized int countRows(String uid, String accountType) {
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();

            cursor = sqLiteDatabase.query("b_system_coins", null,
                    "uid=? and account_type=?", new String[]{uid, accountType}, null,
                    null, "time_at DESC");
            if (cursor == null) {
                return 0;
            }
            // Serves as the existence check in deleteRows; exceptions also yield 0.
            return cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            closeDb();
        }
        return 0;
    }

    /**
     * 删除 (uid, accountType) 行。无命中或出错返回 -1，否则返回 0。
     */
    public synchronized int deleteRows(String uid, String accountType) {
        try {
            // countRows closes the helper before returning, so the handle below is fetched again.
            int count = countRows(uid, accountType);

            if (count == 0) {
                return -1;
            }

            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();

            Cursor cursor = sqLiteDatabase.query("b_system_coins", null,
                    "uid=? and account_type=?", new String[]{uid, accountType}, null,
                    null, null);

            // The delete runs while this cursor is still open; the cursor is closed afterwards.
            if (cursor.moveToFirst()) {
                sqLiteDatabase = dbHelper.getWritableDatabase();
                // Deletes every row matching (uid, accountType).
                sqLiteDatabase.delete("b_system_coins",
                        "uid=? and account_type=?", new String[]{uid, accountType});
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            closeDb();
        }

        return 0;
    }

    /**
     * 对外写入一行入口，内部绑定当前账户 uid/accountType 再调 {@link #saveCoins(String, List, String)}。
     */
    public void cacheCoins(List<CoinDetail> coins) {
        // Empty lists are dropped before the current user is read, so no key is computed for them.
        if (coins == null || coins.size() == 0) {
            return;
        }

        // The key is built the same way as in loadCoins, so a write is read back only while the
        // same user and wallet name are current.
        SystemCoinsCacheUtil controller = SystemCoinsCacheUtil.getInstance();
        controller.saveCoins(String.valueOf(User.getInstance().getUserId()), coins,
                WalletManager.getInstance().getCurrentName());
    }
}
