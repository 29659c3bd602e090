/*
 * Room DAO for the pending_gift_subscription_purchases table. Each write returns a Completable,
 * and the lookup by SKU returns a Maybe.
 */
package tv.twitch.android.shared.subscriptions.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * Gift subscription purchases started in the store and not yet verified, keyed by SKU.
 */
@Dao
interface GiftSubscriptionPurchaseDao {
    /**
     * REPLACE overwrites an existing row with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPurchase(purchase: GiftSubscriptionPurchaseEntity): Completable

    /**
     * Deleting a SKU that has no row removes nothing and still completes.
     */
    @Query("DELETE FROM pending_gift_subscription_purchases WHERE sku = (:sku)")
    fun deletePurchaseBySku(sku: String): Completable

    @Query("DELETE FROM pending_gift_subscription_purchases")
    fun clear(): Completable

    /**
     * The Maybe completes empty when no row has the SKU.
     */
    @Query("SELECT * FROM pending_gift_subscription_purchases WHERE sku = (:sku)")
    fun getPurchaseBySku(sku: String): Maybe<GiftSubscriptionPurchaseEntity>
}
