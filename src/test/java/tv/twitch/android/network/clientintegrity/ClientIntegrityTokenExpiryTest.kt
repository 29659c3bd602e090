/*
 * Checks the refresh and expiry thresholds of a token wrapped with its lifetime.
 */
package tv.twitch.android.network.clientintegrity

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ClientIntegrityTokenExpiryTest {
    // A token valid for 600 s that expires at t = 1,000,000 ms: it was issued at t = 400,000 ms.
    private val token = TokenManagerClientIntegrityToken(
        token = ClientIntegrityToken("token", expirationMillis = 1_000_000L, requestId = "request"),
        scope = Scope.values().first(),
        expiresInMs = 600_000L,
        clientRequestId = "client-request",
    )

    @Test
    fun tokenIsRefreshedInTheLastTenthOfItsLifetime() {
        // The lifetime is 600,000 ms, so its last tenth is 60,000 ms: the cut is at 940,000,
        // exclusive.
        assertFalse(token.isAboutToExpire(940_000L))
        assertTrue(token.isAboutToExpire(940_001L))
        assertFalse(token.isExpired(940_001L))
    }

    @Test
    fun tokenExpiresAtItsExpirationTime() {
        // Expiry is inclusive: expired at exactly 1,000,000.
        assertFalse(token.isExpired(999_999L))
        assertTrue(token.isExpired(1_000_000L))
    }
}
