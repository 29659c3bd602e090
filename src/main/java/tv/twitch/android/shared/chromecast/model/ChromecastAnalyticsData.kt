/*
 * Builds the JSON analytics blob for a Chromecast media item, always tagging the sender as
 * android.
 */
package tv.twitch.android.shared.chromecast.model

import org.json.JSONObject

/**
 * Defines the Analytics data added to a Chromecast media item
 */
data class ChromecastAnalyticsData(
    val isPartner: Boolean,
    val cluster: String,
    var login: String? = null,
    var turbo: Boolean? = null,
    val vodType: String? = null
) {
    fun toBlob(): JSONObject =
        JSONObject().apply {
            put("partner", isPartner)
            put("cluster", cluster)
            put("chromecast_sender", "android")
            // Optional fields are only written when non-null, so unset values leave no key.
            vodType?.let { put("vod_type", it) }
            login?.let { put("login", it) }
            turbo?.let { put("turbo", it) }
        }
}
