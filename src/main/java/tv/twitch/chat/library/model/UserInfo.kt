package tv.twitch.chat.library.model

// Contains information about a user.
data class UserInfo(
    val userId: Int,
    val createdTimestamp: Int? = null,
    val userName: String,
    val displayName: String,
    val bio: String? = null,
    val logoImageUrl: String? = null,
)
