/*
 * Opens and validates the SQLite file behind OfferPurchaseDatabase at schema version 1, and hands
 * out a single OfferPurchaseDao created lazily. createOpenHelper gives Room a delegate that
 * creates the pending_offer_purchases table and, on open, checks that the table on disk has the
 * expected columns. The delegate also forwards create, open and destructive-migration events to
 * registered callbacks. The invalidation tracker watches that one table. The database declares no
 * type converters, auto-migrations or auto-migration specs.
 */
package tv.twitch.android.shared.purchaser.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

/**
 * A RoomDatabase implementation holding pending offer purchases.
 *
 * @see OfferPurchaseDatabase
 */
public final class OfferPurchaseDatabase_Impl extends OfferPurchaseDatabase {
    /**
     * Volatile, so the unsynchronized first read in purchaseDao sees a fully constructed DAO
     * published by another thread.
     */
    private volatile OfferPurchaseDao _offerPurchaseDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to Delegate is the schema version that Room compares with the version
        // stored in the file.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // sku is the primary key, and every column except channelId is NOT NULL, so an
                // insert that binds null into any other column fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pending_offer_purchases` (`sku` TEXT NOT NULL, `googleProductType` TEXT NOT NULL, `twitchProductType` TEXT NOT NULL, `twitchOfferId` TEXT NOT NULL, `priceCurrencyCode` TEXT NOT NULL, `channelId` TEXT, PRIMARY KEY(`sku`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // On later opens, Room compares this stored identity hash with the one passed to
                // RoomOpenHelper below, and refuses to open when they differ.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ebf3e970622d239a1c07a2f24df45c1c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs when Room falls back to a destructive migration; callbacks are told only
                // after the table has been dropped.
                _db.execSQL("DROP TABLE IF EXISTS `pending_offer_purchases`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored and the tracker initialized before the callbacks run, so
                // callbacks see a database already reachable through this instance.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each column records its name, type, NOT NULL flag and primary-key position: 1
                // for sku and 0 for the others, with channelId the only nullable one.
                final HashMap<String, TableInfo.Column> _columnsPendingOfferPurchases = new HashMap<String, TableInfo.Column>(6);
                _columnsPendingOfferPurchases.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingOfferPurchases.put("googleProductType", new TableInfo.Column("googleProductType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingOfferPurchases.put("twitchProductType", new TableInfo.Column("twitchProductType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingOfferPurchases.put("twitchOfferId", new TableInfo.Column("twitchOfferId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingOfferPurchases.put("priceCurrencyCode", new TableInfo.Column("priceCurrencyCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingOfferPurchases.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPendingOfferPurchases = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPendingOfferPurchases = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPendingOfferPurchases = new TableInfo("pending_offer_purchases", _columnsPendingOfferPurchases, _foreignKeysPendingOfferPurchases, _indicesPendingOfferPurchases);
                // TableInfo.read inspects the table actually on disk; equals compares columns,
                // foreign keys and indices, so any drift, such as channelId becoming NOT NULL,
                // fails validation with both forms in the message.
                final TableInfo _existingPendingOfferPurchases = TableInfo.read(_db, "pending_offer_purchases");
                if (!_infoPendingOfferPurchases.equals(_existingPendingOfferPurchases)) {
                    return new RoomOpenHelper.ValidationResult(false, "pending_offer_purchases(tv.twitch.android.shared.purchaser.db.OfferPurchaseEntity).\n"
                            + " Expected:\n" + _infoPendingOfferPurchases + "\n"
                            + " Found:\n" + _existingPendingOfferPurchases);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ebf3e970622d239a1c07a2f24df45c1c", "295363715fe622110d181e1b8feb06f8");
        // The open helper built by the configured factory receives this RoomOpenHelper as its
        // callback, so create, upgrade and open events reach the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Empties every table in one transaction, then checkpoints the write-ahead log and vacuums
     * when no outer transaction is open.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the database was built to allow
        // main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `pending_offer_purchases`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so the checkpoint happens even if the delete throws; SQLite rejects
            // VACUUM inside a transaction, which is why the inTransaction check guards it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the database has no full-text shadow tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pending_offer_purchases");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Keyed by the DAO class; the empty list from OfferPurchaseDao_Impl tells Room that no
        // converter instances are needed for it.
        _typeConvertersMap.put(OfferPurchaseDao.class, OfferPurchaseDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list, so Room runs no automatic migrations for this database.
        List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public OfferPurchaseDao purchaseDao() {
        // Double-checked locking: the fast path skips the lock, and the re-check inside it makes
        // two threads racing on the first call create only one DAO and share it.
        if (_offerPurchaseDao != null) {
            return _offerPurchaseDao;
        } else {
            synchronized(this) {
                if(_offerPurchaseDao == null) {
                    _offerPurchaseDao = new OfferPurchaseDao_Impl(this);
                }
                return _offerPurchaseDao;
            }
        }
    }
}
