/*
 * Turns a portal destination into the URL string to load. The two raw variants return their stored
 * URL unchanged and ignore the session id, medium and debug URL. GeneratedUrl builds the URL from
 * a relative path plus name-value parameters. As Parcelables, the variants can be carried through
 * Android bundles and intents.
 */
package tv.twitch.android.shared.portal

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.network.UrlUtils

/**
 * A Portal URL is either a complete URL to be used directly, or a relative path that is appended
 * to the Twitch web host (or to a debug URL in debug builds).
 */
sealed class PortalUrl : Parcelable {

    @Parcelize
    data class RawUrl(private val url: String) : PortalUrl() {
        override fun generateUrl(appSessionId: String, medium: String, debugUrl: String?): String {
            /* The raw URL has nothing to generate. */
            return url
        }
    }

    @Parcelize
    data class TachyonRawUrl(private val url: String) : PortalUrl() {
        override fun generateUrl(appSessionId: String, medium: String, debugUrl: String?): String {
            return url
        }
    }

    @Parcelize
    data class GeneratedUrl(
        private val relativePath: String,
        private val parameters: Set<Pair<String, String>>,
    ) : PortalUrl() {
        override fun generateUrl(appSessionId: String, medium: String, debugUrl: String?): String {
            // Caller parameters are merged with sid and tt_medium, sorted by name and encoded. The
            // pairs sit in a Set, so an identical pair collapses, but a caller "sid" with a
            // different value stays and both are encoded.
            val query = UrlUtils.nameValuePairEncodedQuery(
                parameters
                    .plus(
                        listOf(
                            "sid" to appSessionId,
                            "tt_medium" to medium,
                        ),
                    )
                    .sortedBy { it.first },
            )
            // Splitting on "/" and skipping empty parts drops leading, trailing or doubled
            // slashes; e.g. "/a//b/" yields the segments a and b.
            val portalParts = relativePath.split("/")
            // The debug base applies only in a debug configuration with a non-blank debugUrl, and
            // path parts are then appended after any path it already has. Otherwise the fixed
            // https host with the wv segment is used.
            val builder = if (BuildConfigUtil.isDebugConfigEnabled() && debugUrl != null && debugUrl.isNotBlank()) {
                Uri.parse(debugUrl)
                    .buildUpon()
            } else {
                Uri.Builder()
                    .scheme("https")
                    .authority("www.twitch.tv")
                    .appendPath("wv")
            }
            // The encoded parameters are placed in the fragment, not in the query string.
            return builder
                .apply {
                    portalParts.forEach { portalPart ->
                        if (portalPart.isNotEmpty()) appendPath(portalPart)
                    }
                }
                .fragment(query)
                .build()
                .toString()
        }
    }

    abstract fun generateUrl(appSessionId: String, medium: String, debugUrl: String?): String
}
