package tv.twitch.android.shared.viewer.pub

import io.reactivex.Single
import tv.twitch.android.models.feed.FeedLocation

interface DiscoveryFeedApi {
    /**
     * Nullable limit, fallbackCursor and variantOverride may be omitted; feedSessionId and
     * requestId must be supplied as strings.
     */
    fun getFeedItems(
        feedSessionId: String,
        requestId: String,
        limit: Int?,
        fallbackCursor: String?,
        variantOverride: String?,
        location: FeedLocation,
        isRefresh: Boolean,
        isPrefetch: Boolean,
        forcePersonalization: Boolean,
        userActionRecency: String?
    ): Single<DiscoveryFeedResponse>
}
