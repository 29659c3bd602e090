/*
 * Stateless helpers for URL work: encoding strings and query maps, reading query parameters,
 * converting an h/m/s timestamp to milliseconds, forcing an https scheme and spotting deep-link
 * click URLs. The parsing helpers log and fall back to null, an empty map or 0 instead of
 * throwing.
 */
package tv.twitch.android.network

import android.net.Uri
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import tv.twitch.android.util.Logger

object UrlUtils {

    @JvmStatic
    fun encodeString(input: String): String? = try {
        // Any exception, not only an encoding one, is logged and turned into null.
        URLEncoder.encode(input, "UTF-8")
    } catch (e: Exception) {
        Logger.e("Error encoding $input", e)
        null
    }

    @JvmStatic
    fun getQueryParameter(url: String, key: String): String? {
        return try {
            // Uri.getQueryParameter throws UnsupportedOperationException for a non-hierarchical
            // URI such as mailto:x, which is why only that exception is caught.
            Uri.parse(url).getQueryParameter(key)
        } catch (e: UnsupportedOperationException) {
            Logger.e("getQueryParameter - error parsing params for url = $url")
            null
        }
    }

    @JvmStatic
    fun getQueryParams(uri: Uri): Map<String, String> {
        val pageParams = HashMap<String, String>()
        for (key in uri.queryParameterNames) {
            // For a key repeated in the query, only its first decoded value is kept.
            val value = uri.getQueryParameter(key)
            if (value != null) {
                pageParams[key] = value
            }
        }
        return pageParams
    }

    @JvmStatic
    fun getQueryParams(url: String): Map<String, String> {
        return try {
            val uri = Uri.parse(url)
            getQueryParams(uri)
        } catch (e: UnsupportedOperationException) {
            Logger.e("getQueryParams - error parsing params for url = $url")
            HashMap()
        }
    }

    /**
     * Returns whether a given [uri] is associated with a branch.io deep link click.
     * Returns false if [uri] is null.
     */
    @JvmStatic
    fun isBranchUrl(uri: Uri?): Boolean {
        if (uri == null) return false

        val host = uri.host
        val branchClickId = uri.getQueryParameter("link_click_id")
        // Returns true for either fixed link host, or for any host once a link_click_id parameter
        // is present.
        return host == "twitch.test-app.link" || host == "twitch.app.link" || branchClickId != null
    }

    @JvmStatic
    fun parseHttpTimestampToMs(timestamp: String?): Int {
        if (timestamp == null) {
            return 0
        }
        var timestamp = timestamp

        var hIndex = timestamp.indexOf("h")
        var mIndex = timestamp.indexOf("m")
        val sIndex = timestamp.indexOf("s")
        // Rejects markers that are out of order, an h without an m, and an m without an s, so "5m"
        // and "1h" give 0. A missing h or m stays -1, so "30s" passes and its seconds start at
        // index 0.
        if ((hIndex != -1 && mIndex == -1) || (mIndex != -1 && sIndex == -1) || hIndex > mIndex || mIndex > sIndex || hIndex > sIndex) {
            return 0
        }
        var hoursStr = "0"
        var minutesStr = "0"
        var secondsStr = "0"
        if (hIndex != -1) {
            hoursStr = timestamp.substring(0, hIndex)
        }
        if (mIndex != -1) {
            minutesStr = timestamp.substring(hIndex + 1, mIndex)
        }
        if (sIndex != -1) {
            secondsStr = timestamp.substring(mIndex + 1, sIndex)
        }
        var timeMs = 0
        try {
            val hours = Integer.parseInt(hoursStr)
            val minutes = Integer.parseInt(minutesStr)
            val seconds = Integer.parseInt(secondsStr)
            // For "1h2m3s" the parts are 1, 2 and 3, so the result is (3600 + 120 + 3) * 1000 =
            // 3723000. A non-numeric part leaves timeMs at 0.
            timeMs = (hours * 60 * 60 + minutes * 60 + seconds) * 1000
        } catch (e: NumberFormatException) {
        }

        return timeMs
    }

    @JvmStatic
    fun queryStringForMap(map: Map<String, String>, shouldEncode: Boolean): String {
        val params = StringBuilder()
        for ((first, second) in map) {
            var key = first
            var `val` = second
            if (params.isNotEmpty()) {
                params.append("&")
            }
            try {
                if (shouldEncode) {
                    // With encoding on, URLEncoder turns spaces into +, so {"a": "b c"} yields
                    // a=b+c. An entry whose encoding fails is skipped.
                    key = URLEncoder.encode(key, "UTF-8")
                    `val` = URLEncoder.encode(`val`, "UTF-8")
                }
                params.append(String.format("%s=%s", key, `val`))
            } catch (e: UnsupportedEncodingException) {
                continue
            }

        }
        return params.toString()
    }

    @JvmStatic
    fun secureUrl(url: String?): String? {
        return if (url.isNullOrBlank()) {
            null
        } else if (!url.startsWith("https://")) {
            "https://" + url
                .removePrefix("http:")
                .removePrefix("//")
        } else {
            url
        }
    }

    /**
     * Returns a partial url containing the received key-value pairs encoded as a query
     */
    fun nameValuePairEncodedQuery(nameValuePairs: List<Pair<String, String>>): String {
        if (nameValuePairs.isEmpty()) return ""

        // Uri.Builder percent-encodes each pair in list order. Only the encoded query is returned,
        // so the scheme and authority never appear in the result.
        val uriBuilder = Uri.Builder().scheme("https").authority("example.com")
        for (pair in nameValuePairs) {
            uriBuilder.appendQueryParameter(pair.first, pair.second)
        }
        return uriBuilder.build().encodedQuery
            ?: throw IllegalStateException("Expected nameValuePairs to be non-empty")
    }
}
