/*
 * Sorts overflow menu outcomes into three sealed families, so a consumer can route them by kind
 * with an exhaustive when: analytics, user-visible results and interaction tracking.
 */
package tv.twitch.android.feature.discovery.feed.overflow

import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.RecommendationFeedbackType
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.shared.viewer.pub.FeedItem

sealed interface OverflowMenuEvent {
    sealed class AnalyticsTrackingEvent : OverflowMenuEvent {
        data class TrackNotInterestedEvent(
            val recommendationInfo: RecommendationInfo
        ) : AnalyticsTrackingEvent()
    }

    sealed class ViewEvent : OverflowMenuEvent {
        /**
         * Only the not-interested result carries a message to show, while the two block outcomes
         * have no payload.
         */
        data class NotInterested(val message: StringResource) : ViewEvent()
        data object BlockUserSuccess : ViewEvent()
        data object BlockUserFailure : ViewEvent()
    }

    sealed class InteractionTrackingEvent : OverflowMenuEvent {
        /**
         * Unlike the analytics variant, this event keeps the whole content item and the feedback
         * type.
         */
        data class TrackNotInterestedEvent(
            val feedItem: FeedItem.ContentItem,
            val feedbackType: RecommendationFeedbackType
        ) : InteractionTrackingEvent()
    }
}
