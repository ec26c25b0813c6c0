/*
 * Holds a SQL string with positional arguments and binds them to a SupportSQLiteProgram for the
 * androidx SQLite layer. bindTo passes the stored array to bindArguments, which walks it from
 * position 1. For each value, bindArgument chooses a bind call by its runtime type.
 */
package com.walletconnect;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class SimpleSQLiteQuery implements SupportSQLiteQuery {
    public final Object[] bindArgs;
    public final String sql;

    public SimpleSQLiteQuery(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    @Override
    public int getArgCount() {
        Object[] objArr = this.bindArgs;
        // A query built without arguments reports zero instead of failing on the null array.
        return objArr == null ? 0 : objArr.length;
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        bindArguments(statement, this.bindArgs);
    }

    public SimpleSQLiteQuery(String query) {
        this(query, null);
    }

    /**
     * Null binds NULL, byte[] binds a blob, Float and Double bind as double, Long, Integer, Short
     * and Byte widen to long, String binds text, and Boolean binds 1 or 0; any other type throws
     * IllegalArgumentException.
     */
    public static void bindArgument(SupportSQLiteProgram statement, int position, Object arg) {
        if (arg != null) {
            long longValue;
            if (arg instanceof byte[]) {
                statement.bindBlob(position, (byte[]) arg);
            } else if (arg instanceof Float) {
                statement.bindDouble(position, (double) ((Number) arg).floatValue());
            } else {
                if (arg instanceof Double) {
                    statement.bindDouble(position, ((Number) arg).doubleValue());
                    return;
                }
                if (arg instanceof Long) {
                    longValue = ((Number) arg).longValue();
                } else if (arg instanceof Integer) {
                    longValue = (long) ((Number) arg).intValue();
                } else if (arg instanceof Short) {
                    longValue = (long) ((Number) arg).shortValue();
                } else if (arg instanceof Byte) {
                    longValue = (long) ((Number) arg).byteValue();
                } else {
                    if (arg instanceof String) {
                        statement.bindString(position, (String) arg);
                        return;
                    } else if (arg instanceof Boolean) {
                        statement.bindLong(position, ((Boolean) arg).booleanValue() ? 1 : 0);
                        return;
                    } else {
                        throw new IllegalArgumentException("Cannot bind " + arg + " at index " + position + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                    }
                }
                // Only the four integer types reach here, and they share this single long bind.
                statement.bindLong(position, longValue);
            }
        } else {
            statement.bindNull(position);
        }
    }

    /**
     * A null array binds nothing. For {null, 5, "x"} the calls are bindNull(1), bindLong(2, 5) and
     * bindString(3, "x").
     */
    public static void bindArguments(SupportSQLiteProgram statement, Object[] bindArgs) {
        if (bindArgs != null) {
            // SQLite bind positions start at 1.
            int position = 1;
            for (Object arg : bindArgs) {
                bindArgument(statement, position, arg);
                position++;
            }
        }
    }
}
