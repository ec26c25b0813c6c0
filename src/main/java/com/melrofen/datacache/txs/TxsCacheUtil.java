/*
 * Caches transaction history as Gson JSON in the b_flow_txs SQLite table, keyed by uid, coin code,
 * optional address, transaction type and account type. Writes come from cacheTxs or
 * cacheTxDetails, which serialize the list and take uid and account type from the current user and
 * WalletManager. They pass to saveTxs, which clears the old row through deleteTxs and countTxs
 * before inserting. Reads go from hasTxs and loadTxs into queryTxs, with the element class chosen
 * by CoinHelper.isTrxChain. buildWhereClause and buildQueryArgs are used together for each query
 * so the placeholder count matches the argument array. Every method that opens the database closes
 * the shared dbHelper when it finishes.
 */
package com.melrofen.datacache.txs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melrofen.api.type.DateTypeAdapter;
import com.melrofen.model.Tx;
import com.melrofen.model.User;
import com.melrofen.trx.model.TxDetail;
import com.melrofen.util.Utils;
import com.google.common.reflect.TypeToken;
import com.walletconnect.AppContext;
import com.walletconnect.ApiClient2;
import com.walletconnect.CoinHelper;
import com.walletconnect.TxsDbHelper;
import com.walletconnect.WalletManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 历史转账/交易数据的本地缓存工具类。
 *
 * <p>读取用 {@link #loadTxs(String, String, int)}，写入用 {@link #cacheTxs} / {@link #cacheTxDetails}。</p>
 *
 * <h3>存储 schema</h3>
 * <p>表 {@code b_flow_txs} 一行包含 {@code uid、coin_code、address、txs_type、txs(json)、account_type、time_at}。</p>
 *
 * <h3>写策略</h3>
 * <p>写入前先按 (uid, coinCode, address, txsType, accountType) 删除已有行，保证每个
 * 「账户 × 币种 × 交易类型」最多保留一份最新缓存。</p>
 *
 * <h3>TRX 系特殊处理</h3>
 * <p>{@code CoinHelper.isTrxChain(chainCode)} 为真的链数据模型是 {@link TxDetail}；
 * 其它链沿用 {@link Tx}。{@link #loadTxs(String, String, int)} / {@link #hasTxs(String, String, int)}
 * 据此判定走哪个反序列化分支。</p>
 *
 * <p>{@link #lock} 只保护单例创建，表内读写方法不加锁。</p>
 */
public class TxsCacheUtil {

    public static Object lock = new Object();

    /**
     * Closed at the end of each table operation; the next operation obtains a new handle through
     * getReadableDatabase or getWritableDatabase.
     */
    public TxsDbHelper dbHelper;

    public static TxsCacheUtil instance = null;

    /**
     * 单例获取（线程安全）。
     */
    public static TxsCacheUtil getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new TxsCacheUtil();
            }
        }
        return instance;
    }

    /**
     * 构造时创建 {@link TxsDbHelper} 用于访问 DB。
     */
    public TxsCacheUtil() {
        dbHelper = new TxsDbHelper(AppContext.context);
    }

    /**
     * 是否存在该链 + 地址 + txsType 下的本地缓存。
     */
    public static boolean hasTxs(String chainCode, String address, int txsType) {

        boolean isTrx = CoinHelper.isTrxChain(chainCode);

        List<?> dataList = loadTxs(chainCode, address, txsType);
        // Both branches apply the same non-empty check, so the answer depends only on what loadTxs
        // returns for the current account.
        return !isTrx ? dataList != null && dataList.size() > 0 : dataList != null && dataList.size() > 0;
    }

    /**
     * 按当前账户取历史交易记录缓存；TRX 系链得到 {@link TxDetail} 列表，其它链得到 {@link Tx} 列表。
     */
    public static <T> List<T> loadTxs(String chainCode, String address, int txsType) {
        // CoinHelper.isTrxChain must give the same answer here as when the data was cached. Otherwise the JSON is
        // read into the other model class.
        Class clazz = CoinHelper.isTrxChain(chainCode) ? TxDetail.class : Tx.class;
        // The caller's element type T is not checked against clazz; assigning a TRX result to
        // List<Tx> compiles but fails when an element is read as Tx.
        TxsCacheUtil controller = TxsCacheUtil.getInstance();
        // uid and account type come from the current user and wallet name, matching the key used
        // by cacheTxs and cacheTxDetails.
        List<T> cachedDatas = controller.queryTxs(String.valueOf(User.getInstance().getUserId()),
                chainCode, address, txsType, WalletManager.getInstance().getCurrentName(), clazz);
        return cachedDatas != null ? cachedDatas : null;
    }

    /**
     * 清空整张 b_flow_txs 表。
     */
    public void clearTable() {
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            // Deletes history for every user, coin and account type.
            sqLiteDatabase.delete("b_flow_txs", null,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb();
        }
    }

    /**
     * 关闭底层 {@link TxsDbHelper}。
     */
    public void closeDb() {
        try {
            if (dbHelper != null)
                dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询参数；address 为空时不含 address。
     */
    public String[] buildQueryArgs(String uid, String chainCode, String address, int txsType, String accountType) {
        // Example: with a null address and txsType 2 the array is {uid, chainCode, "2",
        // accountType}, four values for the four placeholders of the address-less where clause.
        return Utils.isEmpty(address)
                ? new String[]{uid, chainCode, String.valueOf(txsType), accountType}
                : new String[]{uid, chainCode, address, String.valueOf(txsType), accountType};
    }

    /**
     * 查询条件；address 为空时不按 address 过滤。
     */
    public String buildWhereClause(String address) {
        // The address form has five placeholders and the address-less form four, in the same order
        // as buildQueryArgs. With no address, rows for every address under the other keys match.
        return Utils.isEmpty(address)
                ? "uid=? and coin_code=? and txs_type=? and account_type=?"
                : "uid=? and coin_code=? and address=? and txs_type=? and account_type=?";
    }

    /**
     * 把一批交易（已序列化为 JSON 字符串）写入本地。写入前清理同键旧行。
     *
     * @param uid         账户 id
     * @param chainCode   币种 code
     * @param address     地址；为空时存空串
     * @param txsType     交易类型
     * @param txs         已序列化的交易列表 JSON
     * @param accountType 账户类型
     */
    public void saveTxs(String uid, String chainCode, String address, int txsType, String txs, String accountType) {
        // address may be empty, but txs must be non-empty JSON; a serialized empty list "[]" still
        // passes.
        if (Utils.isEmpty(uid) || Utils.isEmpty(chainCode) || Utils.isEmpty(txs) || Utils.isEmpty(accountType)) {
            return;
        }
        // With an empty address the delete is not filtered by address, so it removes the rows of
        // every address under the same uid, coin, type and account before the new row goes in.
        deleteTxs(uid, chainCode, address, txsType, accountType);

        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("uid", uid);
            cv.put("coin_code", chainCode);
            // Stored as empty text instead of null; reads with an empty address do not filter on
            // this column.
            cv.put("address", Utils.isEmpty(address) ? "" : address);
            // Stored as text, in the same String.valueOf form that buildQueryArgs uses to match
            // it.
            cv.put("txs_type", String.valueOf(txsType));
            cv.put("txs", txs);
            cv.put("account_type", accountType);

            String time_at = new DateTypeAdapter().dateFormat.format(new Date());
            cv.put("time_at", time_at);

            // The insert result is not checked; a failure after deleteTxs leaves this key without
            // a cached row.
            sqLiteDatabase.insert("b_flow_txs", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb();
        }
    }

    /**
     * 从本地查交易列表并转换为模型实例。
     *
     * <p>根据传入 {@code clazz}（{@link Tx} 或 {@link TxDetail}）选择反序列化的
     * {@link com.google.common.reflect.TypeToken}；其它 clazz 将返回新建空列表。</p>
     */
    public <T> List<T> queryTxs(String uid, String chainCode, String address, int txsType, String accountType, Class<T> clazz) {
        // address is optional here; without it the newest row across all addresses for the key is
        // returned.
        if (Utils.isEmpty(uid) || Utils.isEmpty(chainCode) || Utils.isEmpty(accountType)) {
            return null;
        }

        Cursor cursor = null;

        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
            // Rows are ordered by time_at text, newest first, so an address-less query returns the
            // most recently written address.
            cursor = sqLiteDatabase.query("b_flow_txs", null,
                    buildWhereClause(address), buildQueryArgs(uid, chainCode, address, txsType, accountType), null,
                    null, "time_at DESC");

            if (cursor.moveToFirst()) {
                do {
                    int cindex = cursor.getColumnIndex("txs");
                    if (cindex >= 0) {
                        String txsStr = cursor.getString(cindex);
                        if (!Utils.isEmpty(txsStr)) {

                            // Identity comparison on the Class object; only Tx and TxDetail get a
                            // typed parse.
                            if (clazz == Tx.class) {
                                Type t = new TypeToken<List<Tx>>() {
                                }.getType();
                                return ApiClient2.gson.fromJson(txsStr, t);
                            } else if (clazz == TxDetail.class) {
                                Type t = new TypeToken<List<TxDetail>>() {
                                }.getType();
                                return ApiClient2.gson.fromJson(txsStr, t);
                            }

                            // Reached only for a clazz other than Tx or TxDetail; the stored JSON
                            // is then not parsed at all.
                            return new ArrayList<T>();
                        }
                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // Query or Gson errors end up here and the method returns null.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDb();
        }
        return null;
    }

    /**
     * 按完整键统计行数（{@link #deleteTxs} 的存在性判断）。
     */
    public int countTxs(String uid, String chainCode, String address, int txsType, String accountType) {
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();

            cursor = sqLiteDatabase.query("b_flow_txs", null,
                    buildWhereClause(address), buildQueryArgs(uid, chainCode, address, txsType, accountType), null,
                    null, "time_at DESC");
            if (cursor == null) {
                return 0;
            }
            // Exceptions also give 0, which deleteTxs reads as nothing to delete.
            return cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDb();
        }
        return 0;
    }

    /**
     * 删除完整键所指向的行。无命中或出错返回 -1，否则返回 0。
     */
    public int deleteTxs(String uid, String chainCode, String address, int txsType, String accountType) {
        try {
            // countTxs closes the helper itself, so the handles below are obtained again.
            int count = countTxs(uid, chainCode, address, txsType, accountType);

            if (count == 0) {
                return -1;
            }

            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
            // Built once and reused for both the check and the delete, so both target the same
            // rows.
            String whereClause = buildWhereClause(address);
            String[] args = buildQueryArgs(uid, chainCode, address, txsType, accountType);
            Cursor cursor = sqLiteDatabase.query("b_flow_txs", null,
                    whereClause, args, null,
                    null, null);

            // The cursor is closed before the delete runs.
            boolean exists = cursor.moveToFirst();
            cursor.close();

            if (exists) {
                sqLiteDatabase = dbHelper.getWritableDatabase();
                sqLiteDatabase.delete("b_flow_txs",
                        whereClause, args);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            closeDb();
        }

        // This 0 also results when the second check finds no row, so 0 means "no error", not "rows
        // removed".
        return 0;
    }

    /**
     * {@code List<Tx>} 的缓存入口：序列化后交给 {@link #saveTxs}。
     */
    public void cacheTxs(String chainCode, String address, List<Tx> txs, int txsType) {
        // address may be null or empty here, and saveTxs then stores it as empty text. An empty
        // list is cached as "[]".
        if (txs == null || Utils.isEmpty(chainCode)) {
            return;
        }

        try {
            TxsCacheUtil controller = TxsCacheUtil.getInstance();
            // The uid comes from the current user and the account type from WalletManager.getInstance().getCurrentName(), the same
            // key that loadTxs reads with.
            controller.saveTxs(String.valueOf(User.getInstance().getUserId()),
                    chainCode, address, txsType, ApiClient2.gson
                            .toJson(txs)
                    , WalletManager.getInstance().getCurrentName());
        } catch (Exception e) {
            // Failures reading the current user or wallet name, or serializing, are printed and
            // ignored, so the write simply does not happen.
            e.printStackTrace();
        }

    }

    /**
     * TRX 系链的缓存入口；逻辑同 {@link #cacheTxs}，差别在于序列化的元素是 {@link TxDetail}。
     */
    public void cacheTxDetails(String chainCode, String address, List<TxDetail> txs, int txsType) {

        // Same checks as cacheTxs: a null list or empty chain code skips the write.
        if (txs == null || Utils.isEmpty(chainCode)) {
            return;
        }

        try {
            TxsCacheUtil controller = TxsCacheUtil.getInstance();
            // Use this for chains where CoinHelper.isTrxChain is true, so loadTxs reads the JSON
            // back as TxDetail.
            controller.saveTxs(String.valueOf(User.getInstance().getUserId()),
                    chainCode, address, txsType, ApiClient2.gson
                            .toJson(txs)
                    , WalletManager.getInstance().getCurrentName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
