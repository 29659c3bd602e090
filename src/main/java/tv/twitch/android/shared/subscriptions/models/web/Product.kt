/*
 * Holds a product's full and short names, owner and ticket type.
 */
package tv.twitch.android.shared.subscriptions.models.web

import androidx.annotation.Keep

@Keep
data class Product(
    val name: String,
    val shortName: String,
    val ownerName: String,
    val ticketType: String
)
