/*
 * Handles more-options taps on full-size stream cards. It takes the stream model from the
 * provider, and the binder's recommendationInfoFactory builds recommendation info from it, the
 * fixed tracking info and the card position. The result goes to the bottom sheet callback. Apart
 * from reading the model through a provider, it matches the compact card listener.
 */
package tv.twitch.android.feature.followed

import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.shared.ui.cards.live.StreamAndTrackingInfoProvider
import tv.twitch.android.shared.ui.cards.live.StreamMoreOptionsClickListener

internal class FollowedMoreOptionsClickListener(
    private val moreOptionsBottomSheetRequested: (RecommendationInfo) -> Unit,
    private val binder: FollowedListAdapterBinder,
    private val trackingInfo: ItemImpressionTrackingInfo
) : StreamMoreOptionsClickListener {
    override fun onMoreOptionsClicked(
        streamAndTrackingInfoProvider: StreamAndTrackingInfoProvider,
        position: Int
    ) {
        moreOptionsBottomSheetRequested(
            binder.recommendationInfoFactory.getRecommendationInfoForStreamModel(
                streamAndTrackingInfoProvider.streamModel, trackingInfo, position
            )
        )
    }
}
