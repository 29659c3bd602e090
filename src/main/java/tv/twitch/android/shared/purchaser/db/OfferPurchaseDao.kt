/*
 * Room DAO for the offer_purchase table, keyed by sku; each RxJava result runs its statement when
 * subscribed.
 */
package tv.twitch.android.shared.purchaser.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
interface OfferPurchaseDao {
    @Query("DELETE FROM offer_purchase WHERE sku = :sku")
    fun deletePurchaseBySku(sku: String): Completable

    /**
     * REPLACE overwrites an existing row with the same sku.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPurchase(purchase: OfferPurchaseEntity): Completable

    /**
     * Completes without a value when no row matches.
     */
    @Query("SELECT * FROM offer_purchase WHERE sku = :sku LIMIT 1")
    fun getPurchaseBySku(sku: String): Maybe<OfferPurchaseEntity>
}
