package tv.twitch.chat.library.model

/**
 * A notice that the channel cancelled its raid.
 */
data class ChatUnraidNotice(val systemMessage: String)
