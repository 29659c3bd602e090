package tv.twitch.chat.library.model

/**
 * The roles a chat user holds in a channel.
 */
data class ChatUserMode(
    val moderator: Boolean = false,
    val broadcaster: Boolean = false,
    val administrator: Boolean = false,
    val staff: Boolean = false,
    val globalModerator: Boolean = false,
    val subscriber: Boolean = false,
    val vip: Boolean = false,
    val system: Boolean = false
) {
    /**
     * Roles whose messages are not held to the channel's chat restrictions.
     */
    val isPrivileged: Boolean
        get() = moderator || broadcaster || administrator || staff || globalModerator
}
