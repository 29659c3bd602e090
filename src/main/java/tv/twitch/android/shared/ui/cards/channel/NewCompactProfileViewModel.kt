/*
 * Holds a compact profile's image URL, names and optional view count.
 */
package tv.twitch.android.shared.ui.cards.channel

data class NewCompactProfileViewModel(
    val imageUrl: String,
    val displayName: String?,
    val channelName: String,
    val viewCount: Int?,
)
