/*
 * Maps the app's FeedLocation onto the GraphQL FeedLocation. The when is an expression with no
 * else branch, so any new enum constant stops compilation until it is mapped here.
 */
package tv.twitch.android.shared.viewer.network.discoveryfeed

import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.gql.type.FeedLocation as GqlFeedLocation

fun FeedLocation.toGql(): GqlFeedLocation {
    return when (this) {
        FeedLocation.DISCOVER_LIVE -> GqlFeedLocation.LIVE
        FeedLocation.DISCOVER_CLIPS -> GqlFeedLocation.CLIPS
        FeedLocation.LIVE_FOLLOWS -> GqlFeedLocation.LIVE_FOLLOWS
        FeedLocation.CLIPS_FOLLOWS -> GqlFeedLocation.CLIPS_FOLLOWS
        FeedLocation.LIVE_CATEGORY -> GqlFeedLocation.LIVE_CATEGORY
        FeedLocation.CLIPS_CATEGORY -> GqlFeedLocation.CLIPS_CATEGORY
    }
}
