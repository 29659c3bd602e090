/*
 * Sends the creator_mode_preview_load analytics event with a single video_status property taken
 * from the given PreviewState.
 */
package tv.twitch.android.shared.creator.stream.preview

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker

class CreatorStreamPreviewTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {

    fun trackPreviewLoad(state: PreviewState) {
        // Example: PreviewState.FailedToLoad sends video_status = "failed_to_load".
        analyticsTracker.trackEvent(
            "creator_mode_preview_load",
            mapOf("video_status" to state.trackingString)
        )
    }

    enum class PreviewState(val trackingString: String) {
        Offline("offline"),
        Live("live"),
        Hosting("hosting"),
        Paused("paused"),
        FailedToLoad("failed_to_load")
    }

    companion object
}
