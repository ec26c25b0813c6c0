/*
 * Holds one SQL string and its positional arguments in parallel arrays indexed from 1, tagging
 * each slot with a type code, and replays them into another SqlProgram through bindTo. Instances
 * are reused through a shared pool keyed by capacity. obtain takes the smallest pooled instance
 * whose capacity covers the requested argument count, or builds a new one. release puts the
 * instance back, after which the caller must stop using it, since obtain may hand it out again.
 */
package com.walletconnect;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class RoomSqlQuery implements SupportSQLiteQuery, SqlProgram {
    /**
     * Access is guarded by synchronizing on the map itself; it keeps one entry per capacity, so
     * releasing a second instance of a capacity already pooled replaces the first.
     */
    public static final TreeMap<Integer, RoomSqlQuery> pool = new TreeMap<>();
    public final int[] argTypes;
    public final byte[][] blobArgs;
    public int argCount;
    public final int capacity;
    public final double[] doubleArgs;
    public final long[] longArgs;
    public final String[] stringArgs;
    public volatile String sql;

    /**
     * Arrays get capacity + 1 slots because argument indexes start at 1 and slot 0 is never read;
     * a capacity of 3 gives arrays of length 4.
     */
    public RoomSqlQuery(int i) {
        this.capacity = i;
        int i2 = i + 1;
        this.argTypes = new int[i2];
        this.longArgs = new long[i2];
        this.doubleArgs = new double[i2];
        this.stringArgs = new String[i2];
        this.blobArgs = new byte[i2][];
    }

    public static RoomSqlQuery obtain(String str, int i) {
        synchronized (pool) {
            // ceilingEntry picks the smallest capacity not below i; asking for 3 while 2, 5 and 8
            // are pooled takes the 5 and sets argCount to 3.
            Map.Entry<Integer, RoomSqlQuery> ceilingEntry = pool.ceilingEntry(Integer.valueOf(i));
            if (ceilingEntry != null) {
                pool.remove(ceilingEntry.getKey());
                RoomSqlQuery roomSqlQuery = (RoomSqlQuery) ceilingEntry.getValue();
                roomSqlQuery.init(str, i);
                return roomSqlQuery;
            }
        }
        // Built outside the lock, since a new instance is not yet shared.
        RoomSqlQuery roomSqlQuery2 = new RoomSqlQuery(i);
        roomSqlQuery2.init(str, i);
        return roomSqlQuery2;
    }

    @Override
    public void bindBlob(int i, byte[] bArr) {
        this.argTypes[i] = 5;
        this.blobArgs[i] = bArr;
    }

    @Override
    public void bindDouble(int i, double d) {
        this.argTypes[i] = 3;
        this.doubleArgs[i] = d;
    }

    @Override
    public void bindLong(int i, long j) {
        this.argTypes[i] = 2;
        this.longArgs[i] = j;
    }

    @Override
    public void bindNull(int i) {
        this.argTypes[i] = 1;
    }

    @Override
    public void bindString(int i, String str) {
        this.argTypes[i] = 4;
        this.stringArgs[i] = str;
    }

    @Override
    public void close() {
    }

    @Override
    public int getArgCount() {
        return this.argCount;
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    public void init(String str, int i) {
        this.sql = str;
        this.argCount = i;
    }

    public void release() {
        synchronized (pool) {
            pool.put(Integer.valueOf(this.capacity), this);
            trimPool();
        }
    }

    /**
     * Called by release while the pool lock is held; once the pool exceeds 15 entries it removes
     * the largest capacities until 10 remain, so 16 entries lose their 6 largest.
     */
    public static void trimPool() {
        TreeMap treeMap = pool;
        if (treeMap.size() > 15) {
            int size = treeMap.size() - 10;
            Iterator descendingKeySet = treeMap.descendingKeySet().iterator();
            while (true) {
                int i = size - 1;
                if (size > 0) {
                    descendingKeySet.next();
                    descendingKeySet.remove();
                    size = i;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public void bindTo(SqlProgram program) {
        // Walks slots 1 to argCount and forwards each one by its type code: 1 null, 2 long, 3
        // double, 4 string, 5 blob; a slot still at 0 is skipped.
        for (int i = 1; i <= this.argCount; i++) {
            int i2 = this.argTypes[i];
            if (i2 != 1) {
                if (i2 != 2) {
                    if (i2 != 3) {
                        if (i2 != 4) {
                            if (i2 == 5) {
                                program.bindBlob(i, this.blobArgs[i]);
                            }
                        } else {
                            program.bindString(i, this.stringArgs[i]);
                        }
                    } else {
                        program.bindDouble(i, this.doubleArgs[i]);
                    }
                } else {
                    program.bindLong(i, this.longArgs[i]);
                }
            } else {
                program.bindNull(i);
            }
        }
    }
}
