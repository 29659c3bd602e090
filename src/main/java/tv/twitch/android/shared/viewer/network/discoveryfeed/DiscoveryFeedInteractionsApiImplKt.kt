/*
 * Maps the viewer-side feed item and watch reason types onto the GraphQL enums sent with every
 * feed interaction.
 */
package tv.twitch.android.shared.viewer.network.discoveryfeed

import tv.twitch.android.shared.viewer.pub.DiscoveryFeedWatchReason
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.gql.type.FeedItemType
import tv.twitch.gql.type.WatchInteractionReason

/**
 * The when has no else branch, so a new FeedItem subtype fails to compile until it gets a type
 * here.
 */
internal fun FeedItem.toFeedItemType(): FeedItemType {
    return when (this) {
        is FeedItem.ContentItem.StreamItem -> {
            FeedItemType.LIVESTREAM
        }
        is FeedItem.ContentItem.ClipItem -> {
            FeedItemType.CLIP
        }
        is FeedItem.BrandSurveyItem,
            -> {
            // Brand surveys have no matching GraphQL item type, so their interactions carry
            // UNKNOWN__.
            FeedItemType.UNKNOWN__
        }
        is FeedItem.DiscoveryFeedAdKey -> {
            FeedItemType.AD
        }
    }
}

internal fun DiscoveryFeedWatchReason.toWatchInteractionReason(): WatchInteractionReason {
    return when (this) {
        DiscoveryFeedWatchReason.INTERVAL -> {
            WatchInteractionReason.INTERVAL
        }
        DiscoveryFeedWatchReason.EXIT -> {
            WatchInteractionReason.EXIT
        }
    }
}
