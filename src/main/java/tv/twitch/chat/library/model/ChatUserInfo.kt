package tv.twitch.chat.library.model

/**
 * A chat user as seen in one channel: names, roles, name colour and id (null when unknown).
 */
data class ChatUserInfo(
    val userName: String,
    val displayName: String,
    val userMode: ChatUserMode = ChatUserMode(),
    val nameColorARGB: UInt = 0u,
    val userId: Int? = null
)
