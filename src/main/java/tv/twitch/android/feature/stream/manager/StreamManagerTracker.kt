/*
 * Sends a page view for the stream manager screen, turning the presenter's layout state and the
 * stats toggle into boolean flags for which panels show, tagged with the injected screen name,
 * medium and content.
 */
package tv.twitch.android.feature.stream.manager

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.feature.stream.manager.StreamManagerPresenter.StreamManagerState
import tv.twitch.android.shared.analytics.PageViewTracker

class StreamManagerTracker @Inject constructor(private val pageViewTracker: PageViewTracker, @Named("screenName") private val screenName: String, @Named("medium") private val medium: String, @Named("content") private val content: String) {

    companion object {
    }

    fun trackStreamManagerScreenViewWithConfiguration(state: StreamManagerState, statsVisible: Boolean) {
        // stats_visible comes straight from the caller, while the chat and activity feed flags are
        // filled in below from state.
        val configuration: MutableMap<String, Boolean> = mutableMapOf("stats_visible" to statsVisible)
        // Each of the three handled states sets both keys; for example, ChatExpanded gives
        // chat_visible true and activity_feed_visible false.
        when (state) {
            StreamManagerState.Neutral -> {
                configuration["chat_visible"] = true
                configuration["activity_feed_visible"] = true
            }
            StreamManagerState.ActivityFeedExpanded -> {
                configuration["chat_visible"] = false
                configuration["activity_feed_visible"] = true
            }
            StreamManagerState.ChatExpanded -> {
                configuration["chat_visible"] = true
                configuration["activity_feed_visible"] = false
            }
        }
        // The flags are sent as extraProperties beside the fixed location, content and medium.
        pageViewTracker.pageView(
            location = screenName,
            content = content,
            medium = medium,
            extraProperties = configuration
        )
    }

}
