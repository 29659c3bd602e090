package tv.twitch.chat.library.model

sealed class MessageToken {

    /**
     * The flags default to AutoModFlags(), so plain text needs no flags.
     */
    data class TextToken(val text: String, val flags: AutoModFlags = AutoModFlags()) : MessageToken()
    data class UrlToken(val url: String, val hidden : Boolean = false) : MessageToken()
    // mention with text being "@display_name" and username being the mentioned user's name
    data class MentionToken(val text: String, val username: String, val isLocalUser : Boolean) : MessageToken()
    data class EmoteToken(val text: String, val id: String) : MessageToken()
    /**
     * The prefix and bit count are kept separately, so a token such as "cheer100" has prefix
     * "cheer" and numBits 100.
     */
    data class BitsToken(val prefix: String, val numBits: Int) : MessageToken()
}
