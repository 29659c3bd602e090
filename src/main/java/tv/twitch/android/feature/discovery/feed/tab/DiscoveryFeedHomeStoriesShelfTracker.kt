package tv.twitch.android.feature.discovery.feed.tab

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.shared.analytics.PageViewTracker

class DiscoveryFeedHomeStoriesShelfTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    @Named("screenName") private val trackingLocation: String
) {

    /**
     * Stays null until setCurrentFeedLocation is called, so events sent before that carry an empty
     * value.
     */
    private var currentFeedLocation: FeedLocation? = null

    /**
     * Any location other than live or clips, including null, is reported with an empty value.
     */
    private fun getTrackingValue(location: FeedLocation?): String {
        return when (location) {
            FeedLocation.DISCOVER_LIVE -> {
                "live_feed"
            }
            FeedLocation.DISCOVER_CLIPS -> {
                "live_clips"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Open and close events share the tracking location and feed value and differ only in reason
     * and target name.
     */
    private fun trackOpenStoriesShelf(openReason: String) {
        pageViewTracker.uiInteraction(
            trackingLocation,
            openReason,
            getTrackingValue(currentFeedLocation),
            "stories_shelf"
        )
    }

    private fun trackCloseStoriesShelf(closeReason: String) {
        pageViewTracker.uiInteraction(
            trackingLocation,
            closeReason,
            getTrackingValue(currentFeedLocation),
            "close_stories_shelf"
        )
    }

    /**
     * Takes effect for every later event; events already sent keep the location they were sent
     * with.
     */
    fun setCurrentFeedLocation(location: FeedLocation?) {
        currentFeedLocation = location
    }

    /**
     * Tracks the stories shelf opening automatically.
     */
    fun trackAutoOpenStoriesShelf() {
        trackOpenStoriesShelf(openReason = "auto")
    }

    /**
     * Tracks the stories shelf opening by tapping the avatar pile.
     */
    fun trackTapAvatarPileToOpenStoriesShelf() {
        trackOpenStoriesShelf(openReason = "tap")
    }

    /**
     * Tracks the stories shelf opening by swiping down.
     */
    fun trackSwipeDownToOpenStoriesShelf() {
        trackOpenStoriesShelf(openReason = "swipe")
    }

    /**
     * Tracks the stories shelf closing by swiping up.
     */
    fun trackSwipeUpToCloseStoriesShelf() {
        trackCloseStoriesShelf(closeReason = "swipe")
    }

    /**
     * Tracks the stories shelf closing by tapping the feed.
     */
    fun trackTapFeedToCloseStoriesShelf() {
        trackCloseStoriesShelf(closeReason = "tap")
    }

    /**
     * Tracks the stories shelf closing by tapping the CTA.
     */
    fun trackTapCtaToCloseStoriesShelf() {
        // Reported with the same "auto" reason as a tab change, so the two closes cannot be told
        // apart by reason.
        trackCloseStoriesShelf(closeReason = "auto")
    }

    fun trackChangeTabToCloseStoriesShelf() {
        trackCloseStoriesShelf(closeReason = "auto")
    }

}
