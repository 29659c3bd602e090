/*
 * Describes one unban request as a value object. equals and hashCode cover every property, so
 * equal instances hash equal and can serve as set or map keys.
 */
package tv.twitch.android.shared.chat.pub.model.unbanrequests

class UnbanRequest(
    val requestId: String,
    val status: UnbanRequestStatus,
    val createdAt: String,
    val isValid: Boolean,
    val resolverMessage: String?
) {
    override fun toString(): String {
        return "UnbanRequest(requestId=$requestId, status=$status, createdAt=$createdAt, isValid=$isValid, resolverMessage=$resolverMessage)"
    }

    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 and adds the next property's hash, so
        // field order affects the result.
        var result = requestId.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + isValid.hashCode()
        result = 31 * result + (resolverMessage?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnbanRequest) return false

        if (requestId != other.requestId) return false
        if (status != other.status) return false
        if (createdAt != other.createdAt) return false
        if (isValid != other.isValid) return false
        if (resolverMessage != other.resolverMessage) return false

        return true
    }
}
