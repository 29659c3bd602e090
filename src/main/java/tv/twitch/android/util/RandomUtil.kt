package tv.twitch.android.util

import java.security.SecureRandom
import java.util.UUID

object RandomUtil {

    private val secureRandom = SecureRandom()

    private val UUID_PATTERN =
        Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")

    /**
     * 32 random lowercase hexadecimal characters (128 bits), used as session and request ids.
     */
    @JvmStatic
    fun generateRandomHexadecimal32Characters(): String {
        val bytes = ByteArray(16)
        secureRandom.nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    @JvmStatic
    fun generateRandomUUID(): String = UUID.randomUUID().toString()

    /**
     * True for the textual form of a UUID, e.g. "123e4567-e89b-12d3-a456-426614174000".
     */
    @JvmStatic
    fun isUUID(value: String?): Boolean = value != null && UUID_PATTERN.matches(value)
}
