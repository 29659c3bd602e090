/*
 * Domain snapshot of one session; the private fields still take part in the generated equals,
 * hashCode and toString.
 */
package tv.twitch.android.shared.combinedchat

data class CombinedChatSession(
    private val sessionId: String,
    private val channelId: String,
    private val hostId: String?, // Id of the session host
    val status: CombinedChatSessionStatus,
    val participants: List<CombinedChatSessionParticipant>,
)
