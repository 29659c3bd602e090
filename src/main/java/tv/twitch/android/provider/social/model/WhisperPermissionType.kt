/*
 * Names five states a whisper send or receive permission holds.
 */
package tv.twitch.android.provider.social.model

/**
 * Whisper permission type
 */
enum class WhisperPermissionType {
    PERMITTED,
    NOT_PERMITTED,
    NOT_RESTRICTED,
    TEMPORARY,
    UNKNOWN
}
