/*
 * Room DAO for the pending_subscription_purchases table. Writes return a Completable, and the
 * lookup by SKU returns a Maybe.
 */
package tv.twitch.android.shared.subscriptions.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * Subscription purchases started in the store and not yet verified, keyed by SKU.
 */
@Dao
interface SubscriptionPurchaseDao {
    /**
     * Removes every pending row, whatever its SKU.
     */
    @Query("DELETE FROM pending_subscription_purchases")
    fun clear(): Completable

    @Query("DELETE FROM pending_subscription_purchases WHERE sku = (:sku)")
    fun deletePurchaseBySku(sku: String): Completable

    /**
     * A second insert with the same key replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPurchase(purchase: SubscriptionPurchaseEntity): Completable

    /**
     * Completes empty rather than with an error when the SKU has no row.
     */
    @Query("SELECT * FROM pending_subscription_purchases WHERE sku = (:sku)")
    fun getPurchaseBySku(sku: String): Maybe<SubscriptionPurchaseEntity>
}
