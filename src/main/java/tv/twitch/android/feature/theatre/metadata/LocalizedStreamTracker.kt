/*
 * Sends theatre-mode analytics for the localized stream banner: a page view, plus watch and
 * dismiss taps. Each event goes through PageViewTracker with the same fixed location and
 * sub-screen constants and is tagged with the channel id.
 */
package tv.twitch.android.feature.theatre.metadata

import javax.inject.Inject
import tv.twitch.android.shared.analytics.PageViewTracker

class LocalizedStreamTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker
) {
    /**
     * A new map is built for each call, so no event shares or mutates another's properties.
     */
    private fun createExtraProperties(channelId: String) = hashMapOf<String, Any>(
        "channel_id" to channelId
    )

    /**
     * Dismiss and watch events differ only in the action string passed to uiInteraction.
     */
    fun trackDismissClicked(channelId: String) {
        pageViewTracker.uiInteraction(
            LOCALIZED_STREAM_PARENT_PAGE,
            "tap",
            LOCALIZED_STREAM_BANNER,
            "dismiss",
            extraProperties = createExtraProperties(channelId)
        )
    }

    fun trackPageView(channelId: String) {
        pageViewTracker.pageView(
            location = LOCALIZED_STREAM_PARENT_PAGE,
            subScreen = LOCALIZED_STREAM_BANNER,
            extraProperties = createExtraProperties(channelId)
        )
    }

    fun trackWatchClicked(channelId: String) {
        pageViewTracker.uiInteraction(
            LOCALIZED_STREAM_PARENT_PAGE,
            "tap",
            LOCALIZED_STREAM_BANNER,
            "watch",
            extraProperties = createExtraProperties(channelId)
        )
    }

    companion object {
        private const val LOCALIZED_STREAM_PARENT_PAGE = "theater_mode"
        private const val LOCALIZED_STREAM_BANNER = "localized_stream_banner"
    }
}
