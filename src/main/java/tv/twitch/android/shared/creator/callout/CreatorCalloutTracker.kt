/*
 * Sends callout analytics as "creator_mode_action" events. Each event's panel is the callout id
 * and its location is the injected screen name.
 */
package tv.twitch.android.shared.creator.callout

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker

class CreatorCalloutTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    @Named("ScreenName") private val location: String,
) {

    companion object {
        private const val ACTION_IMPRESSION = "impression"
        private const val ACTION_CLICK = "click"
        private const val ITEM_CLOSE = "close"
    }

    /**
     * Impressions use action "impression" and send no item_name.
     */
    fun trackCalloutImpression(calloutId: String) {
        analyticsTracker.trackEvent(
            "creator_mode_action",
            mapOf(
                "action" to ACTION_IMPRESSION,
                "location" to location,
                "panel" to calloutId
            )
        )
    }

    /**
     * Close taps and CTA taps share action "click" and differ only in item_name: "close" here, the
     * CTA id in trackCalloutCta.
     */
    fun trackCalloutClose(calloutId: String) {
        analyticsTracker.trackEvent(
            "creator_mode_action",
            mapOf(
                "action" to ACTION_CLICK,
                "location" to location,
                "panel" to calloutId,
                "item_name" to ITEM_CLOSE
            )
        )
    }

    /**
     * The presenter passes "check_it_out" as ctaId for the briefs CTA.
     */
    fun trackCalloutCta(calloutId: String, ctaId: String) {
        analyticsTracker.trackEvent(
            "creator_mode_action",
            mapOf(
                "action" to ACTION_CLICK,
                "location" to location,
                "panel" to calloutId,
                "item_name" to ctaId,
            )
        )
    }

}
