/*
 * Reads and writes rows of pending_bits_purchases for the DAO interface, one row per sku. Each
 * method returns a deferred RxJava source, and the SQL runs on every subscription, not at call
 * time. Writes use statements created in the constructor and reused by acquire and release. The
 * lookup binds its query once when the method is called and maps at most one row into a
 * BitsPurchaseEntity. All work goes through the RoomDatabase passed in, which owns the
 * transactions.
 */
package tv.twitch.android.shared.bits.db;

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

public final class BitsPurchaseDao_Impl implements BitsPurchaseDao {
    private final RoomDatabase __db;
    /**
     * Shared statements are compiled once and handed out through acquire and release, so
     * concurrent callers either reuse one statement or get a fresh one.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;
    private final SharedSQLiteStatement __preparedStmtOfDeletePurchaseBySku;
    private final EntityInsertionAdapter<BitsPurchaseEntity> __insertionAdapterOfBitsPurchaseEntity;

    public BitsPurchaseDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBitsPurchaseEntity = new EntityInsertionAdapter<BitsPurchaseEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes inserting an existing sku overwrite that row rather than fail
                // on the primary key.
                return "INSERT OR REPLACE INTO `pending_bits_purchases` (`sku`,`bits_amount`,`price_normalized`,`price_string`,`price_currency_code`,`offer_id`,`channel_id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BitsPurchaseEntity value) {
                // Bind positions 1 to 7 follow the column order in the INSERT. A null sku, price
                // string or currency code is bound as NULL, and the NOT NULL constraints then make
                // the insert fail.
                if (value.getSku() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSku());
                }
                // bindLong widens the int amounts. For example, 500 bits is stored as the integer
                // 500.
                stmt.bindLong(2, value.getBitsAmount());
                stmt.bindLong(3, value.getPriceNormalized());
                if (value.getPriceString() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPriceString());
                }
                if (value.getPriceCurrencyCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPriceCurrencyCode());
                }
                if (value.getOfferId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getOfferId());
                }
                if (value.getChannelId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getChannelId());
                }
            }
        };
        this.__preparedStmtOfDeletePurchaseBySku = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM pending_bits_purchases WHERE sku = (?)";
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM pending_bits_purchases";
            }
        };
    }

    @Override
    public Completable insertPurchase(final BitsPurchaseEntity purchase) {
        // fromCallable defers the insert until subscription and repeats it on each subscribe. The
        // callable returns null only because Void has no instance.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                BitsPurchaseDao_Impl.this.__db.beginTransaction();
                try {
                    BitsPurchaseDao_Impl.this.__insertionAdapterOfBitsPurchaseEntity.insert(purchase);
                    BitsPurchaseDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    BitsPurchaseDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable deletePurchaseBySku(final String sku) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The statement is bound before the transaction begins. Both the success path and
                // the catch path end the transaction and then release the statement, so it goes
                // back to the pool even when the delete throws.
                SupportSQLiteStatement _stmt = BitsPurchaseDao_Impl.this.__preparedStmtOfDeletePurchaseBySku.acquire();
                String str = sku;
                if (str == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, str);
                }
                BitsPurchaseDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    BitsPurchaseDao_Impl.this.__db.setTransactionSuccessful();
                    BitsPurchaseDao_Impl.this.__db.endTransaction();
                    BitsPurchaseDao_Impl.this.__preparedStmtOfDeletePurchaseBySku.release(_stmt);
                    return null;
                } catch (Throwable th) {
                    BitsPurchaseDao_Impl.this.__db.endTransaction();
                    BitsPurchaseDao_Impl.this.__preparedStmtOfDeletePurchaseBySku.release(_stmt);
                    throw th;
                }
            }
        });
    }

    @Override
    public Maybe<BitsPurchaseEntity> getPurchaseBySku(String sku) {
        // The query object is taken from Room's pool and bound right away with the sku value of
        // this call. Every subscription to the returned Maybe reruns that same bound query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pending_bits_purchases WHERE sku = (?)", 1);
        if (sku == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, sku);
        }
        // When the callable returns null, the Maybe completes empty instead of emitting, so a
        // missing sku gives an empty result rather than an error.
        return Maybe.fromCallable(new Callable<BitsPurchaseEntity>() {
            @Override
            public BitsPurchaseEntity call() throws Exception {
                BitsPurchaseEntity _result = null;
                // The cursor is not copied and no cancellation signal is passed.
                Cursor _cursor = DBUtil.query(BitsPurchaseDao_Impl.this.__db, _statement, false, null);
                try {
                    // Indexes are looked up by name, and any missing column throws before a row is
                    // read.
                    int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
                    int _cursorIndexOfBitsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "bits_amount");
                    int _cursorIndexOfPriceNormalized = CursorUtil.getColumnIndexOrThrow(_cursor, "price_normalized");
                    int _cursorIndexOfPriceString = CursorUtil.getColumnIndexOrThrow(_cursor, "price_string");
                    int _cursorIndexOfPriceCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "price_currency_code");
                    int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_id");
                    int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
                    // Only the first row is read. Because sku is the primary key, at most one row
                    // can match anyway.
                    if (_cursor.moveToFirst()) {
                        String _tmpSku = null;
                        if (!_cursor.isNull(_cursorIndexOfSku)) {
                            _tmpSku = _cursor.getString(_cursorIndexOfSku);
                        }
                        // getInt reads the two INTEGER columns, which are NOT NULL, so there is no
                        // null check as there is for the strings.
                        int _tmpBitsAmount = _cursor.getInt(_cursorIndexOfBitsAmount);
                        int _tmpPriceNormalized = _cursor.getInt(_cursorIndexOfPriceNormalized);
                        String _tmpPriceString = null;
                        if (!_cursor.isNull(_cursorIndexOfPriceString)) {
                            _tmpPriceString = _cursor.getString(_cursorIndexOfPriceString);
                        }
                        String _tmpPriceCurrencyCode = null;
                        if (!_cursor.isNull(_cursorIndexOfPriceCurrencyCode)) {
                            _tmpPriceCurrencyCode = _cursor.getString(_cursorIndexOfPriceCurrencyCode);
                        }
                        String _tmpOfferId = null;
                        if (!_cursor.isNull(_cursorIndexOfOfferId)) {
                            _tmpOfferId = _cursor.getString(_cursorIndexOfOfferId);
                        }
                        String _tmpChannelId = null;
                        if (!_cursor.isNull(_cursorIndexOfChannelId)) {
                            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        }
                        _result = new BitsPurchaseEntity(_tmpSku, _tmpBitsAmount, _tmpPriceNormalized, _tmpPriceString, _tmpPriceCurrencyCode, _tmpOfferId, _tmpChannelId);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is released only when this callable is finalized, so it remains
                // bound and in use for as long as the Maybe can still be subscribed.
                _statement.release();
            }
        });
    }

    /**
     * There are no converters to register, so an empty list is returned.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
