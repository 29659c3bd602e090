/*
 * Stores pending bits purchases in one SQLite table and serves them through a single lazily
 * created DAO. createOpenHelper hands RoomOpenHelper a delegate that creates, drops, opens and
 * validates schema version 2, and then builds the platform helper from the configured factory.
 * onOpen records the live database and starts the invalidation tracker before any registered
 * callbacks run. The tracker watches only pending_bits_purchases, which is the same table that
 * clearAllTables empties.
 */
package tv.twitch.android.shared.bits.db;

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

public final class BitsDatabase_Impl extends BitsDatabase {
    /**
     * Volatile so that the unsynchronized null check in purchaseDao sees a DAO that was fully
     * built by another thread.
     */
    private volatile BitsPurchaseDao _bitsPurchaseDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 passed to the delegate is the schema version. The first hash string passed after
        // the delegate is the same value that createAllTables writes into room_master_table, and
        // RoomOpenHelper compares it with the stored value when it opens an existing file.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // sku is the primary key, so the table holds at most one row per sku. channel_id
                // is the only column that accepts NULL, and offer_id falls back to an empty string
                // when no value is given.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pending_bits_purchases` (`sku` TEXT NOT NULL, `bits_amount` INTEGER NOT NULL, `price_normalized` INTEGER NOT NULL, `price_string` TEXT NOT NULL, `price_currency_code` TEXT NOT NULL, `offer_id` TEXT NOT NULL DEFAULT '', `channel_id` TEXT, PRIMARY KEY(`sku`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps the fixed-id row unique even if this runs again against
                // an existing master table.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8870ceb0f7cad14d8aae9f9ad47eb2e8')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on destructive migration. Callbacks are told only after the table is gone,
                // so they see an empty schema.
                _db.execSQL("DROP TABLE IF EXISTS `pending_bits_purchases`");
                if (BitsDatabase_Impl.this.mCallbacks != null) {
                    int size = BitsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) BitsDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (BitsDatabase_Impl.this.mCallbacks != null) {
                    int size = BitsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) BitsDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned first because the invalidation tracker set up on the next
                // line and the onOpen callbacks both work against the open database.
                BitsDatabase_Impl.this.mDatabase = _db;
                BitsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (BitsDatabase_Impl.this.mCallbacks != null) {
                    int size = BitsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) BitsDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // FTS sync triggers are dropped before any migration runs. This schema registers
                // no shadow tables, so nothing depends on them here.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected columns must match the CREATE statement exactly. Each Column holds
                // a name, a type, a not-null flag, a primary-key position (1 only for sku), and a
                // default value, which is "''" for offer_id to match DEFAULT ''.
                HashMap<String, TableInfo.Column> _columnsPendingBitsPurchases = new HashMap<>(7);
                _columnsPendingBitsPurchases.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, 1));
                _columnsPendingBitsPurchases.put("bits_amount", new TableInfo.Column("bits_amount", "INTEGER", true, 0, null, 1));
                _columnsPendingBitsPurchases.put("price_normalized", new TableInfo.Column("price_normalized", "INTEGER", true, 0, null, 1));
                _columnsPendingBitsPurchases.put("price_string", new TableInfo.Column("price_string", "TEXT", true, 0, null, 1));
                _columnsPendingBitsPurchases.put("price_currency_code", new TableInfo.Column("price_currency_code", "TEXT", true, 0, null, 1));
                _columnsPendingBitsPurchases.put("offer_id", new TableInfo.Column("offer_id", "TEXT", true, 0, "''", 1));
                _columnsPendingBitsPurchases.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPendingBitsPurchases = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPendingBitsPurchases = new HashSet<>(0);
                TableInfo _infoPendingBitsPurchases = new TableInfo("pending_bits_purchases", _columnsPendingBitsPurchases, _foreignKeysPendingBitsPurchases, _indicesPendingBitsPurchases);
                TableInfo _existingPendingBitsPurchases = TableInfo.read(_db, "pending_bits_purchases");
                // Any difference in columns, keys or indices fails validation, and the message
                // prints both the expected and the found table layout.
                if (!_infoPendingBitsPurchases.equals(_existingPendingBitsPurchases)) {
                    return new RoomOpenHelper.ValidationResult(false, "pending_bits_purchases(tv.twitch.android.shared.bits.db.BitsPurchaseEntity).\n Expected:\n" + _infoPendingBitsPurchases + "\n Found:\n" + _existingPendingBitsPurchases);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8870ceb0f7cad14d8aae9f9ad47eb2e8", "d7fe755b5a90430045296080bf18a5cd");
        // Only the context, the file name and the callback above go into the helper configuration.
        // The factory that comes with the DatabaseConfiguration decides which helper is built.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Empties every table in one transaction, then checkpoints the write-ahead log and vacuums
     * when no outer transaction is open.
     */
    @Override
    public void clearAllTables() {
        // This throws when called on the main thread, unless main-thread queries are allowed for
        // this database.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `pending_bits_purchases`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller already
            // holds an outer one. In that case the deleted pages stay in the file.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // pending_bits_purchases is the only observed table, and there are no views or FTS shadow
        // tables to map onto it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pending_bits_purchases");
    }

    /**
     * Double-checked locking: the fast path reads the volatile field without a lock, and only the
     * first callers contend for the monitor. The local copy is returned, so the field is read once
     * after the lock.
     */
    @Override
    public BitsPurchaseDao purchaseDao() {
        BitsPurchaseDao _bitsPurchaseDao;
        if (this._bitsPurchaseDao != null) {
            return this._bitsPurchaseDao;
        }
        synchronized (this) {
            if (this._bitsPurchaseDao == null) {
                this._bitsPurchaseDao = new BitsPurchaseDao_Impl(this);
            }
            _bitsPurchaseDao = this._bitsPurchaseDao;
        }
        return _bitsPurchaseDao;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO declares no type converters, so its list is empty.
        _typeConvertersMap.put(BitsPurchaseDao.class, BitsPurchaseDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }
}
