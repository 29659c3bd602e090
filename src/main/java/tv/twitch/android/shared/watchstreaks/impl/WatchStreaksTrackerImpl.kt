/*
 * Sends watch streak analytics. Availability goes to the availability tracker under the
 * WatchStreaks component. Impressions and interactions become named events whose property maps are
 * built from the channel, the milestone and the element. Both event methods accept a null channel
 * or milestone and pass null for the milestone fields.
 */
package tv.twitch.android.shared.watchstreaks.impl

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.watchstreaks.pub.MilestoneShareStatus
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestone
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksTracker

class WatchStreaksTrackerImpl @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val availabilityTracker: AvailabilityTracker
) : WatchStreaksTracker {

    override fun trackAvailability(availability: Availability) {
        availabilityTracker.trackAvailability(AvailabilityComponent.WatchStreaks, availability)
    }

    /**
     * The sharable flag is false rather than null when the milestone is null, because the
     * safe-call comparison with CAN_SHARE yields false; a SHARED status also reports false.
     */
    override fun trackImpression(
        channelId: String?,
        milestone: WatchStreakMilestone?,
        element: WatchStreaksTracker.Element
    ) = analyticsTracker.trackEvent(
        "watch_streak_impression",
        mapOf(
            "channel_id" to channelId,
            "watch_streak_current" to milestone?.viewerMilestone?.value,
            "watch_streak_next_milestone" to milestone?.watchStreakThreshold,
            "watch_streak_sharable" to
                    (milestone?.viewerMilestone?.shareStatus == MilestoneShareStatus.CAN_SHARE),
            "watch_streak_element" to element.trackingValue
        )
    )

    /**
     * Sends the same channel, streak and element fields as the impression event, adds the CTA
     * action's tracking value and leaves out the sharable flag.
     */
    override fun trackInteraction(
        channelId: String?,
        milestone: WatchStreakMilestone?,
        element: WatchStreaksTracker.Element,
        ctaAction: WatchStreaksTracker.CtaAction
    ) = analyticsTracker.trackEvent(
        "watch_streak_interaction",
        mapOf(
            "channel_id" to channelId,
            "watch_streak_current" to milestone?.viewerMilestone?.value,
            "watch_streak_next_milestone" to milestone?.watchStreakThreshold,
            "watch_streak_element" to element.trackingValue,
            "watch_streak_cta_action" to ctaAction.trackingValue
        )
    )
}
