/*
 * Checks that Config.create yields an HTTPS config holding its endpoints in the given order, and
 * that isMatch compares a path with a pattern, ignoring case and treating * as a wildcard.
 */
package io.norvomex.sdk.config

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProtectedEndpointConfigTest {
    @Test
    fun createdConfigIsHttpsWithItsEndpoints() {
        val config = Config.create(Method.POST, "passport.example", "/integrity", "/login")
        assertEquals("https://", config.formattedProtocol)
        // The port is expected to be -1 when create is given none.
        assertEquals(-1, config.port)
        assertEquals(listOf("/integrity", "/login"), config.endpoints)
    }

    @Test
    fun endpointPatternsMatchCaseInsensitivelyWithWildcards() {
        val config = Config.create(Method.POST, "passport.example", "/integrity")
        assertTrue(config.isMatch("/integrity", "/integrity"))
        assertTrue(config.isMatch("/INTEGRITY", "/integrity"))
        assertTrue(config.isMatch("/v1/protected/login", "/v1/*/login"))
        assertFalse(config.isMatch("/v1/protected/signup", "/v1/*/login"))
        // A ? after the * still matches the same path.
        assertTrue(config.isMatch("/v1/protected/login", "/v1/*?/login"))
    }
}
