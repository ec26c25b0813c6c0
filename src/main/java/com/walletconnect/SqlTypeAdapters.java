/*
 * Overview: decides once, at class load, whether java.sql is present and publishes matching Gson
 * date support. When the java.sql.Date probe succeeds, the two factories convert a java.util.Date
 * into java.sql.Date or Timestamp by copying its millisecond time, and the three adapter fields
 * take the SqlDate, SqlTime and SqlTimestamp adapters. Otherwise every field is null, so callers
 * must check SQL_SUPPORTED or test for null first.
 */
package com.walletconnect;

import com.google.gson.internal.bind.DefaultDateTypeAdapter;
import com.google.gson.internal.sql.SqlDateTypeAdapter;
import com.google.gson.internal.sql.SqlTimeTypeAdapter;
import com.google.gson.internal.sql.SqlTimestampTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

public final class SqlTypeAdapters {

    public static final boolean SQL_SUPPORTED;
    public static final GsonAdapterProvider SQL_TIMESTAMP_ADAPTER;

    public static DefaultDateTypeAdapter.b<? extends java.util.Date> SQL_DATE_FACTORY;
    public static DefaultDateTypeAdapter.b<? extends java.util.Date> SQL_TIMESTAMP_FACTORY;
    public static GsonAdapterProvider SQL_DATE_ADAPTER;
    public static GsonAdapterProvider SQL_TIME_ADAPTER;

    static {
        // Held in a local so the final SQL_TIMESTAMP_ADAPTER is assigned exactly once, at the end
        // of the block.
        GsonAdapterProvider adapterProvider = null;
        boolean supported = false;

        try {
            // Only the presence of the class is tested; it is never used reflectively.
            Class.forName("java.sql.Date");
            supported = true;
        } catch (ClassNotFoundException e) {
            // java.sql is not available on this platform
        }
        SQL_SUPPORTED = supported;

        if (SQL_SUPPORTED) {
            SQL_DATE_FACTORY = new DefaultDateTypeAdapter.b<Date>(Date.class) {
                @Override
                public Date d(java.util.Date date) {
                    // Only the millisecond value is carried over into the new java.sql.Date.
                    return new Date(date.getTime());
                }
            };
            SQL_TIMESTAMP_FACTORY = new DefaultDateTypeAdapter.b<java.sql.Timestamp>(Timestamp.class) {
                @Override
                public Timestamp d(java.util.Date date) {
                    return new java.sql.Timestamp(date.getTime());
                }
            };
            SQL_DATE_ADAPTER = SqlDateTypeAdapter.b;
            SQL_TIME_ADAPTER = SqlTimeTypeAdapter.b;
            adapterProvider = SqlTimestampTypeAdapter.b;
        } else {
            SQL_DATE_FACTORY = null;
            SQL_TIMESTAMP_FACTORY = null;
            SQL_DATE_ADAPTER = null;
            SQL_TIME_ADAPTER = null;
        }

        SQL_TIMESTAMP_ADAPTER = adapterProvider;
    }
}
