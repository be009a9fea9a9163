/*
 * Owns a SQLite database holding room_table_modification_log, plus the state used to report
 * invalidated tables: a statement that clears their marks, an atomic flag and an ordered observer
 * map. The Database opens its one writable connection in its constructor, which creates the log
 * table for a new file. It then serves transaction wrappers and raw queries over that connection.
 * The tracker compiles its refresher only after the Database exists, so the table is there when
 * the statement is compiled.
 */
package invalidation;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.CancellationSignal;

import db.DatabaseTransaction;
import db.SimpleQuery;
import db.SqlRefresher;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** Tells observers the tables marked in room_table_modification_log (TaskRunnable kind 7, when pendingFlag is set). */
public final class InvalidationTracker {
    public final Database database;
    public final SqlRefresher refresher;
    /**
     * Atomic, so threads can set and read it without a lock.
     */
    public final AtomicBoolean pendingFlag = new AtomicBoolean();
    /**
     * A plain LinkedHashMap kept in insertion order; it has no locking of its own.
     */
    public final ObserverMap observers = new ObserverMap();

    public InvalidationTracker(Database database) {
        this.database = database;
        this.refresher = new SqlRefresher(database.db);
    }

    public boolean isReady() {
        // True until the single writable connection is closed.
        return database.db.isOpen();
    }

    /** Observers by key; iterating it gives its entries. */
    public static final class ObserverMap extends LinkedHashMap<Object, InvalidationObserver>
            implements Iterable<Map.Entry<Object, InvalidationObserver>> {
        @Override
        public Iterator<Map.Entry<Object, InvalidationObserver>> iterator() {
            // Entries come in the order observers were first put.
            return entrySet().iterator();
        }
    }

    /** A SQLite database (its own open helper) holding the modification log. */
    public static final class Database extends SQLiteOpenHelper {
        public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        final SQLiteDatabase db;

        /** A null name opens an in-memory database. */
        public Database(Context context, String name) {
            // Version 1 with no cursor factory. onCreate runs only when the file is new, and
            // onUpgrade does nothing.
            super(context, name, null, 1);
            // Opening here runs onCreate for a new database, so the log table exists once the
            // constructor returns. This throws if the database cannot be opened.
            db = getWritableDatabase();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        public Database openHelper() {
            return this;
        }

        public DatabaseTransaction writableDb() {
            return new DatabaseTransaction(db);
        }

        public Cursor query(SimpleQuery query, CancellationSignal signal) {
            // Passes null selection arguments because SimpleQuery carries none. The signal can
            // cancel the query while it runs.
            return db.rawQuery(query.sql, null, signal);
        }
    }
}
