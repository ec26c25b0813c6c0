/*
 * Caches collectible collection lists as JSON in the SQLite table b_collections, keyed by erc,
 * chain and address, with no user or wallet key, and treats an entry as stale after cacheTtl. A
 * lazily created shared instance owns one CollectionDbHelper; every operation opens the database
 * through it and closes the helper in a finally block. hasCachedCollections first asks isExpired,
 * which reads the newest time_at, and only then loads the list, so a hit costs two queries. Writes
 * go from cacheCollections through saveCollections, which deletes matching rows and inserts one
 * row stamped with the current time. Exceptions are printed and swallowed; isExpired, notably,
 * answers false when its query throws.
 */
package com.melrofen.datacache.collection;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melrofen.api.type.DateTypeAdapter;
import com.melrofen.model.collectibles.OpenSeaCollection;
import com.melrofen.util.Utils;
import com.google.common.reflect.TypeToken;
import com.walletconnect.AppContext;
import com.walletconnect.CollectionDbHelper;
import com.walletconnect.ApiClient2;

import java.util.Date;
import java.util.List;

/**
 * 收藏缓存
 *
 */
public class CollectionsCacheUtil {

    /**
     * Guards only the first creation of instance in getInstance.
     */
    public static Object lock = new Object();
    public static CollectionsCacheUtil instance;

    /**
     * Opened and closed again by every database method below.
     */
    public CollectionDbHelper dbHelper;

    /**
     * In milliseconds: 3600 * 1000 is 3,600,000. The field is public and not final, so a new value
     * affects later isExpired calls.
     */
    public long cacheTtl = 3600 * 1000;

    // 默认缓存时间 60分钟

