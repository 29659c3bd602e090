package tv.twitch.android.shared.viewer.pub

import io.reactivex.Single
import tv.twitch.android.models.feed.FeedLocation

interface DiscoveryFeedApi {
    /**
     * Nullable limit and fallbackCursor may be omitted; cursor, feedSessionId and responseId must
     * be supplied as strings.
     */
    fun getFeedItems(
        cursor: String,
        feedSessionId: String,
        limit: Int?,
        responseId: String?,
        fallbackCursor: String?,
        location: FeedLocation,
        isRefresh: Boolean,
        isPrefetch: Boolean,
        forcePersonalization: Boolean,
        userActionRecency: String?
    ): Single<DiscoveryFeedResponse>
}
