/*
 * Pairs a fetched token with its scope and its lifetime at receipt, so the manager can tell expiry
 * from near expiry.
 */
package tv.twitch.android.network.clientintegrity

data class TokenManagerClientIntegrityToken(
    val token: ClientIntegrityToken,
    val scope: Scope,
    private val expiresInMs: Long,
    private val clientRequestId: String
) {
    fun isAboutToExpire(currentTimeInMillis: Long): Boolean {
        // For example, a token expiring at 100000 with a lifetime of 60000 counts as about to
        // expire after 94000.
        return currentTimeInMillis > token.expirationMillis - expiresInMs * 0.1
    }

    fun isExpired(currentTimeInMillis: Long): Boolean {
        return currentTimeInMillis >= token.expirationMillis
    }

    companion object
}
