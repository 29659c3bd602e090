/*
 * Holds the author's id, names, badges and an optional color for one chat message.
 */
package tv.twitch.android.shared.chat.pub.messages.data

import tv.twitch.android.models.chat.BadgeModel

data class ChatMessageAuthor(
    val authorUserId: String,
    val authorUserName: String,
    val authorDisplayName: String,
    val authorDisplayBadges: List<BadgeModel>,
    val authorColorHex: Int?
)
