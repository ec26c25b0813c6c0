/*
 * Stores and reads long values keyed by string in a Preference table through Room. insert writes
 * one entity with an INSERT OR REPLACE statement prepared by an adapter. getLongValue runs a
 * single-column SELECT and maps the first row to a Long.
 */
package com.walletconnect;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PreferenceDaoImpl implements PreferenceDao {
    public final RoomDatabase __db;

    public final gm<PreferenceEntity> __insertionAdapterOfPreferenceEntity;

    public PreferenceDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter's d() supplies the SQL, and g() binds key to placeholder 1 and longValue to
        // placeholder 2, binding NULL for either one when it is null. On a uniqueness conflict, OR
        // REPLACE replaces the existing row instead of failing.
        this.__insertionAdapterOfPreferenceEntity = new gm<PreferenceEntity>(__db) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            }

            @Override
            public void g(SupportSQLiteStatement statement,
                             PreferenceEntity entity) {
                if (entity.key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.key);
                }
                if (entity.longValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.longValue);
                }
            }
        };
    }

    @Override
    public void insert(final PreferenceEntity preference) {
        __db.b();
        // The adapter call sits between __db.c() and, in finally, __db.g(), so the closing call
        // runs even when h throws. __db.r() is reached only when h returns normally.
        __db.c();
        try {
            __insertionAdapterOfPreferenceEntity.h(preference);
            __db.r();
        } finally {
            __db.g();
        }
    }

    @Override
    public Long getLongValue(final String key) {
        final RoomSqlQuery _statement = RoomSqlQuery.obtain("SELECT long_value FROM Preference where `key`=?", 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        __db.b();
        final Cursor _cursor = DbUtils.query(__db, _statement, false, null);
        try {
            final Long _result;
            // No matching row and a NULL column both give null, so callers can't tell them apart.
            // A null key binds NULL, and key = NULL matches no row under SQL comparison rules, so
            // it also yields null.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getLong(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
