/*
 * Wraps one database's transaction calls. Callers run begin, then markSuccessful, then end; end
 * commits only if markSuccessful was called since begin, and otherwise rolls back.
 */
package db;

import android.database.sqlite.SQLiteDatabase;

/** Transactions on a writable database. */
public final class DatabaseTransaction {
    private final SQLiteDatabase db;

    public DatabaseTransaction(SQLiteDatabase db) {
        this.db = db;
    }

    public boolean isInTransaction() {
        return db.inTransaction();
    }

    public void begin() {
        db.beginTransactionNonExclusive();
    }

    public void markSuccessful() {
        db.setTransactionSuccessful();
    }

    public void end() {
        db.endTransaction();
    }
}
