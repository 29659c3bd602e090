/*
 * Result of sending a whisper: an optional error code and an optional message id.
 */
package tv.twitch.android.provider.social.model

data class SendWhisperResponse(
    val errorCode: SendWhisperError?,
    val messageId: String?
)
