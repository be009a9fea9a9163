/*
 * Resets every set invalidated mark in the modification log back to 0.
 */
package db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/** Clears the invalidated marks of the modification log. */
public final class SqlRefresher {
    private final SQLiteStatement statement;

    public SqlRefresher(SQLiteDatabase db) {
        // Compiled once here and reused on each refresh. The log table must already exist when
        // this runs, or compiling fails.
        statement = db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
    }

    public void refresh() {
        statement.executeUpdateDelete();
    }
}
