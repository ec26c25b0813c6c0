/*
 * Caches DeFi protocol lists per (chain, address) pair in the b_defi_protocols SQLite table. Each
 * list is stored as Gson JSON together with a formatted insertion time. The static entry points
 * hasValidCache and loadProtocols read through the lazily created singleton: freshness is checked
 * with isExpired, and the list is read with queryProtocols. cacheProtocols hands writes to
 * saveProtocols, which calls deleteRows (itself using countRows) before inserting. Every method
 * that opens the database closes the shared dbHelper in a finally block, so each call obtains a
 * new database handle. Errors are printed and swallowed, so failures show up as null, -1, 0 or a
 * skipped write rather than as exceptions.
 */
package com.melrofen.datacache.debank;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melrofen.api.type.DateTypeAdapter;
import com.melrofen.model.debank.DeBankProtocol;
import com.melrofen.util.Utils;
import com.google.common.reflect.TypeToken;
import com.walletconnect.AppContext;
import com.walletconnect.ApiClient2;
import com.walletconnect.DefiProtocolsDbHelper;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * DeFi 协议列表缓存。
 *
 * <p>数据保存在 sqlite 表 {@code b_defi_protocols}（{@link DefiProtocolsDbHelper}），按 {@code (chain, address)} 各保一条；
 * 每条记录包含序列化后的 {@code protocols} 列表以及插入时间 {@code time_at}。</p>
 *
 * <h3>缓存生命期</h3>
 * <p>受 {@link #cacheExpiryMs} 控制命中有效期（默认 1 小时）：
 * 可用 {@link #isExpired(String, String)} 判断是否过期；
 * {@link #saveProtocols(String, String, java.util.List)} 在写入前会先删除同 (chain, address) 的旧记录，
 * 同时存盘 {@code time_at} 作为过期判定依据。</p>
 *
 * <p>线程安全：内部用 {@link #lock} 监视静态单例的创建；表读写在调用线程执行。</p>
 */
public class DeFiCacheUtil {

    /**
     * Monitor used only by getInstance; the table methods below never synchronize on it.
     */
    public static Object lock = new Object();

    /**
     * Shared by every method of the singleton; closed at the end of each operation and asked for a
     * new database handle on the next one.
     */
    public DefiProtocolsDbHelper dbHelper;

    public static DeFiCacheUtil instance = null;

    /**
     * Freshness window: 60 × 60 × 1000 = 3,600,000 ms. A row written 59 minutes ago (3,540,000 ms)
     * is still fresh; one written exactly 60 minutes ago is expired, because isExpired compares
     * with >=.
     */
    public long cacheExpiryMs = 60L * 60L * 1000L;

    public DeFiCacheUtil() {
        // The helper is built from AppContext.context as it stands when the singleton is first
        // created.
        dbHelper = new DefiProtocolsDbHelper(AppContext.context);
    }

    /**
     * 取单例，惰性创建。
     */
    public static DeFiCacheUtil getInstance() {
        // The null check and assignment sit inside the lock, so two threads racing on first use
        // create only one instance.
        synchronized (lock) {
            if (instance == null) {
                instance = new DeFiCacheUtil();
            }
        }
        return instance;
    }

    /**
     * 缓存未过期且能取出协议列表时返回 {@code true}。
     */
    public static boolean hasValidCache(String chain, String address) {
        // Expiry is checked first, so a stale row is reported as no cache without deserializing
        // its JSON.
        DeFiCacheUtil controller = DeFiCacheUtil.getInstance();
        if (controller.isExpired(chain, address)) {
            return false;
        }
        // Only null counts as missing; an empty list saved as "[]" still makes this true.
        List<DeBankProtocol> cached = loadProtocols(chain, address);
        return cached != null;
    }

    /**
     * 取出 (chain, address) 的缓存协议列表，无则返回 null。
     */
    public static List<DeBankProtocol> loadProtocols(String chain, String address) {
        DeFiCacheUtil controller = DeFiCacheUtil.getInstance();
        // Gives the newest row's list, or null when the keys are empty, nothing matches, or
        // reading fails.
        List<DeBankProtocol> cachedDatas = controller.queryProtocols(chain, address);
        return cachedDatas != null ? cachedDatas : null;
    }

    /**
     * 清空整个协议表。
     */
    public void clearTable() {
        try {
            // Deletes every row for all chains and addresses, whether expired or not.
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            sqLiteDatabase.delete("b_defi_protocols", null,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb();
        }
    }

    /**
     * 关闭底层 {@link DefiProtocolsDbHelper}。
     */
    public void closeDb() {
        // Exceptions from closing are printed and ignored, so they never replace the calling
        // method's own result.
        try {
            if (dbHelper != null)
                dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断指定 (chain, address) 的最新一条缓存条目是否已超期。
     *
     * <p>按 {@code time_at} 降序逐行查找，用 {@link DateTypeAdapter} 解析成 {@link Date}；
     * 解析失败的行跳过，没有可用条目视为已过期；查询本身出错时返回 {@code false}。</p>
     */
    public boolean isExpired(String chain, String address) {
        // An empty key counts as expired, so hasValidCache returns false without touching the
        // database.
        if (Utils.isEmpty(chain) || Utils.isEmpty(address)) {
            return true;
        }

        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
            // Ordering is by the stored text of time_at, newest first.
            cursor = sqLiteDatabase.query("b_defi_protocols", null,
                    "chain=? and address=?", new String[]{chain, address}, null,
                    null, "time_at DESC");

            // Walks the rows until one has a non-empty, parseable time_at; a row whose parse
            // throws is skipped by the inner catch and the loop moves on.
            if (cursor.moveToFirst()) {
                do {
                    try {
                        int cindex = cursor.getColumnIndex("time_at");
                        if (cindex >= 0) {
                            String timeAtStr = cursor.getString(cindex);
                            if (!Utils.isEmpty(timeAtStr)) {
                                DateTypeAdapter dateTypeAdapter = new DateTypeAdapter();
                                Date timeAt = dateTypeAdapter.parseDate(timeAtStr);
                                Date currentTime = new Date();

                                // Example: a row saved at 10:00:00, checked at 10:30:00, gives
                                // 1,800,000 ms, which is below 3,600,000, so it is not expired.
                                long timeDifference = currentTime.getTime()
                                        - timeAt.getTime();
                                // Returns at the first usable row, so only the newest parseable
                                // entry decides.
                                return timeDifference >= cacheExpiryMs;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null)
                cursor.close();
            closeDb();
        }
        // Reached when no row exists or none has a usable time_at, so a missing cache counts as
        // expired.
        return true;
    }

    /**
     * 写入（或覆盖）一条协议列表缓存。
     *
     * <p>流程：先按 (chain, address) 删除所有旧行 → 插入一行 {@code protocols} +
     * {@code time_at=now}。</p>
     */
    public void saveProtocols(String chain, String address,
                              List<DeBankProtocol> protocols) {
        // A null list is ignored, but an empty list is stored.
        if (Utils.isEmpty(chain) || Utils.isEmpty(address) || protocols == null) {
            return;
        }
        // Removing old rows first keeps at most one row per (chain, address). deleteRows closes
        // the helper itself before the insert below reopens it.
        deleteRows(chain, address);

        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("chain", chain);
            cv.put("address", address);
            // This must stay symmetric with ApiClient2.gson.n and the TypeToken in queryProtocols.
            cv.put("protocols", ApiClient2.gson.toJson(protocols));

            DateTypeAdapter dateTypeAdapter = new DateTypeAdapter();
            // Written in the same DateTypeAdapter format that isExpired parses.
            cv.put("time_at", dateTypeAdapter.dateFormat.format(new Date()));

            // The insert result is not checked; since deleteRows already ran, a failed insert
            // leaves the pair with no cached row.
            sqLiteDatabase.insert("b_defi_protocols", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb();
        }
    }

    /**
     * 按 (chain, address) 查最近一条并反序列化 {@code protocols} 字段。
     */
    public List<DeBankProtocol> queryProtocols(String chain, String address) {
        // Empty keys return null without a query.
        if (Utils.isEmpty(chain) || Utils.isEmpty(address)) {
            return null;
        }

        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
            cursor = sqLiteDatabase.query("b_defi_protocols", null,
                    "chain=? and address=?", new String[]{chain, address}, null,
                    null, "time_at DESC");

            // Takes the first row, newest by time_at, whose protocols text is non-empty; rows with
            // empty JSON are skipped.
            if (cursor.moveToFirst()) {
                do {
                    int cindex = cursor.getColumnIndex("protocols");
                    if (cindex >= 0) {
                        String json = cursor.getString(cindex);
                        if (!Utils.isEmpty(json)) {
                            Type t = new TypeToken<List<DeBankProtocol>>() {
                            }.getType();
                            // Gson parse errors fall into the catch below and produce null rather
                            // than an exception.
                            return ApiClient2.gson.fromJson(json, t);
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
     * 同 (chain, address) 命中的行数（通常 0 或 1）。
     */
    public int countRows(String chain, String address) {
        // Unlike queryProtocols, this method does not check the keys for emptiness.
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();

            cursor = sqLiteDatabase.query("b_defi_protocols", null,
                    "chain=? and address=?", new String[]{chain, address}, null,
                    null, "time_at DESC");

            if (cursor == null) {
                return 0;
            }

            // Used by deleteRows to decide whether a delete is needed; the catch path also yields
            // 0.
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
     * 删除 (chain, address) 下的全部行（通常只有 1 行）。无命中或出错返回 -1，否则返回 0。
     */
    public int deleteRows(String chain, String address) {
        try {
            // countRows closes the helper in its finally block, so the database handles below are
            // obtained again.
            int count = countRows(chain, address);

            // Here -1 means there was nothing to delete, not an error; saveProtocols ignores the
            // return value either way.
            if (count == 0) {
                return -1;
            }

            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();

            Cursor cursor = sqLiteDatabase.query("b_defi_protocols", null,
                    "chain=? and address=?", new String[]{chain, address}, null,
                    null, null);

            // A second existence check; this cursor is closed before the delete runs.
            boolean exists = cursor.moveToFirst();
            cursor.close();
            if (exists) {
                sqLiteDatabase = dbHelper.getWritableDatabase();
                // Removes every matching row, not only the newest.
                sqLiteDatabase.delete("b_defi_protocols",
                        "chain=? and address=?", new String[]{chain, address});
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            closeDb();
        }

        return 0;
    }

    /**
     * 校验参数后经单例写入协议列表缓存。
     */
    public void cacheProtocols(String chain, String address,
                               List<DeBankProtocol> protocols) {
        // Same argument checks as saveProtocols, so invalid calls return before the singleton is
        // touched.
        if (protocols == null || Utils.isEmpty(chain) || Utils.isEmpty(address)) {
            return;
        }

        // Writes through the singleton rather than this object, so a separately constructed
        // instance still uses the shared helper.
        DeFiCacheUtil controller = DeFiCacheUtil.getInstance();
        controller.saveProtocols(chain, address, protocols);
    }
}
