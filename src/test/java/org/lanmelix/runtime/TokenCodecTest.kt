package org.lanmelix.runtime

import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenCodecTest {
    /** The payload is XORed with the token's first characters; a token just as long as it still decodes. */
    @Test
    fun aTokenAsLongAsThePayloadDecodesIt() {
        val token = "k3y9"
        val payload = "1200".toByteArray().mapIndexed { i, b -> (b.toInt() xor token[i].code).toByte() }.toByteArray()
        val input = "p-" + Base64.getUrlEncoder().encodeToString(payload)
        assertEquals(1200L, TokenCodec.decodeTimestamp(input, token))
    }
}
