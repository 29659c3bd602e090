/*
 * Describes who pinned a message: the user's ID, names and a role badge image URL.
 */
package tv.twitch.android.shared.chat.network.pinnedchat.model

data class PinnedByUser(
    val pinnedByUserId: String,
    val pinnedByUserName: String,
    val pinnedByUserDisplayName: String,
    val pinnedByRoleBadgeImageUrl: String
)
