/*
 * Solves a two-round hash puzzle. A SHA-256 hash of the prefix, timestamp and token seeds the
 * chain. Each round counts i upward until the hash of i and the previous hex digest is small
 * enough for the difficulty. Each round's winning i is appended to iterations, and the last
 * accepted digest is returned as hex.
 */
package org.lanmelix.runtime

import io.norvomex.sdk.logger.Logger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

internal object ProofOfWork {
    private var counter: Long = 0

    private const val prefix = "tp-v2-input, "

    /**
     * Null when SHA-256 is unavailable, in which case computeNonce throws at its non-null
     * assertion.
     */
    internal val messageDigest: MessageDigest? = try {
        MessageDigest.getInstance("SHA-256")
    } catch (e: NoSuchAlgorithmException) {
        Logger.log(16, 6000L, e.message.toString())
        null
    }

    fun computeNonce(
        timestamp: Long, token: String, difficulty: Double, iterations: ArrayList<Int>,
    ): String {
        val power52bit = 4.503599627370496E15
        var _counter: Long
        val outerMD = messageDigest!!
        var obtained = outerMD.digest(prefix.plus(timestamp).plus(", ").plus(token)
            .encodeToByteArray())

        var result: String = ""

        // Each round searches for the first index whose hash, chained on the previous round, meets the difficulty.
        for (c in 0..1) {
            var i = 1
            while (true) {

                var digest = messageDigest!!.digest(
                    i.toString().plus(", ").plus(toHex(obtained)).encodeToByteArray()
                )

                result = toHex(digest)

                _counter = 0

                // The first 13 hex digits give a 52-bit value n. With difficulty 16, the test
                // 2^52/(n+1) >= 16 holds only when n+1 <= 2^48, that is, when the first digit is
                // 0. Any difficulty at or below 1 accepts i = 1.
                for (b in result.slice(0..12)) {
                    _counter = 16 * _counter + Character.digit(b.code, 16)
                }
                counter = _counter + 1

                val denominator = power52bit / counter.toDouble()

                if (denominator >= difficulty) {
                    iterations.add(i)
                    obtained = digest
                    break
                }

                i++
            }
        }

        return result

    }

    private fun toHex(digest: ByteArray): String {
        val HEX_DIGITS = "0123456789abcdef".toCharArray()
        val size = digest.size
        val strBuilder = CharArray(size * 2)
        var i = 0;
        for (b in digest) {
            strBuilder[i++] = HEX_DIGITS[b.toInt() and 0xf0 ushr 4]
            strBuilder[i++] = HEX_DIGITS[b.toInt() and 0x0f]
        }
        return String(strBuilder)
    }

}
