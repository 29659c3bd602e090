/*
 * Defines the Room row for a pending non-gift subscription purchase, with one row per sku and
 * every column required.
 */
package tv.twitch.android.shared.subscriptions.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Unlike the gift entity, this one has no quantity, recipient or anonymity column, and its
 * offer_id comes from the 2-to-3 migration.
 */
@Entity(tableName = "pending_subscription_purchases")
data class SubscriptionPurchaseEntity(
    @PrimaryKey @ColumnInfo(name = "sku") val sku: String,
    @ColumnInfo(name = "product_id") val productId: String,
    @ColumnInfo(name = "offer_id") val offerId: String,
    @ColumnInfo(name = "channel_id") val channelId: String,
    @ColumnInfo(name = "channel_display_name") val channelDisplayName: String,
    @ColumnInfo(name = "price_normalized") val priceNormalized: Int,
    @ColumnInfo(name = "price_currency_code") val priceCurrencyCode: String,
)
