/*
 * Builds the key-value property maps that go with in-feed ad tracking events. Every public builder
 * starts from one shared map of user agent, device, session, login and GDPR properties. The two
 * filled-ad builders then add ad-specific entries on top: display ad entries come from
 * BrowseDisplayAdTrackingUtil, and video ad entries are read from the VideoAd creative. Each call
 * returns a new mutable map that the caller owns.
 */
package tv.twitch.android.shared.ads.tracking.in_feed_ads

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.EventProperty
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.ads.models.VideoAd
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo
import tv.twitch.android.shared.ads.models.display.DisplayAdType
import tv.twitch.android.shared.ads.tracking.GdprPropertiesProvider
import tv.twitch.android.shared.ads.tracking.headliner.BrowseDisplayAdTrackingUtil
import tv.twitch.android.util.DeviceUtil

class InFeedAdTrackingUtil @Inject constructor(
    @Named("deviceId") private val deviceIdentifier: String,
    private val gdprPropertiesProvider: GdprPropertiesProvider,
    private val twitchAccountManager: TwitchAccountManager,
    private val browseDisplayAdTrackingUtil: BrowseDisplayAdTrackingUtil,
) {

    private fun createSharedTrackingProperties(adSessionId: String): MutableMap<String, Any?> {
        val trackingProperties = mutableMapOf<String, Any?>()
        // The user agent key is written only when DeviceUtil returns non-null, so the map has no
        // such key rather than a null value.
        DeviceUtil.getUserAgent()?.let {
            trackingProperties[EventProperty.USER_AGENT.toString()] = it
        }
        trackingProperties[EventProperty.DEVICE_ID.toString()] = deviceIdentifier
        // One adSessionId fills three separate keys here.
        trackingProperties[EventProperty.MOBILE_LATENCY_CORRELATOR.toString()] = adSessionId
        trackingProperties[EventProperty.TWITCH_CORRELATOR.toString()] = adSessionId
        trackingProperties[EventProperty.AD_SESSION_ID.toString()] = adSessionId
        trackingProperties[EventProperty.IS_MAFS.toString()] = false
        trackingProperties["logged_in"] = twitchAccountManager.isLoggedIn()
        // This call comes last, so any key it writes replaces a value set above.
        gdprPropertiesProvider.attachGdprTrackingProperties(trackingProperties)

        return trackingProperties
    }

    fun createDefaultInFeedAdTrackingProperties(adSessionId: String): MutableMap<String, Any?> {
        return createSharedTrackingProperties(adSessionId)
    }

    fun createdFilledMidFeedDisplayAdProperties(
        adSessionId: String,
        displayAdInfo: DisplayAdInfo,
        displayAdType: DisplayAdType,
    ): MutableMap<String, Any?> {
        // putAll runs after the shared properties, so a key also returned by
        // BrowseDisplayAdTrackingUtil replaces the shared value.
        return createDefaultInFeedAdTrackingProperties(adSessionId).apply {
            putAll(
                browseDisplayAdTrackingUtil.createInFeedAdTrackingProperties(
                    adSessionId,
                    displayAdInfo,
                    displayAdType
                )
            )
        }
    }

    fun createdFilledMidFeedVideoAdProperties(
        adSessionId: String,
        videoAd: VideoAd,
    ): MutableMap<String, Any?> {
        return createDefaultInFeedAdTrackingProperties(adSessionId).apply {
            put("ad_id", videoAd.id)
            // The duration key holds the creative length in seconds, and duration_actual holds it
            // in milliseconds.
            put("duration", videoAd.creative.durationSeconds)
            put("creative_id", videoAd.creative.id)
            // This is fixed at 1 for every call.
            put("available_impressions", 1)
            put("duration_actual", videoAd.creative.durationMilliseconds)
        }
    }
}
