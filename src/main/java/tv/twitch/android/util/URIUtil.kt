/*
 * Parses a string into a java.net.URI, returning null for null input or for invalid syntax instead
 * of throwing.
 */
package tv.twitch.android.util

import java.net.URI
import java.net.URISyntaxException

object URIUtil {
    @JvmStatic
    fun create(uriString: String?): URI? {
        if (uriString == null) {
            return null
        }
        return try {
            URI(uriString)
        } catch (e: URISyntaxException) {
            null
        }
    }
}
