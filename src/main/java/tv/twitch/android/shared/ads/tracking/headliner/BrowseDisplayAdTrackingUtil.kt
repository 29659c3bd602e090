/*
 * Assembles analytics property maps for browse display ads, both headliner and in-feed. Each
 * public builder starts from a shared base map with device, session, login and GDPR data. It then
 * adds ad fields from either a BrowseDisplayAdResponse or a DisplayAdInfo, followed by placement
 * and format values. A later write replaces an earlier one, so the order of these steps decides
 * which value a repeated key keeps.
 */
package tv.twitch.android.shared.ads.tracking.headliner

import com.google.gson.JsonObject
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.EventProperty
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo
import tv.twitch.android.shared.ads.models.display.DisplayAdType
import tv.twitch.android.shared.ads.models.edge.api.BrowseDisplayAdResponse
import tv.twitch.android.shared.ads.tracking.GdprPropertiesProvider
import tv.twitch.android.util.DeviceUtil

/**
 * Builds the tracking properties for Browse Display Ad
 */
class BrowseDisplayAdTrackingUtil @Inject constructor(
    @Named("deviceId") private val deviceIdentifier: String,
    private val gdprPropertiesProvider: GdprPropertiesProvider,
    private val twitchAccountManager: TwitchAccountManager
) {

    companion object {
        /**
         * Provides a JsonObject of decline reasons. In this event property, reasons are properties and value is always true
         */
        fun createDeclineReasonMapString(reasons: List<String>): String {
            // For reasons ["a","b"] the result is {"a":true,"b":true}; a repeated reason yields a
            // single key, and an empty list yields {}.
            val reasonMap = JsonObject()
            reasons.forEach {
                reasonMap.addProperty(it, true)
            }

            return reasonMap.toString()
        }
    }

    private fun attachInFeedAdProperties(
        map: MutableMap<String, Any?>,
        displayAdType: DisplayAdType
    ) {
        // LeftThird and Banner give a null placement, but the key is still written with a null
        // value.
        map[EventProperty.AD_PLACEMENT.toString()] = getAdPlacement(displayAdType)
        map[EventProperty.FORMAT_NAME.toString()] = "DISPLAY"
        map[EventProperty.REQUESTED_FORMAT.toString()] = "DISPLAY"
    }

    private fun attachPropertiesFromDisplayAdInfo(
        map: MutableMap<String, Any?>,
        adInfo: DisplayAdInfo?
    ) {
        adInfo?.let {
            // creative_id and tas_creative_id both carry the same creativeId; a null adInfo writes
            // none of these four keys.
            map["creative_id"] = it.creativeId
            map["tas_creative_id"] = it.creativeId
            map["ad_id"] = it.adId
            // A 300 by 250 ad gives ad_size "300x250".
            map["ad_size"] = "${it.widthPx}x${it.heightPx}"
        }

    }

    private fun attachPropertiesFromDisplayAdResponse(
        map: MutableMap<String, Any?>,
        adInfo: BrowseDisplayAdResponse?
    ) {
        // Writes the same keys as the DisplayAdInfo variant, but takes the size from the
        // response's width and height fields.
        if (adInfo != null) {
            map["creative_id"] = adInfo.creativeId
            map["tas_creative_id"] = adInfo.creativeId
            map["ad_id"] = adInfo.adId
            map["ad_size"] = "${adInfo.width}x${adInfo.height}"
        }

    }

    /**
     * Builds a new map on every call, and the same adSessionId fills the latency correlator,
     * Twitch correlator and ad session id keys.
     */
    private fun createSharedTrackingProperties(adSessionId: String): MutableMap<String, Any?> {
        val map = mutableMapOf<String, Any?>()

        // User agent is only attached when available
        DeviceUtil.getUserAgent()?.let {
            map[EventProperty.USER_AGENT.toString()] = it
        }

        map[EventProperty.DEVICE_ID.toString()] = deviceIdentifier
        map[EventProperty.MOBILE_LATENCY_CORRELATOR.toString()] = adSessionId
        map[EventProperty.TWITCH_CORRELATOR.toString()] = adSessionId
        map[EventProperty.AD_SESSION_ID.toString()] = adSessionId
        map[EventProperty.AD_TYPE.toString()] = "display"

        //Constants
        map[EventProperty.IS_MAFS.toString()] = false

        // Login state is read when the map is built, so it reflects the account at that moment.
        map["logged_in"] = twitchAccountManager.isLoggedIn()

        // The provider writes its properties into this same map once the shared fields are in
        // place.
        gdprPropertiesProvider.attachGdprTrackingProperties(map)

        return map
    }

    /**
     * Provides the mapped corresponding value for AdPlacement event property
     */
    private fun getAdPlacement(type: DisplayAdType): String? {
        // As an expression, this when must cover every DisplayAdType, so a new type needs a branch
        // here; for example, MidFeed maps to "MID-FEED".
        return when (type) {
            DisplayAdType.LeftThird, DisplayAdType.Banner -> null
            DisplayAdType.Headliner -> "headliner"
            DisplayAdType.MidFeed -> "MID-FEED"
            DisplayAdType.FirstFeed -> "FIRST-FEED"
        }
    }

    fun createHeadlinerTrackingProperties(
        adSessionId: String,
        headlinerResponse: BrowseDisplayAdResponse?
    ): MutableMap<String, Any?> {
        val map = createSharedTrackingProperties(adSessionId)
        attachPropertiesFromDisplayAdResponse(map, headlinerResponse)
        // Placement is set after the response fields and is always headliner; a null response
        // still yields the shared fields, the placement and the BDA format.
        map[EventProperty.AD_PLACEMENT.toString()] = "headliner"

        // constants
        map[EventProperty.FORMAT_NAME.toString()] = "BDA"
        map[EventProperty.REQUESTED_FORMAT.toString()
        ] = "BDA"

        return map
    }

    /**
     * Constructs the tracking properties map for an in-feed display ad
     */
    fun createInFeedAdTrackingProperties(
        adSessionId: String,
        displayAdResponse: BrowseDisplayAdResponse?,
        displayAdType: DisplayAdType
    ): MutableMap<String, Any?> {
        // Both overloads differ only in which ad model they read, and both end with the in-feed
        // placement and DISPLAY format.
        val map = createSharedTrackingProperties(adSessionId)
        attachPropertiesFromDisplayAdResponse(map, displayAdResponse)
        attachInFeedAdProperties(map, displayAdType)
        return map
    }

    fun createInFeedAdTrackingProperties(
        adSessionId: String,
        displayAdInfo: DisplayAdInfo?,
        displayAdType: DisplayAdType
    ): MutableMap<String, Any?> {
        // Use this overload when only a DisplayAdInfo is available; a null one leaves out the
        // creative, ad id and size keys.
        val map = createSharedTrackingProperties(adSessionId)
        attachPropertiesFromDisplayAdInfo(map, displayAdInfo)
        attachInFeedAdProperties(map, displayAdType)
        return map
    }
}
