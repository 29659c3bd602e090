/*
 * Whenever a scroll finishes, the impression tracker reports each viewed adapter item that is a
 * TrackedImpressionItem with a non-null tracking id as an insights panel impression, passing that
 * item's own tracking details.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.tracker

import javax.inject.Inject
import tv.twitch.android.core.TrackedImpressionItem
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.util.NullableUtils

class CreatorAnalyticsStreamSummaryImpressionTrackerProvider @Inject constructor(
    private val tracker: CreatorAnalyticsStreamSummaryTracker
) {

    val impressionTracker: ImpressionTracker = ImpressionTracker()

    init {
        impressionTracker.setListener(object : ImpressionTracker.Listener {
            override fun onScrollFinished(viewedItems: Set<ImpressionTracker.Item>) {
                // Viewed items whose adapter item is not a TrackedImpressionItem, or whose
                // tracking id is null, produce no event.
                viewedItems.forEach {
                    (it.recyclerAdapterItem as? TrackedImpressionItem)?.let { item ->
                        NullableUtils.ifNotNull(item.trackingId()) {
                            tracker.trackInsightsPanelImpression(item.trackingId(), item.trackingDetails())
                        }
                    }
                }
            }
        })
    }
}
