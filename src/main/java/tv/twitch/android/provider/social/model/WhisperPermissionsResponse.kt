package tv.twitch.android.provider.social.model

/**
 * Send and receive whisper permissions, with the time until which the user is whitelisted
 */
class WhisperPermissionsResponse(
    val send: WhisperPermissionType?,
    val receive: WhisperPermissionType?,
    val whitelistedUntil: String?
)
