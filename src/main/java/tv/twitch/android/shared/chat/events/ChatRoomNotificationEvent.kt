/*
 * Ban and unban events for a user in a channel. Each subclass keeps its own private userId and
 * passes both ids to the base, so only channelId can be read from outside.
 */
package tv.twitch.android.shared.chat.events

sealed class ChatRoomNotificationEvent(private val userId: Int, open val channelId: Int) {
    data class UserBannedEvent(private val userId: Int, override val channelId: Int) :
        ChatRoomNotificationEvent(userId, channelId)

    data class UserUnbannedEvent(private val userId: Int, override val channelId: Int) :
        ChatRoomNotificationEvent(userId, channelId)
}
