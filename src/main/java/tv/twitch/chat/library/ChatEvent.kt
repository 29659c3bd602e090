package tv.twitch.chat.library

/**
 * A chat event specification comprising of the logged in userId, the channel name and
 * the channel event.
 */
data class ChatEvent(
    val userId: Int,
    val channelName: String,
    val event: ChannelEvent
)
