/*
 * Holds a QnA session for the app layer, with value equality over id, status, prompt and
 * spotlight.
 */
package tv.twitch.android.shared.qna.pub.models

class QnaSession(
    val id: String,
    private val status: QnaSessionStatus,
    val prompt: String,
    val currentSpotlight: QnaSubmission?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QnaSession) return false
        if (id != other.id) return false
        if (status != other.status) return false
        if (prompt != other.prompt) return false

        return currentSpotlight == other.currentSpotlight
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + prompt.hashCode()
        // A null spotlight hashes as 0.
        result = 31 * result + (currentSpotlight?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val id = this.id
        val status = this.status
        val prompt = this.prompt
        val currentSpotlight = this.currentSpotlight

        return "QnaSession(id=$id, status=$status, prompt=$prompt, currentSpotlight=$currentSpotlight)"
    }
}
