/*
 * Plain channel identity record: integer id, name and display name.
 */
package tv.twitch.android.models.subscriptions

data class SubscriptionChannelModel(
    val id: Int,
    val name: String,
    val displayName: String
)
