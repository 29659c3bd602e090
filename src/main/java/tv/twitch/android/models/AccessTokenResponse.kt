/*
 * Holds a token, its signature and an optional forbidden reason, along with an expiry time in
 * epoch milliseconds.
 */
package tv.twitch.android.models

import androidx.annotation.Keep

@Keep
data class AccessTokenResponse(
    var token: String?,
    var sig: String?,
    var forbiddenReason: TokenForbiddenReason?,
    val expirationAsMsSinceEpoch: Long = UNKNOWN_EXPIRATION
) {

    companion object {
        const val UNKNOWN_EXPIRATION: Long = -1
    }

    /**
     * An unknown expiry (-1) counts as expired, as does any expiry time at or before the current
     * time.
     */
    fun isExpired() = expirationAsMsSinceEpoch == -1L || expirationAsMsSinceEpoch - System.currentTimeMillis() <= 0
}
