/*
 * Reads and writes rows of pending_subscription_purchases for a database passed in at
 * construction. Writes are wrapped as RxJava Completables whose work, including a transaction
 * around each statement, runs only when subscribed, while the sku lookup is a Maybe. Reusable SQL
 * statements are created once in the constructor and borrowed and returned around each execution.
 */
package tv.twitch.android.shared.subscriptions.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for plain subscription purchases; one instance is shared through the database's purchaseDao
 * method.
 */
public final class SubscriptionPurchaseDao_Impl implements SubscriptionPurchaseDao {
    private final RoomDatabase __db;
    /**
     * Adapter holding the insert SQL and the mapping from entity getters to its seven
     * placeholders.
     */
    private final EntityInsertionAdapter<SubscriptionPurchaseEntity> __insertionAdapterOfSubscriptionPurchaseEntity;
    /**
     * Shared statements hand out one compiled statement at a time, so every acquire below is
     * paired with a release in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;
    private final SharedSQLiteStatement __preparedStmtOfDeletePurchaseBySku;

    public SubscriptionPurchaseDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfSubscriptionPurchaseEntity = new EntityInsertionAdapter<SubscriptionPurchaseEntity>(database) {
            public String createQuery() {
                // INSERT OR REPLACE means inserting a purchase whose sku already exists overwrites
                // that row instead of failing.
                return "INSERT OR REPLACE INTO `pending_subscription_purchases` (`sku`,`product_id`,`offer_id`,`channel_id`,`channel_display_name`,`price_normalized`,`price_currency_code`) VALUES (?,?,?,?,?,?,?)";
            }

            // Placeholder numbers follow the column order in the INSERT. A null getter value is
            // bound as NULL; under the REPLACE conflict rule SQLite substitutes the column default
            // for offer_id, while NULL in any other NOT NULL column makes the insert throw.
            public void bind(SupportSQLiteStatement stmt, SubscriptionPurchaseEntity value) {
                if (value.getSku() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSku());
                }
                if (value.getProductId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProductId());
                }
                if (value.getOfferId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getOfferId());
                }
                if (value.getChannelId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getChannelId());
                }
                if (value.getChannelDisplayName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getChannelDisplayName());
                }
                // The price is bound as a 64-bit integer but read back with getInt in
                // getPurchaseBySku.
                stmt.bindLong(6, value.getPriceNormalized());
                if (value.getPriceCurrencyCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPriceCurrencyCode());
                }
            }
        };
        this.__preparedStmtOfDeletePurchaseBySku = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM pending_subscription_purchases WHERE sku = (?)";
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM pending_subscription_purchases";
            }
        };
    }

    /**
     * The entity needs no type converters; the database reports this list in
     * getRequiredTypeConverters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Deletes every row when subscribed; an empty table still completes normally, and the
     * transaction lets the invalidation tracker notify observers of this table.
     */
    public Completable clear() {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    // Releasing in finally returns the statement for reuse even when the delete
                    // throws, in which case the transaction rolls back and the error goes to the
                    // subscriber.
                    __preparedStmtOfClear.release(_stmt);
                }
            }
        });
    }

    /**
     * Binding happens inside call, so each subscription binds the captured sku again; a sku with
     * no row deletes nothing and still completes.
     */
    public Completable deletePurchaseBySku(final String sku) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                SupportSQLiteStatement _stmt = __preparedStmtOfDeletePurchaseBySku.acquire();
                String boundSku = sku;
                if (boundSku == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, boundSku);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeletePurchaseBySku.release(_stmt);
                }
            }
        });
    }

    /**
     * Wraps the single insert in a transaction so the change is committed as a unit and reported
     * to the invalidation tracker.
     */
    public Completable insertPurchase(final SubscriptionPurchaseEntity purchase) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSubscriptionPurchaseEntity.insert(purchase);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * The query is acquired and bound when this method is called, not on subscribe. If no row
     * matches, the callable returns null and Maybe.fromCallable completes empty instead of
     * emitting.
     */
    public Maybe<SubscriptionPurchaseEntity> getPurchaseBySku(String sku) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pending_subscription_purchases WHERE sku = (?)", 1);
        if (sku == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, sku);
        }
        return Maybe.fromCallable(new Callable<SubscriptionPurchaseEntity>() {
            public SubscriptionPurchaseEntity call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved by name once per query; a missing column
                    // throws before any row is read.
                    int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
                    int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
                    int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
                    int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
                    int _cursorIndexOfChannelDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_display_name");
                    int _cursorIndexOfPriceNormalized = CursorUtil.getColumnIndexOrThrow(_cursor, "price_normalized");
                    int _cursorIndexOfPriceCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "price_currency_code");
                    SubscriptionPurchaseEntity _result = null;
                    // Only the first row is read; sku is the primary key, so at most one row can
                    // match.
                    if (_cursor.moveToFirst()) {
                        // Nullable columns are checked with isNull before getString so SQL NULL
                        // maps to a Java null rather than a driver-specific value.
                        String tmpSku = _cursor.isNull(_cursorIndexOfSku) ? null : _cursor.getString(_cursorIndexOfSku);
                        String tmpProductId = _cursor.isNull(_cursorIndexOfProductId) ? null : _cursor.getString(_cursorIndexOfProductId);
                        String tmpOfferId = _cursor.isNull(_cursorIndexOfOfferId) ? null : _cursor.getString(_cursorIndexOfOfferId);
                        String tmpChannelId = _cursor.isNull(_cursorIndexOfChannelId) ? null : _cursor.getString(_cursorIndexOfChannelId);
                        String tmpChannelDisplayName = _cursor.isNull(_cursorIndexOfChannelDisplayName) ? null : _cursor.getString(_cursorIndexOfChannelDisplayName);
                        int tmpPriceNormalized = _cursor.getInt(_cursorIndexOfPriceNormalized);
                        String tmpPriceCurrencyCode = _cursor.isNull(_cursorIndexOfPriceCurrencyCode) ? null : _cursor.getString(_cursorIndexOfPriceCurrencyCode);
                        _result = new SubscriptionPurchaseEntity(tmpSku, tmpProductId, tmpOfferId, tmpChannelId, tmpChannelDisplayName, tmpPriceNormalized, tmpPriceCurrencyCode);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }
}
