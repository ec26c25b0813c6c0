/*
 * Deletes rows from the WorkProgress table through Room: onResult removes the row for one work
 * spec id, and onCancel empties the table. Both reuse shared statements prepared in the
 * constructor, acquiring one, running it inside a transaction and releasing it afterwards.
 */
package com.walletconnect;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WorkProgressDao_Impl implements OnResultListener {
    public final RoomDatabase database;

    /**
     * Deletes one row by work_spec_id; its single parameter is bound in onResult.
     */
    public final SharedStatement deleteByIdStatement;

    public final SharedStatement deleteAllStatement;

    public WorkProgressDao_Impl(RoomDatabase __db) {
        this.database = __db;
        new gm<PendingRequest>(__db) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
            }

            @Override
            public void g(SupportSQLiteStatement stmt, PendingRequest value) {
                if (value.key == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.key);
                }
                final byte[] _tmp = RequestState.toByteArray(value.state);
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindBlob(2, _tmp);
                }
            }
        };
        this.deleteByIdStatement = new SharedStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from WorkProgress where work_spec_id=?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM WorkProgress";
                return _query;
            }
        };
    }

    @Override
    public void onResult(String id) {
        // Room's check runs first, before a statement is acquired or a transaction opened.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        // A null id binds NULL, and since work_spec_id = NULL is never true in SQL, no row is
        // deleted.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Reached only if the delete did not throw; otherwise endTransaction rolls the work
            // back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released in finally so the shared statement is returned even when the delete fails.
            deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public void onCancel() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }
}
