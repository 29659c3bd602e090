/*
 * Builds the RecommendationInfo that describes a discovery feed item for recommendation feedback,
 * always keyed on the item's channel. A caller holding a FeedItem.ContentItem has it converted to
 * a view model with its own tracking info. A caller that already has both passes them directly.
 * The screen name, injected by name, is stamped into every result's discovery feed metadata.
 */
package tv.twitch.android.feature.discovery.feed

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.models.RecommendationFeedbackType
import tv.twitch.android.models.recommendationfeedback.RecommendationDiscoveryFeedMetadata
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedTrackingInfo
import tv.twitch.android.shared.viewer.pub.FeedItem

class DiscoveryFeedRecommendationInfoFactory @Inject constructor(
    @Named("ScreenName") private val screenName: String
) {

    fun createRecommendationInfo(feedItem: FeedItem.ContentItem): RecommendationInfo {
        return createRecommendationInfo(feedItem.toDiscoveryFeedViewModel(), feedItem.trackingInfo)
    }

    fun createRecommendationInfo(
        viewModel: DiscoveryFeedViewModel,
        trackingInfo: DiscoveryFeedTrackingInfo
    ): RecommendationInfo {
        // The feedback type is always CHANNEL. The related-entity map also carries the category,
        // so the item is described by both channel and game ids.
        val feedbackType = RecommendationFeedbackType.CHANNEL
        val relatedEntities = mapOf(
            RecommendationFeedbackType.CHANNEL to "${viewModel.broadcasterId}",
            RecommendationFeedbackType.CATEGORY to viewModel.gameId
        )

        return RecommendationInfo(
            type = feedbackType,
            recommendationTypetoItemId = relatedEntities,
            itemIdentifier = "${viewModel.broadcasterId}",
            contentTitle = viewModel.title,
            discoveryFeedMetadata = RecommendationDiscoveryFeedMetadata(
                darkThemeOverride = true,
                screenName = screenName,
                itemTrackingId = trackingInfo.itemTrackingId,
            )
        )
    }
}
