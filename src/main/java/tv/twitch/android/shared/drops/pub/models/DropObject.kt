/*
 * Pairs a drop object id and image URL with its event-based drop models.
 */
package tv.twitch.android.shared.drops.pub.models

data class DropObject(
    val id: String,
    val imageUrl: String,
    val eventBasedDropModels: List<EventBasedDropModel>
)
