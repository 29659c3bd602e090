/*
 * Sends firefly onboarding analytics. Each public method posts one "firefly_onboarding" event
 * through AnalyticsTracker, with a map holding location, step and action. Both methods share
 * getFeedLocationName to turn a FeedLocation into the location value.
 */
package tv.twitch.android.shared.firefly.onboarding

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.Feed
import tv.twitch.android.models.feed.FeedLocation

class FireflyOnboardingTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
) {
    /**
     * Fires the "streams_you_love" impression. The location goes through getFeedLocationName, as
     * in trackOnboardingDismissed.
     */
    fun trackOnboardingStart(feedLocation: FeedLocation) {
        analyticsTracker.trackEvent(
            FIREFLY_ONBOARDING_EVENT,
            mapOf(
                LOCATION to getFeedLocationName(feedLocation),
                FIREFLY_ONBOARDING_STEP to "streams_you_love",
                ACTION to "impression",
            ),
        )
    }

    /**
     * Reports the "followed_channels" step with action "next". The location goes through
     * getFeedLocationName, as in trackOnboardingStart.
     */
    fun trackOnboardingDismissed(feedLocation: FeedLocation) {
        analyticsTracker.trackEvent(
            FIREFLY_ONBOARDING_EVENT,
            mapOf(
                LOCATION to getFeedLocationName(feedLocation),
                FIREFLY_ONBOARDING_STEP to "followed_channels",
                ACTION to "next",
            ),
        )
    }

    /**
     * Three locations report a Feed name, and the other three report the FeedLocation constant
     * name itself, so LIVE_CATEGORY gives "LIVE_CATEGORY". The when has no else branch, so a new
     * FeedLocation constant will not compile until it is mapped here.
     */
    private fun getFeedLocationName(location: FeedLocation): String {
        return when (location) {
            FeedLocation.DISCOVER_LIVE -> Feed.Live.name
            FeedLocation.DISCOVER_CLIPS -> Feed.Clips.name
            FeedLocation.LIVE_FOLLOWS -> Feed.LiveFollowing.name
            FeedLocation.CLIPS_FOLLOWS, FeedLocation.LIVE_CATEGORY, FeedLocation.CLIPS_CATEGORY -> location.name
        }
    }

    companion object {
        /**
         * The event name and map keys here are shared by both events.
         */
        private const val FIREFLY_ONBOARDING_EVENT = "firefly_onboarding"
        private const val LOCATION = "location"
        private const val FIREFLY_ONBOARDING_STEP = "firefly_onboarding_step"
        private const val ACTION = "action"
    }
}
