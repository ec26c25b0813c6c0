/*
 * Pairs a schema version range with a migrate step that subclasses write to move a
 * SupportSQLiteDatabase from startVersion to endVersion.
 */
package com.walletconnect;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class DatabaseMigration {
    final public int startVersion;
    final public int endVersion;

    public DatabaseMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrate(SupportSQLiteDatabase database);
}
