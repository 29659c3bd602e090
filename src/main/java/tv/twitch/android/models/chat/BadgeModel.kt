/*
 * Chat badge data: setId and version identifiers, plus an image URL and a title.
 */
package tv.twitch.android.models.chat

data class BadgeModel(
    val setId: String,
    val version: String,
    val imageUrl: String,
    val title: String
)
