/*
 * Opens measurement.db at schema version 1 and creates upload_queue on first open; each row holds
 * one batch with its URI, headers, type, retry count and timestamps. Rows are addressed by
 * SQLite's implicit rowid, which deleteBatch and incrementRetryCount match on.
 */
package analytics;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The upload_queue table: batches waiting for an sGTM upload. */
public class QueueDatabase extends SQLiteOpenHelper {
    public final MeasurementApp owner;

    public QueueDatabase(MeasurementApp owner) {
        super(owner.context, "measurement.db", null, 1);
        this.owner = owner;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE upload_queue (app_id TEXT NOT NULL, measurement_batch BLOB NOT NULL,"
                + " upload_uri TEXT NOT NULL, upload_headers TEXT, upload_type INTEGER NOT NULL,"
                + " retry_count INTEGER NOT NULL DEFAULT 0, creation_timestamp INTEGER NOT NULL,"
                + " associated_row_id INTEGER, last_upload_timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void checkOnWorkerThread() {
        owner.worker.check();
    }

    public void checkInitialized() {
        owner.checkReady();
    }

    public SQLiteDatabase openDatabase() {
        // getWritableDatabase opens or creates the file on its first call and reuses it
        // afterwards.
        return getWritableDatabase();
    }

    public BatchUploadRecord toBatchRecord(String appId, long rowId, byte[] batch, String uri, String headers,
            int type, int retryCount, long createdAt, long associatedRowId, long lastUploadAt) {
        // Only appId, rowId, uri and retryCount reach the record; the batch, headers, type and
        // timestamps are dropped.
        return new BatchUploadRecord(appId, rowId, uri, retryCount);
    }

    public void deleteBatch(Long rowId) {
        // A rowid with no row deletes nothing.
        openDatabase().delete("upload_queue", "rowid=?", new String[]{String.valueOf(rowId)});
    }

    public void incrementRetryCount(Long rowId) {
        // The increment runs in SQL, so no read of the old count is needed; a rowid with no row
        // changes nothing.
        openDatabase().execSQL("UPDATE upload_queue SET retry_count = retry_count + 1 WHERE rowid=?", new Object[]{rowId});
    }
}
