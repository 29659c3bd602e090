/*
 * Builds the Room database that holds the frequent_emotes table. It creates and validates that
 * table's schema at version 2, hands out a single lazily created EmotesDao, and wipes the table on
 * request. The open helper's delegate creates the tables on first open and records an identity
 * string in room_master_table. On open, it checks that the existing table matches the expected
 * columns. Invalidation is tracked for frequent_emotes alone, and no automatic migrations or type
 * converters are registered.
 */
package tv.twitch.android.shared.emotes.db;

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

public final class EmotesDatabase_Impl extends EmotesDatabase {
    /**
     * Cached DAO; it is volatile so that a value written under the lock in emotesDao() is visible
     * to threads that read it without the lock.
     */
    private volatile EmotesDao _emotesDao;

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Registers frequent_emotes as the only observed table; the two empty maps mean there are
        // no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "frequent_emotes");
    }

    /**
     * Deletes all rows and then reclaims space; it asserts that it is not running on the main
     * thread before doing any work.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `frequent_emotes`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the log into the main file,
            // and VACUUM runs only when no outer transaction is open, because SQLite rejects
            // VACUUM inside a transaction.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The Delegate argument sets schema version 2, and the first string passed after the
        // delegate matches the value written into room_master_table in createAllTables, so the two
        // must be changed together.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // This DDL must match onValidateSchema column for column: id is the primary key,
                // type is NOT NULL with default '', and owner_id is the only nullable column.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `frequent_emotes` (`id` TEXT NOT NULL, `token` TEXT NOT NULL, `times_used` INTEGER NOT NULL, `time_accessed` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT '', `owner_id` INTEGER, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed row id means that re-creating the tables overwrites
                // the stored identity instead of adding a second row.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e49342dd1f0fd572b2173088a9523bbf')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops the table, then tells each registered callback that a destructive
                // migration happened.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `frequent_emotes`");
                // mCallbacks can be null when no callbacks are registered, so each notification
                // loop checks it first.
                if (EmotesDatabase_Impl.this.mCallbacks != null) {
                    int size = EmotesDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) EmotesDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (EmotesDatabase_Impl.this.mCallbacks != null) {
                    int size = EmotesDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) EmotesDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The open database is stored and invalidation tracking is started before the
                // callbacks run, so their onOpen sees a tracked database.
                EmotesDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                EmotesDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (EmotesDatabase_Impl.this.mCallbacks != null) {
                    int size = EmotesDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) EmotesDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes FTS sync triggers before migrating; onPostMigrate below does nothing
                // afterwards.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Builds the expected description of frequent_emotes and compares it with what SQLite
            // reports; a mismatch returns false with both descriptions in the message. In each
            // Column, the fourth argument is the primary key position (1 for id, 0 elsewhere), and
            // type carries the SQL default ''.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(6);
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
                hashMap.put("times_used", new TableInfo.Column("times_used", "INTEGER", true, 0, null, 1));
                hashMap.put("time_accessed", new TableInfo.Column("time_accessed", "INTEGER", true, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, "''", 1));
                hashMap.put("owner_id", new TableInfo.Column("owner_id", "INTEGER", false, 0, null, 1));
                // No foreign keys and no indices are expected on the table.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("frequent_emotes", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "frequent_emotes");
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "frequent_emotes(tv.twitch.android.shared.emotes.db.EmoteEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "e49342dd1f0fd572b2173088a9523bbf", "a05182c7d1e18026ae9d7135f4dedb08")).build());
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // Returns an empty list, so no automatic migrations are applied.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps EmotesDao to its converter list, which EmotesDao_Impl returns empty.
        HashMap hashMap = new HashMap();
        hashMap.put(EmotesDao.class, EmotesDao_Impl.getRequiredConverters());
        return hashMap;
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the DAO exists, and the second
     * check inside the lock ensures that racing threads create only one EmotesDao_Impl.
     */
    @Override // tv.twitch.android.shared.emotes.db.EmotesDatabase
    public EmotesDao emotesDao() {
        EmotesDao emotesDao;
        if (this._emotesDao != null) {
            return this._emotesDao;
        }
        synchronized (this) {
            if (this._emotesDao == null) {
                this._emotesDao = new EmotesDao_Impl(this);
            }
            emotesDao = this._emotesDao;
        }
        return emotesDao;
    }
}
