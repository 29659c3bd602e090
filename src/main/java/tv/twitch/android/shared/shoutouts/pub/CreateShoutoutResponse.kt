/*
 * Create-shoutout result: a nullable error code and an unparsed cooldown end string.
 */
package tv.twitch.android.shared.shoutouts.pub

data class CreateShoutoutResponse(
    val errorCode: CreateShoutoutErrorCode?,
    val cooldownEndsAtStr: String?
)
