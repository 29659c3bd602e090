/*
 * Value holder for a sub notice sender and channel, with no nullable fields.
 */
package tv.twitch.android.shared.chat.pub.model

data class DebugSubNotice(
    val senderDisplayName: String,
    val senderUserId: Int,
    val senderLogin: String,
    val channelId: Int
)
