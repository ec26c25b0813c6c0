/*
 * Hands out a compiled SQL statement for a Room database, reusing one cached statement while it is
 * free. acquire claims the cached statement with a compare-and-set; if another caller holds it, a
 * new statement is compiled for that call alone. release clears the flag only when given the
 * cached statement, so callers must pass back exactly what acquire returned. Subclasses supply the
 * SQL through createQuery.
 */
package com.walletconnect;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedStatement {
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public final RoomDatabase database;
    /**
     * volatile so a statement compiled on one thread is seen by the next thread that claims it.
     */
    public volatile SupportSQLiteStatement statement;

    public abstract String createQuery();

    public SharedStatement(RoomDatabase database) {
        this.database = database;
    }

    public final SupportSQLiteStatement createStatement() {
        String query = createQuery();
        return database.compileStatement(query);
    }

    public final SupportSQLiteStatement getStatement(boolean canUseCached) {
        SupportSQLiteStatement statement;
        // The cached statement is compiled lazily on the first claim and kept afterwards.
        if (canUseCached) {
            if (this.statement == null) {
                this.statement = createStatement();
            }
            statement = this.statement;
        } else {
            // Per-call statements are not cached, and release ignores them.
            statement = createStatement();
        }
        return statement;
    }

    public SupportSQLiteStatement acquire() {
        assertNotMainThread();
        // The cached statement is handed out only while no one else holds it.
        return getStatement(inUse.compareAndSet(false, true));
    }

    public void release(SupportSQLiteStatement statement) {
        if (statement == this.statement) {
            inUse.set(false);
        }
    }

    public void assertNotMainThread() {
        database.a();
    }
}
