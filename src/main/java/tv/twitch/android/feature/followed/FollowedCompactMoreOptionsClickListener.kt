/*
 * Turns a more-options tap on a compact stream card into a bottom sheet request. The binder's
 * recommendationInfoFactory builds recommendation info from the tapped stream, the tracking info
 * fixed at construction and the card position.
 */
package tv.twitch.android.feature.followed

import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.models.streams.StreamModelBase
import tv.twitch.android.shared.ui.cards.live.CompactStreamMoreOptionsClickListener

internal class FollowedCompactMoreOptionsClickListener(
    private val moreOptionsBottomSheetRequested: (RecommendationInfo) -> Unit,
    private val binder: FollowedListAdapterBinder,
    private val trackingInfo: ItemImpressionTrackingInfo
) : CompactStreamMoreOptionsClickListener {
    /**
     * Each tap builds fresh info, so the position always matches the tapped card.
     */
    override fun onMoreOptionsClicked(model: StreamModelBase, position: Int) {
        moreOptionsBottomSheetRequested(
            binder.recommendationInfoFactory.getRecommendationInfoForStreamModel(model, trackingInfo, position)
        )
    }
}
