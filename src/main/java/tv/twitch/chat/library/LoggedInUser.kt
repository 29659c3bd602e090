package tv.twitch.chat.library

/**
 * A user and the token they're using.
 *
 * @param userId The user id of the user
 * @param displayName The display name of this user
 * @param username The username of this user
 * @param oauthToken the token of the user, if any
 */
public data class LoggedInUser(
    val userId: Int,
    val displayName: String,
    val username: String,
    val oauthToken: String?
)
