/*
 * Groups a system message, profile image URL, raiding UserInfo and an integer viewer count.
 */
package tv.twitch.chat.library.model

data class ChatRaidNotice(
    val systemMessage: String,
    val profileImageUrl: String,
    val raidingUserInfo: UserInfo,
    val viewerCount: Int
)
