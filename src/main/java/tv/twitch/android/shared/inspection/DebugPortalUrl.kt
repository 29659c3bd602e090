package tv.twitch.android.shared.inspection

import android.net.Uri

sealed class DebugPortalUrl {
    data class RawUrl(val url: String) : DebugPortalUrl()
    data class GeneratedUrl(
        val relativePath: String,
        val parameters: Set<Pair<String, String>>
    ) : DebugPortalUrl()

    companion object {
        fun debugPortalUrlFromUrlInput(urlInput: String): DebugPortalUrl {
            val url = Uri.parse(urlInput)
            // Uri.parse reports a null scheme for input such as "/foo" or "foo/bar", so only input
            // with a scheme like "https:" is kept as a raw URL.
            return if (url.scheme == null) {
                // Input without a scheme is treated as a relative path, without its leading slash
                GeneratedUrl(if (urlInput.startsWith("/")) urlInput.substring(1) else urlInput, setOf())
            } else {
                RawUrl(urlInput)
            }
        }
    }
}
