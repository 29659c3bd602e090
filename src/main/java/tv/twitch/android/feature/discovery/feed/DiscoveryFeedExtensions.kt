/*
 * Maps feed content into DiscoveryFeedViewModel and back out to a ChannelModel.
 * toDiscoveryFeedViewModel on a ContentItem dispatches to the clip or stream mapper, passing along
 * the item's content labels and, for streams, the branded content flag. The clip and stream
 * mappers fill the same view model fields from differently named model properties, replacing null
 * titles and clip names with empty strings. getChannelModel then rebuilds a channel from the view
 * model's broadcaster fields.
 */
package tv.twitch.android.feature.discovery.feed

import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.shared.viewer.pub.FeedContentType
import tv.twitch.android.shared.viewer.pub.FeedItem

/**
 * Only id, name, display name and partner status are carried over; any other ChannelModel fields
 * are left to the constructor.
 */
fun DiscoveryFeedViewModel.getChannelModel(): ChannelModel {
    return ChannelModel(
        id = broadcasterId,
        name = broadcasterName,
        displayName = broadcasterDisplayName,
        isPartner = isBroadcasterPartner
    )
}

fun FeedItem.ContentItem.toDiscoveryFeedViewModel(): DiscoveryFeedViewModel {
    // This when has no else branch, so a new ContentItem subtype will not compile until it gets a
    // mapping here.
    return when (this) {
        is FeedItem.ContentItem.ClipItem -> clipModel.toDiscoveryFeedViewModel(cclLabels)
        is FeedItem.ContentItem.StreamItem -> streamModel.toDiscoveryFeedViewModel(
            hasBrandedContentResponse,
            cclLabels
        )
    }
}

fun ClipModel.toDiscoveryFeedViewModel(cclLabels: List<ContentLabel>): DiscoveryFeedViewModel {
    return DiscoveryFeedViewModel(
        title = title ?: "",
        broadcasterDisplayName = broadcasterDisplayName ?: broadcasterName ?: "",
        broadcasterName = broadcasterName ?: "",
        broadcasterLogo = broadcasterLogo,
        isBroadcasterPartner = broadcasterIsPartner,
        isBroadcasterLive = isBroadcasterLive,
        cclLabels = cclLabels,
        playable = this,
        contentType = FeedContentType.Clips,
        gameDisplayName = gameDisplayName,
        tags = vodAndGameTags,
        broadcasterId = broadcasterId,
        gameId = gameId,
    )
}

fun StreamModel.toDiscoveryFeedViewModel(
    isBrandedContent: Boolean?,
    cclLabels: List<ContentLabel>
): DiscoveryFeedViewModel {
    return DiscoveryFeedViewModel(
        title = title ?: "",
        broadcasterDisplayName = channelDisplayName,
        broadcasterName = channelName,
        broadcasterLogo = channelLogoURL,
        isBroadcasterPartner = channel.isPartner,
        isBroadcasterLive = streamType == StreamType.LIVE_VIDEO,
        hasBrandedContent = isBrandedContent,
        cclLabels = cclLabels,
        playable = this,
        contentType = FeedContentType.Stream,
        tags = tags,
        gameDisplayName = gameDisplayName,
        gameId = gameId,
        broadcasterId = channelId,
    )
}
