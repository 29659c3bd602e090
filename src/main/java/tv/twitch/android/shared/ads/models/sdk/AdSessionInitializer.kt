package tv.twitch.android.shared.ads.models.sdk

import tv.twitch.android.shared.ads.models.AdPod

/**
 * What a client video ad session starts from: a tag URL to fetch the VAST from, a raw VAST
 * document (a debug override), or an ad pod that the request already carries.
 */
sealed class AdSessionInitializer {
    data class Url(val url: String, val countryCode: String?) : AdSessionInitializer()
    data class VastXml(val vast: String) : AdSessionInitializer()
    data class VastObject(val adPod: AdPod) : AdSessionInitializer()
}
