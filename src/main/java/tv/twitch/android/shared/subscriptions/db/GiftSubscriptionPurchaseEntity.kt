/*
 * Defines the Room row for a pending gift subscription purchase. The primary key is the sku, so
 * each sku has at most one row. Quantity and both recipient fields may be null; every other column
 * is required.
 */
package tv.twitch.android.shared.subscriptions.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only giftType has a column name that differs from its field name; it is stored as type. The
 * offer_id and is_anonymous columns come from the 1-to-2 and 3-to-4 migrations, so they must keep
 * matching those SQL definitions.
 */
@Entity(tableName = "pending_gift_subscription_purchases")
data class GiftSubscriptionPurchaseEntity(
    @PrimaryKey @ColumnInfo(name = "sku") val sku: String,
    @ColumnInfo(name = "product_id") val productId: String,
    @ColumnInfo(name = "offer_id") val offerId: String,
    @ColumnInfo(name = "type") val giftType: String,
    @ColumnInfo(name = "quantity") val quantity: Int?,
    @ColumnInfo(name = "channel_id") val channelId: String,
    @ColumnInfo(name = "channel_display_name") val channelDisplayName: String,
    @ColumnInfo(name = "recipient_id") val recipientId: String?,
    @ColumnInfo(name = "recipient_display_name") val recipientDisplayName: String?,
    @ColumnInfo(name = "price_normalized") val priceNormalized: Int,
    @ColumnInfo(name = "price_currency_code") val priceCurrencyCode: String,
    @ColumnInfo(name = "is_anonymous") val isAnonymous: Boolean
)
