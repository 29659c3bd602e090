/*
 * Tracks, per channel, whether a combined chat session is running; only Active carries the session
 * object.
 */
package tv.twitch.android.shared.combinedchat

sealed interface CombinedChatSessionState {
    val channelId: String

    data class Inactive(
        override val channelId: String
    ) : CombinedChatSessionState

    data class Active(
        override val channelId: String,
        val session: CombinedChatSession
    ) : CombinedChatSessionState
}
