/*
 * Defines how DSA icon clicks are reported and holds a shared builder for their event properties,
 * so implementations that use it send the same keys.
 */
package tv.twitch.android.shared.ads.tracking.dsa

import tv.twitch.android.shared.ads.models.DSAUrlInput

/**
 * Tracks ad_dsa_click params for a DSA ad input
 */
interface DSAIconTracker {

    fun trackDSAIconClick(adInput: DSAUrlInput.Ad)

    companion object {
        private fun getTransparencyInfoParams(ad: DSAUrlInput.Ad): MutableMap<String, Any?> {
            return mutableMapOf(
                "advertiser_idns" to ad.advertiserIDNS,
                "campaign_idns" to ad.campaignIDNS,
                "dsa_context" to ad.selectionSignals?.context,
                "dsa_location" to ad.selectionSignals?.location,
                "dsa_past_activity" to ad.selectionSignals?.pastActivity,
                "dsa_version" to ad.dsaVersion
            )
        }

        // Each call starts from a fresh map, so adding dsa_interaction never changes another
        // caller's map; the three dsa_ signal values are null when the ad has no selectionSignals.
        fun getDsaClickParams(adInput: DSAUrlInput.Ad): MutableMap<String, Any?> {
            val properties = getTransparencyInfoParams(adInput)
            properties.put("dsa_interaction", "click_dsa")
            return properties
        }
    }
}
