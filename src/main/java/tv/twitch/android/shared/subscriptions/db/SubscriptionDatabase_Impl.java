/*
 * Defines the SQLite schema for two tables of pending subscription purchases, one for plain
 * purchases and one for gift purchases, each keyed by sku, and hands out the DAO objects that read
 * and write them. Opening the database runs through RoomOpenHelper, which calls the delegate built
 * in createOpenHelper to create, drop, validate or open the schema at version 4. Both DAOs share
 * this database instance, its transactions and its invalidation tracker, which watches exactly
 * these two tables. clearAllTables wipes both tables together.
 */
package tv.twitch.android.shared.subscriptions.db;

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

/**
 * Concrete database whose two DAO fields are created lazily, at most once each, by purchaseDao and
 * giftPurchaseDao.
 */
public final class SubscriptionDatabase_Impl extends SubscriptionDatabase {
    /**
     * Volatile so that a DAO published inside the synchronized block is seen fully built by
     * threads that read it on the unlocked fast path.
     */
    private volatile GiftSubscriptionPurchaseDao _giftSubscriptionPurchaseDao;
    private volatile SubscriptionPurchaseDao _subscriptionPurchaseDao;

    /**
     * No automatic migrations are declared, so schema changes must come from explicit migrations
     * or a destructive rebuild.
     */
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Maps each DAO interface to the converter classes its implementation needs, so the base class
     * can check them against the configured converters; the plain purchase DAO reports an empty
     * list.
     */
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(SubscriptionPurchaseDao.class, SubscriptionPurchaseDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(GiftSubscriptionPurchaseDao.class, GiftSubscriptionPurchaseDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 4; the two strings passed after the delegate are the identity hashes
        // RoomOpenHelper compares with the value stored in room_master_table, and the first must
        // equal the one written in createAllTables.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                // sku is the primary key and offer_id is the only column with a default, which
                // must match the default given for offer_id in onValidateSchema or validation
                // fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pending_subscription_purchases` (`sku` TEXT NOT NULL, `product_id` TEXT NOT NULL, `offer_id` TEXT NOT NULL DEFAULT '', `channel_id` TEXT NOT NULL, `channel_display_name` TEXT NOT NULL, `price_normalized` INTEGER NOT NULL, `price_currency_code` TEXT NOT NULL, PRIMARY KEY(`sku`))");
                // Only quantity, recipient_id and recipient_display_name may be NULL; the Column
                // entries in onValidateSchema mirror these NOT NULL flags.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pending_gift_subscription_purchases` (`sku` TEXT NOT NULL, `product_id` TEXT NOT NULL, `offer_id` TEXT NOT NULL DEFAULT '', `gift_type` TEXT NOT NULL, `quantity` INTEGER, `channel_id` TEXT NOT NULL, `channel_display_name` TEXT NOT NULL, `recipient_id` TEXT, `recipient_display_name` TEXT, `price_normalized` INTEGER NOT NULL, `price_currency_code` TEXT NOT NULL, `is_anonymous` INTEGER NOT NULL, PRIMARY KEY(`sku`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema identity under the fixed row id 42; INSERT OR REPLACE keeps a
                // single row when this runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '71ab6e16be2e3821215330443a925cbc')");
            }

            // Used for destructive migration: drops only the two data tables, then tells each
            // registered callback, in list order, that a destructive migration happened.
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `pending_subscription_purchases`");
                _db.execSQL("DROP TABLE IF EXISTS `pending_gift_subscription_purchases`");
                if (SubscriptionDatabase_Impl.this.mCallbacks != null) {
                    int _size = SubscriptionDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) SubscriptionDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a fresh database, forwarding to each registered
            // callback in order.
            public void onCreate(SupportSQLiteDatabase _db) {
                if (SubscriptionDatabase_Impl.this.mCallbacks != null) {
                    int _size = SubscriptionDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) SubscriptionDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // The database handle and invalidation tracker are set up before the user
                // callbacks run, so a callback's onOpen can already issue queries through this
                // database.
                SubscriptionDatabase_Impl.this.mDatabase = _db;
                SubscriptionDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (SubscriptionDatabase_Impl.this.mCallbacks != null) {
                    int _size = SubscriptionDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) SubscriptionDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears any full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsPendingSubscriptionPurchases = new HashMap<>(7);
                // Primary-key position 1 marks sku as the only key column; every other column uses
                // 0.
                _columnsPendingSubscriptionPurchases.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, 1));
                _columnsPendingSubscriptionPurchases.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, 1));
                _columnsPendingSubscriptionPurchases.put("offer_id", new TableInfo.Column("offer_id", "TEXT", true, 0, "''", 1));
                _columnsPendingSubscriptionPurchases.put("channel_id", new TableInfo.Column("channel_id", "TEXT", true, 0, null, 1));
                _columnsPendingSubscriptionPurchases.put("channel_display_name", new TableInfo.Column("channel_display_name", "TEXT", true, 0, null, 1));
                _columnsPendingSubscriptionPurchases.put("price_normalized", new TableInfo.Column("price_normalized", "INTEGER", true, 0, null, 1));
                _columnsPendingSubscriptionPurchases.put("price_currency_code", new TableInfo.Column("price_currency_code", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPendingSubscriptionPurchases = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPendingSubscriptionPurchases = new HashSet<>(0);
                TableInfo _infoPendingSubscriptionPurchases = new TableInfo("pending_subscription_purchases", _columnsPendingSubscriptionPurchases, _foreignKeysPendingSubscriptionPurchases, _indicesPendingSubscriptionPurchases);
                TableInfo _existingPendingSubscriptionPurchases = TableInfo.read(_db, "pending_subscription_purchases");
                // Any difference in column set, type, nullability, key or default counts as a
                // mismatch, and so do foreign keys or indices on disk, since the expected sets are
                // empty.
                if (!_infoPendingSubscriptionPurchases.equals(_existingPendingSubscriptionPurchases)) {
                    return new RoomOpenHelper.ValidationResult(false, "pending_subscription_purchases(tv.twitch.android.shared.subscriptions.db.SubscriptionPurchaseEntity).\n Expected:\n" + _infoPendingSubscriptionPurchases + "\n Found:\n" + _existingPendingSubscriptionPurchases);
                }
                // Initial capacity 12 matches the twelve columns in the gift table.
                HashMap<String, TableInfo.Column> _columnsPendingGiftSubscriptionPurchases = new HashMap<>(12);
                _columnsPendingGiftSubscriptionPurchases.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, 1));
                _columnsPendingGiftSubscriptionPurchases.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, 1));
                _columnsPendingGiftSubscriptionPurchases.put("offer_id", new TableInfo.Column("offer_id", "TEXT", true, 0, "''", 1));
                _columnsPendingGiftSubscriptionPurchases.put("gift_type", new TableInfo.Column("gift_type", "TEXT", true, 0, null, 1));
                _columnsPendingGiftSubscriptionPurchases.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0, null, 1));
                _columnsPendingGiftSubscriptionPurchases.put("channel_id", new TableInfo.Column("channel_id", "TEXT", true, 0, null, 1));
                _columnsPendingGiftSubscriptionPurchases.put("channel_display_name", new TableInfo.Column("channel_display_name", "TEXT", true, 0, null, 1));
                _columnsPendingGiftSubscriptionPurchases.put("recipient_id", new TableInfo.Column("recipient_id", "TEXT", false, 0, null, 1));
                _columnsPendingGiftSubscriptionPurchases.put("recipient_display_name", new TableInfo.Column("recipient_display_name", "TEXT", false, 0, null, 1));
                _columnsPendingGiftSubscriptionPurchases.put("price_normalized", new TableInfo.Column("price_normalized", "INTEGER", true, 0, null, 1));
                _columnsPendingGiftSubscriptionPurchases.put("price_currency_code", new TableInfo.Column("price_currency_code", "TEXT", true, 0, null, 1));
                _columnsPendingGiftSubscriptionPurchases.put("is_anonymous", new TableInfo.Column("is_anonymous", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPendingGiftSubscriptionPurchases = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPendingGiftSubscriptionPurchases = new HashSet<>(0);
                TableInfo _infoPendingGiftSubscriptionPurchases = new TableInfo("pending_gift_subscription_purchases", _columnsPendingGiftSubscriptionPurchases, _foreignKeysPendingGiftSubscriptionPurchases, _indicesPendingGiftSubscriptionPurchases);
                TableInfo _existingPendingGiftSubscriptionPurchases = TableInfo.read(_db, "pending_gift_subscription_purchases");
                if (!_infoPendingGiftSubscriptionPurchases.equals(_existingPendingGiftSubscriptionPurchases)) {
                    return new RoomOpenHelper.ValidationResult(false, "pending_gift_subscription_purchases(tv.twitch.android.shared.subscriptions.db.GiftSubscriptionPurchaseEntity).\n Expected:\n" + _infoPendingGiftSubscriptionPurchases + "\n Found:\n" + _existingPendingGiftSubscriptionPurchases);
                }
                // Both tables match, so the open goes ahead.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "71ab6e16be2e3821215330443a925cbc", "a983f6bf4daec0b9b221ee702f1482e1");
        // The RoomOpenHelper is installed as the SQLite callback, so the factory's helper routes
        // create, upgrade and open events into the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Empties every table in one transaction, then checkpoints the write-ahead log and vacuums
     * when no outer transaction is open.
     */
    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the deletes, checkpoint and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so either both tables are emptied or, if a
            // statement throws, neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `pending_subscription_purchases`");
            _db.execSQL("DELETE FROM `pending_gift_subscription_purchases`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction so the committed deletes are in the write-ahead log; the
            // returned cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction; when a caller's outer transaction is
            // still open, endTransaction above only closed the nested one, so VACUUM is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views; writes to either listed table notify
        // observers of that table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "pending_subscription_purchases", "pending_gift_subscription_purchases");
    }

    /**
     * Double-checked locking: the unlocked read returns quickly once the DAO exists, and the
     * synchronized recheck ensures two racing first callers still share one instance.
     */
    public SubscriptionPurchaseDao purchaseDao() {
        SubscriptionPurchaseDao subscriptionPurchaseDao;
        if (this._subscriptionPurchaseDao != null) {
            return this._subscriptionPurchaseDao;
        }
        synchronized (this) {
            if (this._subscriptionPurchaseDao == null) {
                this._subscriptionPurchaseDao = new SubscriptionPurchaseDao_Impl(this);
            }
            subscriptionPurchaseDao = this._subscriptionPurchaseDao;
        }
        return subscriptionPurchaseDao;
    }

    /**
     * Same lazy single-instance pattern as purchaseDao, guarded by the same lock on this database.
     */
    public GiftSubscriptionPurchaseDao giftPurchaseDao() {
        GiftSubscriptionPurchaseDao giftSubscriptionPurchaseDao;
        if (this._giftSubscriptionPurchaseDao != null) {
            return this._giftSubscriptionPurchaseDao;
        }
        synchronized (this) {
            if (this._giftSubscriptionPurchaseDao == null) {
                this._giftSubscriptionPurchaseDao = new GiftSubscriptionPurchaseDao_Impl(this);
            }
            giftSubscriptionPurchaseDao = this._giftSubscriptionPurchaseDao;
        }
        return giftSubscriptionPurchaseDao;
    }
}
