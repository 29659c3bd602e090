/*
 * Checks whether a URI belongs to a Twitch host, adds a redirect query flag to such URIs, and
 * marks Twitch URLs whose path holds a segment from an experiment-supplied disallowed list as
 * non-deeplink.
 */
package tv.twitch.android.shared.navigation.util

import android.net.Uri
import java.util.Locale
import javax.inject.Inject
import tv.twitch.android.shared.experiments.ExperimentHelperImpl

class DeeplinkUrlHelper @Inject constructor(
    private val experimentHelper: ExperimentHelperImpl,
    private val locale: Locale
) {
    fun addRedirectParams(uri: Uri): Uri {
        // Non-Twitch URIs come back unchanged, so only Twitch links get the flag.
        if (!isTwitchHost(uri)) return uri
        return uri.buildUpon().appendQueryParameter(ANDROID_APP_REDIRECT_PARAM, "true").build()
    }

    fun isTwitchHost(host: String?): Boolean {
        // The string is parsed as a whole URI and its host is checked, rather than the string
        // being compared directly.
        return if (host == null) false else isTwitchHost(Uri.parse(host))
    }

    fun isTwitchHost(uri: Uri?): Boolean {
        if (uri?.host == null) return false
        val host = uri.host.lowercase(locale)
        return isDomainOrSubdomain(host, "twitch.tv") || isDomainOrSubdomain(host, "twitch.a2z.com")
    }

    private fun isDomainOrSubdomain(host: String, domain: String): Boolean {
        return host == domain || host.endsWith(".$domain")
    }

    /**
     * Check whether the Twitch URL should be a non-deeplink URL or not.
     * @param uri URI to check
     */
    fun isNonDeeplinkTwitchURL(uri: Uri?): Boolean {
        if (uri == null) return false
        if (isTwitchHost(uri)) {
            val pathSegments = uri.pathSegments
            for (segment in pathSegments) {
                // One matching segment, compared without regard to case, is enough.
                if (experimentHelper.disallowedDeeplinksSegmentsList.any { segment.equals(it, ignoreCase = true) }) {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        private const val ANDROID_APP_REDIRECT_PARAM = "android-app-redirect"
    }
}
