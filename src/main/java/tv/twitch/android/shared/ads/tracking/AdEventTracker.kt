/*
 * Contract for reporting ad impressions, quartile progress and clicks, plus companion ad
 * impressions and clicks. The click rads token is an Int, while the companion one is a String.
 */
package tv.twitch.android.shared.ads.tracking

import tv.twitch.android.models.ads.CompletionRate
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent

interface AdEventTracker {

    fun trackAdImpression(availabilityComponent: AvailabilityComponent?)

    fun trackAdQuartileEvent(completionRate: CompletionRate)

    fun trackAdClick(radsToken: Int?)

    fun trackCompanionAdImpression()

    fun trackCompanionAdClick(radsToken: String?)
}
