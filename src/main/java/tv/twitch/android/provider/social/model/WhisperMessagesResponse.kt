/*
 * One page of a thread's messages with the next cursor; lastReadMessage is kept private.
 */
package tv.twitch.android.provider.social.model

data class WhisperMessagesResponse(
    val messages: List<WhisperMessageModel>,
    private val lastReadMessage: WhisperMessageModel,
    val cursor: String?
)
