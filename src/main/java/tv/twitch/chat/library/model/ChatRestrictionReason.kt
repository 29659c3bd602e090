package tv.twitch.chat.library.model

/**
 * After sending a message fails this Object describes the reasons why it might have failed.
 */
data class ChatRestrictionReason
(
    /**
     * If true this message failed because of anonymous mode.
     */
    val anonymous: Boolean = false,

    /**
     * If true this message failed because of subscribers-only mode.
     */
    val subscribersOnly: Boolean = false,

    /**
     * If true this message failed because of slow mode.
     */
    val slowMode: Boolean = false,

    /**
     * If true this message failed because of a timeout.
     */
    val timeout: Boolean = false,

    /**
     * If true this message failed because of a ban.
     */
    val banned: Boolean = false
)
