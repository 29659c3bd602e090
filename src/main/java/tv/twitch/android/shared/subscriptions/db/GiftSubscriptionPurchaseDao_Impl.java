/*
 * Stores, looks up and deletes pending gift subscription purchase rows in a SQLite table through
 * the Room database passed to the constructor. The constructor prepares one insert adapter and two
 * reusable delete statements that all later calls share. Each write method wraps its statement in
 * a transaction inside a Completable, and the lookup returns a Maybe that reads at most one row by
 * sku. No database work runs when a method is called; it runs each time the returned Completable
 * or Maybe is subscribed to, on whatever thread subscribes.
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

public final class GiftSubscriptionPurchaseDao_Impl implements GiftSubscriptionPurchaseDao {
    /**
     * The database that every statement and transaction here runs against; all four methods share
     * it.
     */
    private final RoomDatabase __db;
    /**
     * Writes one entity per insert call, binding its twelve properties to the placeholders of the
     * INSERT statement.
     */
    private final EntityInsertionAdapter<GiftSubscriptionPurchaseEntity> __insertionAdapterOfGiftSubscriptionPurchaseEntity;
    /**
     * Shared statements are compiled once and handed out by acquire; each user must call release
     * afterwards so the next call can reuse the statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;
    private final SharedSQLiteStatement __preparedStmtOfDeletePurchaseBySku;

    public GiftSubscriptionPurchaseDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfGiftSubscriptionPurchaseEntity = new EntityInsertionAdapter<GiftSubscriptionPurchaseEntity>(database) {
            public String createQuery() {
                // OR REPLACE means that a new row clashing with an existing one under the table's
                // key or unique constraints replaces that row instead of failing the insert.
                return "INSERT OR REPLACE INTO `pending_gift_subscription_purchases` (`sku`,`product_id`,`offer_id`,`gift_type`,`quantity`,`channel_id`,`channel_display_name`,`recipient_id`,`recipient_display_name`,`price_normalized`,`price_currency_code`,`is_anonymous`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder positions 1 to 12 follow the column list above, so adding or reordering
            // a column means changing both together. Nullable properties are bound as SQL NULL
            // when absent.
            public void bind(SupportSQLiteStatement stmt, GiftSubscriptionPurchaseEntity value) {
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
                if (value.getGiftType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGiftType());
                }
                if (value.getQuantity() == null) {
                    stmt.bindNull(5);
                } else {
                    // Quantity is a nullable Integer; a present value is widened to long for
                    // binding, while null stays NULL rather than becoming 0.
                    stmt.bindLong(5, (long) value.getQuantity().intValue());
                }
                if (value.getChannelId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getChannelId());
                }
                if (value.getChannelDisplayName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getChannelDisplayName());
                }
                if (value.getRecipientId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getRecipientId());
                }
                if (value.getRecipientDisplayName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getRecipientDisplayName());
                }
                // Price is a primitive and has no null check, so it is always bound as a number.
                stmt.bindLong(10, (long) value.getPriceNormalized());
                if (value.getPriceCurrencyCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPriceCurrencyCode());
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0, which
                // getPurchaseBySku reads back as nonzero versus zero.
                stmt.bindLong(12, value.isAnonymous() ? 1 : 0);
            }
        };
        this.__preparedStmtOfDeletePurchaseBySku = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // A null sku is bound as NULL, and sku = NULL is never true in SQL, so such a call
                // deletes no rows.
                return "DELETE FROM pending_gift_subscription_purchases WHERE sku = (?)";
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM pending_gift_subscription_purchases";
            }
        };
    }

    /**
     * The insert and its transaction run on every subscription, not when this method is called; an
     * exception from the insert reaches the subscriber as an error.
     */
    public Completable insertPurchase(final GiftSubscriptionPurchaseEntity purchase) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                GiftSubscriptionPurchaseDao_Impl.this.__db.beginTransaction();
                try {
                    GiftSubscriptionPurchaseDao_Impl.this.__insertionAdapterOfGiftSubscriptionPurchaseEntity.insert(purchase);
                    // Marking success before endTransaction is what commits; if insert throws,
                    // this step is skipped and endTransaction in the finally block rolls the
                    // insert back.
                    GiftSubscriptionPurchaseDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    GiftSubscriptionPurchaseDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    public Completable deletePurchaseBySku(final String sku) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                // The statement is acquired and bound before the transaction opens. The finally
                // block releases it after the transaction ends, even when the delete throws, so
                // the shared statement goes back for the next caller.
                SupportSQLiteStatement stmt = GiftSubscriptionPurchaseDao_Impl.this.__preparedStmtOfDeletePurchaseBySku.acquire();
                String str = sku;
                if (str == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, str);
                }
                GiftSubscriptionPurchaseDao_Impl.this.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    GiftSubscriptionPurchaseDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    GiftSubscriptionPurchaseDao_Impl.this.__db.endTransaction();
                    GiftSubscriptionPurchaseDao_Impl.this.__preparedStmtOfDeletePurchaseBySku.release(stmt);
                }
            }
        });
    }

    /**
     * Deletes every row in the table; like the other writes, it does nothing until subscribed.
     */
    public Completable clear() {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                SupportSQLiteStatement stmt = GiftSubscriptionPurchaseDao_Impl.this.__preparedStmtOfClear.acquire();
                GiftSubscriptionPurchaseDao_Impl.this.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    GiftSubscriptionPurchaseDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    GiftSubscriptionPurchaseDao_Impl.this.__db.endTransaction();
                    GiftSubscriptionPurchaseDao_Impl.this.__preparedStmtOfClear.release(stmt);
                }
            }
        });
    }

    /**
     * The query is acquired and the sku bound when this method is called, but the query itself
     * only runs on subscription. Maybe.fromCallable turns a null result into an empty completion,
     * so no matching row yields onComplete with no value.
     */
    public Maybe<GiftSubscriptionPurchaseEntity> getPurchaseBySku(String sku) {
        final String str = sku;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pending_gift_subscription_purchases WHERE sku = (?)", 1);
        if (str == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, str);
        }
        return Maybe.fromCallable(new Callable<GiftSubscriptionPurchaseEntity>() {
            // Hands the query back to the pool once this callable is collected.
            protected void finalize() {
                _statement.release();
            }

            public GiftSubscriptionPurchaseEntity call() throws Exception {
                GiftSubscriptionPurchaseEntity _result;
                Boolean _tmp;
                // Each subscription runs the query again with the statement bound above.
                Cursor _cursor = DBUtil.query(GiftSubscriptionPurchaseDao_Impl.this.__db, _statement, false, null);
                try {
                    // Columns are located by name, so their order in SELECT * does not matter; a
                    // renamed or dropped column makes getColumnIndexOrThrow throw, which the
                    // subscriber receives as an error.
                    int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
                    int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
                    int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
                    int _cursorIndexOfGiftType = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_type");
                    int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
                    int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
                    int _cursorIndexOfChannelDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_display_name");
                    int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient_id");
                    int _cursorIndexOfRecipientDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient_display_name");
                    int _cursorIndexOfPriceNormalized = CursorUtil.getColumnIndexOrThrow(_cursor, "price_normalized");
                    int _cursorIndexOfPriceCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "price_currency_code");
                    int _cursorIndexOfIsAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "is_anonymous");
                    // Only the first row is read; if no row matches, _result stays null and the
                    // Maybe completes empty.
                    if (_cursor.moveToFirst()) {
                        String _tmpSku = _cursor.isNull(_cursorIndexOfSku) ? null : _cursor.getString(_cursorIndexOfSku);
                        String _tmpProductId = _cursor.isNull(_cursorIndexOfProductId) ? null : _cursor.getString(_cursorIndexOfProductId);
                        String _tmpOfferId = _cursor.isNull(_cursorIndexOfOfferId) ? null : _cursor.getString(_cursorIndexOfOfferId);
                        String _tmpGiftType = _cursor.isNull(_cursorIndexOfGiftType) ? null : _cursor.getString(_cursorIndexOfGiftType);
                        // Each nullable column is checked with isNull first, so a NULL quantity
                        // comes back as null rather than 0.
                        Integer _tmpQuantity = _cursor.isNull(_cursorIndexOfQuantity) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfQuantity));
                        String _tmpChannelId = _cursor.isNull(_cursorIndexOfChannelId) ? null : _cursor.getString(_cursorIndexOfChannelId);
                        String _tmpChannelDisplayName = _cursor.isNull(_cursorIndexOfChannelDisplayName) ? null : _cursor.getString(_cursorIndexOfChannelDisplayName);
                        String _tmpRecipientId = _cursor.isNull(_cursorIndexOfRecipientId) ? null : _cursor.getString(_cursorIndexOfRecipientId);
                        String _tmpRecipientDisplayName = _cursor.isNull(_cursorIndexOfRecipientDisplayName) ? null : _cursor.getString(_cursorIndexOfRecipientDisplayName);
                        // Price is read without an isNull check because the entity takes it as a
                        // primitive.
                        int _tmpPriceNormalized = _cursor.getInt(_cursorIndexOfPriceNormalized);
                        String _tmpPriceCurrencyCode = _cursor.isNull(_cursorIndexOfPriceCurrencyCode) ? null : _cursor.getString(_cursorIndexOfPriceCurrencyCode);
                        // Any nonzero value maps to true, so the 1 or 0 written by the insert
                        // adapter round-trips to the same flag.
                        if (_cursor.getInt(_cursorIndexOfIsAnonymous) != 0) {
                            _tmp = true;
                        } else {
                            _tmp = false;
                        }
                        _result = new GiftSubscriptionPurchaseEntity(_tmpSku, _tmpProductId, _tmpOfferId, _tmpGiftType, _tmpQuantity, _tmpChannelId, _tmpChannelDisplayName, _tmpRecipientId, _tmpRecipientDisplayName, _tmpPriceNormalized, _tmpPriceCurrencyCode, _tmp.booleanValue());
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally, so it is freed whether the mapping succeeds
                    // or throws.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Returns an empty list because every column maps to a string, an integer or a boolean without
     * a custom type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
