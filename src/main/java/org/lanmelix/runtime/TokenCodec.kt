/*
 * Hides data behind a repeating-key XOR plus Base64. encode turns any object into Gson JSON, XORs
 * it with BuildInfoInjector.XOR_KEY and Base64-encodes it without line breaks. decodeTimestamp
 * XORs a URL-safe Base64 payload with the caller's token and parses the result as a Long.
 */
package org.lanmelix.runtime

import android.util.Base64
import com.google.gson.Gson
import kotlin.experimental.xor

object TokenCodec {
    fun encode(data: Any): String {
        val json = Gson().toJson(data)
        val keyBytes = BuildInfoInjector.XOR_KEY.toByteArray()
        val encryptedData = json
            .toByteArray()
            .mapIndexed { i, b -> (b xor keyBytes[i % keyBytes.size]) }
        return Base64.encodeToString(encryptedData.toByteArray(), Base64.NO_WRAP)
    }

    fun decodeTimestamp(input: String, token: String): Long? {
        var timestampInMilliseconds: Long? = null

        // Keeps the text after the first '-'; with no '-', indexOf gives -1, so the whole input is
        // decoded.
        val encodedPart = input.substring(input.indexOf('-') + 1)

        val decoded = try {
            String(Base64.decode(encodedPart.toByteArray(charset("UTF-8")), Base64.URL_SAFE))
        } catch (e: Exception) {
            return timestampInMilliseconds
        }

        // The key is the first min(36, decoded length) characters of the token. A token shorter
        // than that yields null, e.g. a 40-character payload needs at least 36 token characters.
        val keyLength = if (decoded.length < 36) decoded.length else 36
        if (token.length >= keyLength) {
            val keyBytes = token.substring(0 until keyLength).toByteArray()
            val decrypted = decoded.toByteArray()
                .mapIndexed { index, byte -> (byte xor keyBytes[index % keyBytes.size]).toByte() }
            val timestamp = String(decrypted.toByteArray())
            timestampInMilliseconds = timestamp.toLongOrNull()
        }
        return timestampInMilliseconds
    }
}
