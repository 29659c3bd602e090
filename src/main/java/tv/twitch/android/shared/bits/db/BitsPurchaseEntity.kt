/*
 * Describes one row of the pending_bits_purchases table, holding a purchase's bits amount, price
 * details, offer and channel.
 */
package tv.twitch.android.shared.bits.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because sku is the primary key, at most one pending purchase per sku can be stored. Room also
 * checks these columns against the migrated schema when the database opens.
 */
@Entity(tableName = "pending_bits_purchases")
data class BitsPurchaseEntity(
    @PrimaryKey val sku: String,
    @ColumnInfo(name = "bits_amount") val bitsAmount: Int,
    @ColumnInfo(name = "price_normalized") val priceNormalized: Int,
    @ColumnInfo(name = "price_string") val priceString: String,
    @ColumnInfo(name = "price_currency_code") val priceCurrencyCode: String,
    @ColumnInfo(name = "offer_id") val offerId: String,
    /** Channel ID, may be null */
    @ColumnInfo(name = "channel_id") val channelId: String?
)