    public static CollectionsCacheUtil getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new CollectionsCacheUtil();
            }
        }
        return instance;
    }

    /** 取缓存里的收藏 -start */

    public static boolean hasCachedCollections(final String erc, final String chain, final String address) {
        // Checks expiry first, so an old row counts as a miss even though loadCollections would
        // still return it.
        if (getInstance().isExpired(erc, chain, address)) {
            return false;
        }
        List<OpenSeaCollection> openSeaCollections = getCachedCollections(erc, chain, address);
        // Only null is a miss here; an empty list that was saved counts as cached.
        if (openSeaCollections != null) {
            return true;
        }
        return false;
    }

    public static List<OpenSeaCollection> getCachedCollections(final String erc, final String chain, final String address) {
        List<OpenSeaCollection> openSeaCollections = getInstance().loadCollections(erc, chain, address);
        // Both branches give the same value; null means a miss or an error.
        return openSeaCollections != null ? openSeaCollections : null;
    }

    /** 取缓存里的收藏 -end */

    /** 缓存收藏 -start */

    public CollectionsCacheUtil() {
        super();
        dbHelper = new CollectionDbHelper(AppContext.context);
    }

    /**
     * Empties b_collections for every key.
     */
    public void clearAll(){
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String table = "b_collections";
            db.delete(table, null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally{
            closeDatabase();
        }
    }

    /**
     * Runs after each operation; the next getReadableDatabase or getWritableDatabase opens the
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
     * 没有可用的缓存时间或缓存超过 cacheTtl 时视为过期；查询出错时返回 false
     */
    public boolean isExpired(String erc, String chain, String address){
        // No erc check here, unlike loadCollections; an empty chain or address always counts as
        // expired.
        if (Utils.isEmpty(chain) || Utils.isEmpty(address)) {
            return true;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String table = "b_collections";
            String[] columns = null;
            String selection = "erc=? and chain=? and address=?";
            String[] selectionArgs = {erc, chain, address};
            String groupBy = null;
            String having = null;
            String orderBy = "time_at DESC";
            cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);

            // Rows are newest first; a row with an empty or unparsable time_at is skipped and the
            // next older row decides.
            if (cursor.moveToFirst()) {
                do {
                    try {
                        int harvestedAtIndex = cursor.getColumnIndex("time_at");
                        if (harvestedAtIndex >= 0) {
                            String harvestedAtStr = cursor.getString(harvestedAtIndex);
                            if (Utils.isEmpty(harvestedAtStr)) {
                                continue;
                            }

                            DateTypeAdapter dateTypeAdapter = new DateTypeAdapter();
                            // Example with cacheTtl at its default: a row stamped 10:00:00 and
                            // checked at 10:59:59 gives a diff of 3,599,000, which is below
                            // 3,600,000, so it is not expired; at 11:00:00 the diff equals
                            // cacheTtl and it is expired.
                            Date harvestedAt = dateTypeAdapter.parseDate(harvestedAtStr);
                            Date now = new Date();
                            //缓存是否过期
                            long diff = now.getTime() - harvestedAt.getTime();
                            if (diff >= cacheTtl) {
                                return true;
                            }
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext()); //遍历
            }
            // Having no row with a usable timestamp counts as expired.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        // Reached only after the outer catch, so a failing query is reported as not expired.
        return false;
    }

    /**
     * 将收藏存入SQLited
     * @param erc 收藏category
     * @param chain 收藏chain
     * @param address 收藏address
     * @param collections 收藏List
     */
    public void saveCollections(String erc, String chain, String address, List<OpenSeaCollection> collections){
        // erc is not checked, so a row can be saved under an empty erc that loadCollections will
        // never read.
        if (Utils.isEmpty(chain) || Utils.isEmpty(address) || collections == null) {
            return;
        }

        // Deletes earlier rows for the key so that only this write remains; it closes the helper,
        // and the database is opened again below.
        deleteCollections(erc, chain, address);

        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("erc", erc);
            values.put("chain", chain);
            values.put("address", address);
            values.put("collections", ApiClient2.gson.toJson(collections));
            Date theDate = new Date();
            // The newest-first ordering and isExpired both read this value back.
            values.put("time_at", new DateTypeAdapter().dateFormat.format(theDate));
            String table = "b_collections";
            db.insert(table, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return;
    }

    /**
     * 读取收藏缓存
     * @param erc 收藏category
     * @param chain 收藏chain
     * @param address 收藏address
     * @return 收藏缓存
     */
    public List<OpenSeaCollection> loadCollections(final String erc, final String chain, final String address) {
        // Freshness is not checked here; callers that need it must call isExpired, as
        // hasCachedCollections does.
        if (Utils.isEmpty(erc) || Utils.isEmpty(chain) || Utils.isEmpty(address)) {
            return null;
        }

        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            String table = "b_collections";
            String[] columns = null;
            String selection = "erc=? and chain=? and address=?";
            String[] selectionArgs = {erc, chain, address};
            String groupBy = null;
            String having = null;
            String orderBy = "time_at DESC";
            cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);

            if (cursor.moveToFirst()) {
                do {
                    try {
                        int collectionsIndex = cursor.getColumnIndex("collections");
                        if (collectionsIndex >= 0) {
                            String userBandsStr = cursor.getString(collectionsIndex);
                            if (Utils.isEmpty(userBandsStr)) {
                                continue;
                            }
                            // A JSON error is caught by the inner catch and the loop tries the
                            // next older row.
                            return ApiClient2.gson.fromJson(userBandsStr, new TypeToken<List<OpenSeaCollection>>() {}.getType());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
        // Null when there is no match, every row is unusable, or the query failed.
        return null;
    }

    /**
     * 查询收藏缓存数量
     * @param erc 收藏category
     * @param chain 收藏chain
     * @param address 收藏address
     * @return 收藏缓存数量
     */
    public int countCollections(String erc, String chain, String address) {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String table = "b_collections";
            String[] columns = null;
            String selection = "erc=? and chain=? and address=?";
            String[] selectionArgs = {erc, chain, address};
            String groupBy = null;
            String having = null;
            String orderBy = "time_at DESC";
            // Both a failed query and no match give 0.
            Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
            if (cursor == null) {
                return 0;
            }
            try {
                // The inner finally block closes the cursor even though the count is returned from
                // inside the try.
                return cursor.getCount();
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return 0;
    }

    /**
     * 删除收藏缓存
     * @param erc 收藏category
     * @param chain 收藏chain
     * @param address 收藏address
     * @return 是否删除成功
     */
    public int deleteCollections(String erc, String chain, String address) {
        try {
            // countCollections closes the helper itself, so the next query opens it again.
            if (countCollections(erc, chain, address) == 0) {
                return -1;
            }
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String table = "b_collections";
            String[] columns = null;
            String selection = "erc=? and chain=? and address=?";
            String[] selectionArgs = {erc, chain, address};
            String groupBy = null;
            String having = null;
            String orderBy = null;
            Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
            // Checks again that a row exists before the database is opened for writing.
            boolean hasRow = cursor.moveToFirst();
            cursor.close();
            if (hasRow) {
                db = dbHelper.getWritableDatabase();
                // Removes every row for the key, not just the newest one.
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
     * 将收藏存入SQLited
     * @param erc 收藏category
     * @param chain 收藏chain
     * @param address 收藏address
     * @param collections 收藏List
     */
    public void cacheCollections(String erc, String chain, String address, List<OpenSeaCollection> collections) {
        // An empty list passes both checks and is cached, so a later hasCachedCollections call
        // answers true for it.
        if (collections == null) {
            return;
        }
        if (Utils.isEmpty(chain) || Utils.isEmpty(address)) {
            return;
        }
        // Erc is passed on unchecked, as in saveCollections.
        getInstance().saveCollections(erc, chain, address, collections);
    }

    /** 缓存收藏 -end */
}
