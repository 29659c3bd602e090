package tv.twitch.android.shared.chomments.pub

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.chomments.ChommentModel

/**
 * Reports what the viewer does with video comments and whether the comment list is in view.
 */
class ChommentsTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {
    fun chommentAction(action: String, chomment: ChommentModel, chommentsFetcher: ChommentsFetcher) {
        analyticsTracker.trackEvent(
            "chomment_action",
            videoProperties(chommentsFetcher) + mapOf(
                "action" to action,
                "chomment_id" to chomment.id,
                "commenter_id" to chomment.commenter.id,
                "content_offset_seconds" to chomment.contentOffsetSeconds
            )
        )
    }

    /**
     * The comment list shows below the player in portrait and beside it in landscape.
     */
    fun chommentVisibilityAction(isPortrait: Boolean, chommentsFetcher: ChommentsFetcher) {
        analyticsTracker.trackEvent(
            "chomment_visibility",
            videoProperties(chommentsFetcher) + mapOf("orientation" to if (isPortrait) "portrait" else "landscape")
        )
    }

    private fun videoProperties(chommentsFetcher: ChommentsFetcher): Map<String, Any?> =
        mapOf("vod_id" to chommentsFetcher.vodModel?.id, "channel_id" to chommentsFetcher.vodModel?.channel?.id)
}
