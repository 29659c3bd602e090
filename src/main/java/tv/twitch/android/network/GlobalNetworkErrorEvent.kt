/*
 * Value object for one failed response from a monitored request. It holds the retry position, the
 * retry limit and the codes that allow a retry, and its equality, hash and toString cover every
 * field, including the private errorsPaths.
 */
package tv.twitch.android.network

/**
 * Used to represent an error event that happened from a monitored request
 */
class GlobalNetworkErrorEvent(
    val url: String?,
    val responseCode: Int,
    val currentRetry: Int,
    val maxRetries: Int,
    val retryCodes: Set<Int>,
    private val errorsPaths: List<String>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalNetworkErrorEvent) return false

        // url is nullable, and Kotlin's != treats two null urls as equal.
        if (url != other.url) return false
        if (responseCode != other.responseCode) return false
        if (currentRetry != other.currentRetry) return false
        if (maxRetries != other.maxRetries) return false
        if (retryCodes != other.retryCodes) return false
        if (errorsPaths != other.errorsPaths) return false

        return true
    }

    override fun hashCode(): Int {
        // A null url or errorsPaths adds 0 here, which stays consistent with equals, where two
        // nulls match.
        var result = url?.hashCode() ?: 0
        result = 31 * result + responseCode
        result = 31 * result + currentRetry
        result = 31 * result + maxRetries
        result = 31 * result + retryCodes.hashCode()
        result = 31 * result + (errorsPaths?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GlobalNetworkErrorEvent(url=$url, responseCode=$responseCode, currentRetry=$currentRetry, maxRetries=$maxRetries, retryCodes=$retryCodes, errorsPaths=$errorsPaths)"
    }
}
