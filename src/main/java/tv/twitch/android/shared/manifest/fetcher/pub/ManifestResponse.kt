/*
 * Result of a manifest request: a Success holding a ManifestModel and its access token, or an
 * Error wrapping a ManifestError. Success comes in two forms. SourceSuccess builds its model from
 * a player Source when asked, while ManifestSuccess carries a finished model and reads the token
 * from it.
 */
package tv.twitch.android.shared.manifest.fetcher.pub

import com.amazonaws.ivs.player.HlsSource
import com.amazonaws.ivs.player.Source
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.AccessTokenResponse
import tv.twitch.android.models.manifest.ManifestModel

sealed class ManifestResponse {
    sealed class Success : ManifestResponse() {
        /**
         * The internal constructor means only this module can create it. Equality covers just
         * source and accessTokenResponse.
         */
        data class SourceSuccess internal constructor(
            val source: Source,
            override val accessTokenResponse: AccessTokenResponse,
        ) : Success() {

            /**
             * This is a getter, not a stored value, so each access re-parses the manifest and, if
             * it is empty, logs again.
             */
            override val model: ManifestModel
                get() {
                    // A source that is not an HlsSource, or that has a null manifest, yields "".
                    // That case is logged as non-fatal and still parsed.
                    val manifest = (source as? HlsSource)?.manifest.orEmpty()
                    if (manifest.isEmpty()) {
                        CrashReporterUtil.logNonFatalException(
                            IllegalStateException("Empty manifest request"),
                            R.string.empty_manifest_from_source,
                        )
                    }
                    // Arguments in order: the source URI as text, the parsed manifest, the token
                    // response and the raw manifest text.
                    return ManifestModel(
                        source.uri.toString(),
                        extm3uParser.parse(manifest),
                        accessTokenResponse,
                        manifest,
                    )
                }
        }

        data class ManifestSuccess internal constructor(
            override val model: ManifestModel,
        ) : Success() {
            override val accessTokenResponse: AccessTokenResponse
                get() = model.accessTokenResponse
        }

        abstract val accessTokenResponse: AccessTokenResponse
        abstract val model: ManifestModel
    }

    data class Error(val error: ManifestError) : ManifestResponse()
}
