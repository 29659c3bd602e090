/*
 * Room row for one recorded offer purchase; sku is the primary key, so the table holds at most one
 * row per sku.
 */
package tv.twitch.android.shared.purchaser.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import tv.twitch.android.shared.subscriptions.CommerceProductType

@Entity(tableName = "offer_purchase")
data class OfferPurchaseEntity(
    @PrimaryKey
    val sku: String,
    val googleProductType: String,
    val twitchProductType: CommerceProductType,
    val twitchOfferId: String,
    val priceCurrencyCode: String,
    val channelId: String? = null
)
