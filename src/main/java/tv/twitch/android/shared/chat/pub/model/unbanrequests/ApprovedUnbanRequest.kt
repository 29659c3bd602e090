/*
 * Holds an approved unban request's id and optional resolver message, with value equality over
 * both fields.
 */
package tv.twitch.android.shared.chat.pub.model.unbanrequests

class ApprovedUnbanRequest(val requestId: String, val resolverMessage: String?) {
    override fun toString(): String {
        return "ApprovedUnbanRequest(requestId=$requestId, resolverMessage=$resolverMessage)"
    }

    override fun hashCode(): Int {
        var result = requestId.hashCode()
        // A null resolverMessage adds 0, which keeps hashCode consistent with equals, where two
        // nulls compare equal.
        result = 31 * result + (resolverMessage?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApprovedUnbanRequest) return false

        if (requestId != other.requestId) return false
        if (resolverMessage != other.resolverMessage) return false

        return true
    }
}
