/*
 * Holds one QnA session as Gson reads it from a pubsub payload, with value equality over all four
 * fields so that repeated payloads compare equal.
 */
package tv.twitch.android.shared.qna.network.pubsub

import com.google.gson.annotations.SerializedName

class QnaPubsubSession {
    @SerializedName("id")
    lateinit var id: String
        private set
    @SerializedName("channel_id")
    private lateinit var channelId: String
    @SerializedName("prompt")
    lateinit var prompt: String
        private set
    @SerializedName("status")
    var status: QnaSessionPubsubStatus? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QnaPubsubSession) return false
        if (id != other.id) return false
        if (channelId != other.channelId) return false
        if (prompt != other.prompt) return false

        return status == other.status
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier hash; a null status adds 0.
        var result = id.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + prompt.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val id = this.id
        val channelId = this.channelId
        val prompt = this.prompt
        val status = this.status

        return "QnaPubsubSession(id=$id, channelId=$channelId, prompt=$prompt, status=$status)"
    }
}
