/*
 * Failure kinds that a whisper send can report, including an UNKNOWN case.
 */
package tv.twitch.android.provider.social.model

enum class SendWhisperError {
    TARGET_BANNED,
    BODY_EMPTY,
    TARGET_RESTRICTED,
    NOT_DELIVERED,
    USER_INVALID,
    SENDER_NOT_VERIFIED,
    UNKNOWN
}
