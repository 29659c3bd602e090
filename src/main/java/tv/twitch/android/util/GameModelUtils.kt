/*
 * Builds a 272x380 box-art image URL from a game name, returning null for null or blank names or
 * when encoding fails.
 */
package tv.twitch.android.util

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object GameModelUtils {
    @JvmStatic
    fun getBoxArtUrlForGameName(gameName: String?): String? {
        if (gameName?.isNotBlank() == true) {
            try {
                val encodedGameName = URLEncoder.encode(gameName, "UTF-8")
                // URLEncoder turns spaces into '+', so each '+' is replaced with %20, while a
                // literal '+' in the name was already encoded as %2B.
                return "https://static-cdn.jtvnw.net/ttv-boxart/${encodedGameName.replace("\\+".toRegex(), "%20")}-272x380.jpg"
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        return null
    }
}
