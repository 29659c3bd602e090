/*
 * A Room database implementation with one table, ingest_test_results, keyed by IP address.
 * createOpenHelper sets up a RoomOpenHelper delegate at schema version 2. The delegate creates,
 * drops, validates and opens the schema and passes lifecycle events on to registered callbacks.
 * onOpen also records the open database and starts invalidation tracking. The DAO is created
 * lazily, once per database instance. clearAllTables empties the table inside a transaction and
 * then reclaims the space.
 */
package tv.twitch.android.shared.broadcast.ingest.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BroadcastingDatabase_Impl extends BroadcastingDatabase {
    /**
     * Marked volatile so the unsynchronized fast-path read in ingestTestingResultsDao sees a DAO
     * that was fully built under the lock.
     */
    private volatile IngestTestingResultsDao _ingestTestingResultsDao;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // The main-thread check runs before any database work or transaction starts.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ingest_test_results`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if the DELETE throws, so the transaction is never left
            // open. When setTransactionSuccessful was not reached, the delete is rolled back.
            super.endTransaction();
            // A full WAL checkpoint copies pending log pages into the main file before VACUUM. The
            // cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. It is skipped when an outer transaction is
            // still active, for example when clearAllTables is called from within one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, so only ingest_test_results is watched for
        // changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "ingest_test_results");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The argument 2 is the schema version. Opening a file with a different version goes
        // through Room's migration handling instead of createAllTables.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Every column is NOT NULL and ip_address is the primary key, so at most one
                // result row is kept per IP address. This column list must match onValidateSchema
                // exactly or validation fails.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ingest_test_results` (`ip_address` TEXT NOT NULL, `ingest_server_id` INTEGER NOT NULL, `ingest_server_name` TEXT NOT NULL, `ingest_server_url` TEXT NOT NULL, `ingest_server_priority` INTEGER NOT NULL, `ingested_bitrate` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`ip_address`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room compares this stored identity hash with the one passed to RoomOpenHelper
                // when the database opens. This catches a schema change made without a version
                // change.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1aac80b70ac1ea4768df6b6b5fff9199')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ingest_test_results`");
                // Callbacks are notified only after the table is dropped. A null callback list is
                // skipped.
                if (BroadcastingDatabase_Impl.this.mCallbacks != null) {
                    int size = BroadcastingDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) BroadcastingDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (BroadcastingDatabase_Impl.this.mCallbacks != null) {
                    int size = BroadcastingDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) BroadcastingDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The open database is stored and invalidation tracking is set up on it before any
                // onOpen callback runs, so callbacks see a fully prepared instance.
                BroadcastingDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                BroadcastingDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (BroadcastingDatabase_Impl.this.mCallbacks != null) {
                    int size = BroadcastingDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) BroadcastingDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // FTS sync triggers are dropped before migrating. The schema created above has no
                // FTS tables.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The expected schema: ip_address is primary key position 1, every other column
                // has position 0, and all seven columns are not null with no default.
                HashMap hashMap = new HashMap(7);
                hashMap.put("ip_address", new TableInfo.Column("ip_address", "TEXT", true, 1, null, 1));
                hashMap.put("ingest_server_id", new TableInfo.Column("ingest_server_id", "INTEGER", true, 0, null, 1));
                hashMap.put("ingest_server_name", new TableInfo.Column("ingest_server_name", "TEXT", true, 0, null, 1));
                hashMap.put("ingest_server_url", new TableInfo.Column("ingest_server_url", "TEXT", true, 0, null, 1));
                hashMap.put("ingest_server_priority", new TableInfo.Column("ingest_server_priority", "INTEGER", true, 0, null, 1));
                hashMap.put("ingested_bitrate", new TableInfo.Column("ingested_bitrate", "INTEGER", true, 0, null, 1));
                hashMap.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("ingest_test_results", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "ingest_test_results");
                // Any difference from the table read from disk fails validation. The message shows
                // both the expected and the found table info so the mismatch can be compared.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "ingest_test_results(tv.twitch.android.shared.broadcast.ingest.db.IngestTestResultEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "1aac80b70ac1ea4768df6b6b5fff9199", "a455f2e9a40fc1570da5db7588d2e7c0");
        // The open helper factory from the configuration builds the real SQLite helper. The
        // RoomOpenHelper is set as its callback, so schema creation, migration and validation run
        // when the file is opened.
        SupportSQLiteOpenHelper.Configuration.Builder callback = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(callback.build());
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are declared, and getRequiredAutoMigrationSpecs matches this by
        // returning an empty set.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The type converters the DAO needs come from its implementation class, keyed by the DAO
        // interface.
        hashMap.put(IngestTestingResultsDao.class, IngestTestingResultsDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override // tv.twitch.android.shared.broadcast.ingest.db.BroadcastingDatabase
    public IngestTestingResultsDao ingestTestingResultsDao() {
        IngestTestingResultsDao ingestTestingResultsDao;
        // Double-checked lazy creation. The fast path skips the lock once the DAO exists. The
        // second check inside the lock stops two concurrent first calls from creating two
        // instances.
        if (this._ingestTestingResultsDao != null) {
            return this._ingestTestingResultsDao;
        }
        synchronized (this) {
            if (this._ingestTestingResultsDao == null) {
                this._ingestTestingResultsDao = new IngestTestingResultsDao_Impl(this);
            }
            ingestTestingResultsDao = this._ingestTestingResultsDao;
        }
        return ingestTestingResultsDao;
    }
}
