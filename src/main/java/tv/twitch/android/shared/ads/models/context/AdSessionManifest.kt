package tv.twitch.android.shared.ads.models.context

import tv.twitch.android.models.AccessTokenResponse

/**
 * The type of manifest that was loaded, as well as relevant properties for each type.
 */
sealed class AdSessionManifest {
    /**
     * The token is required for both live and VOD manifests, so every session context carries one.
     */
    abstract val accessToken: AccessTokenResponse
    /**
     * Fixed to false for VOD, so only a live manifest can report SureStream ads.
     */
    abstract val hasSureStreamAds: Boolean

    /**
     * Declared nullable here because VOD has none, while LiveManifest narrows it to non-null.
     */
    abstract val videoSessionId: String?

    data class VodManifest(
        override val accessToken: AccessTokenResponse
    ) : AdSessionManifest() {
        override val hasSureStreamAds = false
        override val videoSessionId: String? = null
    }

    /**
     * The only manifest whose SureStream flag and video session id come from construction.
     */
    data class LiveManifest(
        override val accessToken: AccessTokenResponse,
        override val videoSessionId: String,
        override val hasSureStreamAds: Boolean,
    ) : AdSessionManifest()
}
