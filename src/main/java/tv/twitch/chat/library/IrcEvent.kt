package tv.twitch.chat.library

/**
 * Events derived from a received `IrcMessage`.
 */
sealed class IrcEvent {
    /**
     * Used for messages that map to no other event.
     */
    object Unknown : IrcEvent()

    object Welcome : IrcEvent()

    /**
     * Fields are private, so callers can only compare or print these events, not read them.
     */
    data class Join(private val channel: String, private val user: String) : IrcEvent()

    data class Part(private val channel: String, private val user: String) : IrcEvent()

    object NamReply : IrcEvent()

    object Ping : IrcEvent()

    /**
     * Both ping directions get their own event so each can be handled apart.
     */
    object Pong : IrcEvent()

    /**
     * Main chat events.
     * @property channelName Channel on which this event took place
     * @property event Data from the event
     * @property badgesTagInfo Badge metadata on the user responsible for [event]
     * @property wasGeneratedLocally Whether this event originated from this client.
     */
    data class Chat(
        val channelName: String,
        val event: ChannelEvent,
        val badgesTagInfo: BadgesTagInfo? = null,
        val wasGeneratedLocally: Boolean = false
    ) : IrcEvent()

    object Mode : IrcEvent()
}
