/*
 * Stores pending offer purchases in a SQLite table keyed by sku through Room, and exposes insert,
 * delete-by-sku and lookup-by-sku as RxJava types. The constructor prepares an insertion adapter
 * and two reusable delete statements against the shared RoomDatabase. The insert and delete work
 * runs inside a transaction only when the returned Completable is subscribed. A lookup binds its
 * query immediately but runs it lazily, mapping the first row to an OfferPurchaseEntity or
 * completing empty. The product type is stored as its enum constant name, converted both ways by
 * the two private helpers.
 */
package tv.twitch.android.shared.purchaser.db;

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

import tv.twitch.android.shared.subscriptions.CommerceProductType;

public final class OfferPurchaseDao_Impl implements OfferPurchaseDao {
    private final RoomDatabase __db;
    /**
     * The insert uses OR REPLACE, so inserting an entity whose sku already exists overwrites that
     * row instead of failing.
     */
    private final EntityInsertionAdapter<OfferPurchaseEntity> __insertionAdapterOfOfferPurchaseEntity;
    /**
     * Reuses one compiled statement across calls; acquire and release must pair, as
     * deletePurchaseBySku does in its finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeletePurchaseBySku;
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public OfferPurchaseDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOfferPurchaseEntity = new EntityInsertionAdapter<OfferPurchaseEntity>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the indices 1 to 6 used by bind; reordering one
                // without the other puts values in the wrong columns.
                return "INSERT OR REPLACE INTO `pending_offer_purchases` (`sku`,`googleProductType`,`twitchProductType`,`twitchOfferId`,`priceCurrencyCode`,`channelId`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OfferPurchaseEntity entity) {
                // Each nullable getter gets an explicit bindNull, because bindString does not
                // accept null.
                if (entity.getSku() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getSku());
                }
                if (entity.getGoogleProductType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getGoogleProductType());
                }
                if (entity.getTwitchProductType() == null) {
                    statement.bindNull(3);
                } else {
                    // The product type is written as the enum constant name; for example,
                    // CommerceProductType.Turbo is stored as "Turbo".
                    String _tmp = OfferPurchaseDao_Impl.this.__CommerceProductType_enumToString(entity.getTwitchProductType());
                    statement.bindString(3, _tmp);
                }
                if (entity.getTwitchOfferId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTwitchOfferId());
                }
                if (entity.getPriceCurrencyCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPriceCurrencyCode());
                }
                if (entity.getChannelId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getChannelId());
                }
            }
        };
        this.__preparedStmtOfDeletePurchaseBySku = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM pending_offer_purchases WHERE sku = (?)";
                return _query;
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM pending_offer_purchases";
                return _query;
            }
        };
    }

    @Override
    public Completable insertPurchase(OfferPurchaseEntity entity) {
        // Nothing runs until subscription, and each subscription performs a fresh insert.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls
                // the write back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfOfferPurchaseEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable deletePurchaseBySku(final String sku) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The statement is acquired and the sku bound inside call, so each subscription
                // works on its own acquired statement.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePurchaseBySku.acquire();
                int _argIndex = 1;
                if (sku == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, sku);
                }
                __db.beginTransaction();
                try {
                    // Deleting a sku that is absent affects zero rows; the count is discarded and
                    // the Completable still completes normally.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    // Releasing in finally returns the statement for reuse even when the delete
                    // throws.
                    __preparedStmtOfDeletePurchaseBySku.release(_stmt);
                }
            }
        });
    }

    @Override
    public Maybe<OfferPurchaseEntity> getPurchaseBySku(final String sku) {
        // The sku is the table's primary key, so this query matches at most one row.
        final String _sql = "SELECT * FROM pending_offer_purchases WHERE sku = (?)";
        // Takes a query object from Room's pool, sized for the one argument bound below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The argument is bound now, when the method is called, not at subscription; every
        // subscription reruns the same bound query.
        if (sku == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sku);
        }
        return Maybe.fromCallable(new Callable<OfferPurchaseEntity>() {
            @Override
            public OfferPurchaseEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are located by name, so the mapping does not depend on column order;
                    // a missing column throws.
                    final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
                    final int _cursorIndexOfGoogleProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "googleProductType");
                    final int _cursorIndexOfTwitchProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "twitchProductType");
                    final int _cursorIndexOfTwitchOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "twitchOfferId");
                    final int _cursorIndexOfPriceCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "priceCurrencyCode");
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                    final OfferPurchaseEntity _result;
                    // Only the first row is read; with no row, _result is null, and
                    // Maybe.fromCallable then completes empty instead of emitting an error.
                    if (_cursor.moveToFirst()) {
                        final String _tmpSku;
                        if (_cursor.isNull(_cursorIndexOfSku)) {
                            _tmpSku = null;
                        } else {
                            _tmpSku = _cursor.getString(_cursorIndexOfSku);
                        }
                        final String _tmpGoogleProductType;
                        if (_cursor.isNull(_cursorIndexOfGoogleProductType)) {
                            _tmpGoogleProductType = null;
                        } else {
                            _tmpGoogleProductType = _cursor.getString(_cursorIndexOfGoogleProductType);
                        }
                        final CommerceProductType _tmpTwitchProductType;
                        final String _tmp;
                        // Read without an isNull check because the table declares this column NOT
                        // NULL; the stored name is mapped back to the enum, and unknown text
                        // throws, which reaches the subscriber as onError.
                        _tmp = _cursor.getString(_cursorIndexOfTwitchProductType);
                        _tmpTwitchProductType = __CommerceProductType_stringToEnum(_tmp);
                        final String _tmpTwitchOfferId;
                        if (_cursor.isNull(_cursorIndexOfTwitchOfferId)) {
                            _tmpTwitchOfferId = null;
                        } else {
                            _tmpTwitchOfferId = _cursor.getString(_cursorIndexOfTwitchOfferId);
                        }
                        final String _tmpPriceCurrencyCode;
                        if (_cursor.isNull(_cursorIndexOfPriceCurrencyCode)) {
                            _tmpPriceCurrencyCode = null;
                        } else {
                            _tmpPriceCurrencyCode = _cursor.getString(_cursorIndexOfPriceCurrencyCode);
                        }
                        final String _tmpChannelId;
                        if (_cursor.isNull(_cursorIndexOfChannelId)) {
                            _tmpChannelId = null;
                        } else {
                            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        }
                        _result = new OfferPurchaseEntity(_tmpSku,_tmpGoogleProductType,_tmpTwitchProductType,_tmpTwitchOfferId,_tmpPriceCurrencyCode,_tmpChannelId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is released only when this callable is finalized, not after
                // each run, which keeps the bound query usable for every subscription.
                _statement.release();
            }
        });
    }

    /**
     * Null maps to null, and any constant outside the six listed throws, so a constant added to
     * CommerceProductType must also be added here and in the reverse helper.
     */
    private String __CommerceProductType_enumToString(CommerceProductType _value) {
        if (_value == null) {
            return null;
        } else {
            switch (_value) {
                case Bits: return "Bits";
                case CommunityGift: return "CommunityGift";
                case StandardGift: return "StandardGift";
                case Subscriptions: return "Subscriptions";
                case Turbo: return "Turbo";
                case Unknown: return "Unknown";
                default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
    }

    /**
     * The match is exact and case-sensitive: "Turbo" converts, while "turbo" or an empty string
     * throws.
     */
    private CommerceProductType __CommerceProductType_stringToEnum(String _value) {
        if (_value == null) {
            return null;
        } else {
            switch (_value) {
                case "Bits": return CommerceProductType.Bits;
                case "CommunityGift": return CommerceProductType.CommunityGift;
                case "StandardGift": return CommerceProductType.StandardGift;
                case "Subscriptions": return CommerceProductType.Subscriptions;
                case "Turbo": return CommerceProductType.Turbo;
                case "Unknown": return CommerceProductType.Unknown;
                default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
    }

    /**
     * Returns an empty list because no converter classes are involved; the enum conversion is done
     * by the two private helpers above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
