/*
 * Holds one session participant, with hand-written equals, hashCode and toString that cover all
 * six fields, including the private ones.
 */
package tv.twitch.android.shared.combinedchat

class CombinedChatSessionParticipant(
    private val participantId: String,
    val channelId: String?,
    private val username: String?,
    private val displayName: String?,
    val status: CombinedChatParticipantStatus,
    val profileImageUrl: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedChatSessionParticipant) return false

        // Two participants are equal only when every field matches; two null values count as
        // equal.
        if (participantId != other.participantId) return false
        if (channelId != other.channelId) return false
        if (username != other.username) return false
        if (displayName != other.displayName) return false
        if (status != other.status) return false
        if (profileImageUrl != other.profileImageUrl) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, with null adding 0, so equal
     * participants always hash equally.
     */
    override fun hashCode(): Int {
        var result = participantId.hashCode()
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (profileImageUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * Private fields appear here too, so logs show the full identity.
     */
    override fun toString(): String {
        return "CombinedChatSessionParticipant(participantId=$participantId, channelId=$channelId, username=$username, displayName=$displayName, status=$status, profileImageUrl=$profileImageUrl)"
    }
}
