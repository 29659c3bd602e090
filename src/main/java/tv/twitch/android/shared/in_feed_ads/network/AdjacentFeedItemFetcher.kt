/*
 * Describes the feed items on either side of an in-feed ad as AdjacentItem values. The before and
 * after items are combined into a two-element list. Clip items need a network call to get their
 * maturity flag and content labels. Stream items are described from the stream model alone.
 */
package tv.twitch.android.shared.in_feed_ads.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.shared.ads.models.edge.api.AdjacentItem
import tv.twitch.android.shared.ads.pub.network.AdjacentFeedItemsApi
import tv.twitch.android.shared.in_feed_ads.AdjacentFeedItems
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.util.async

class AdjacentFeedItemFetcher @Inject constructor(
    private val adjacentFeedItemsApi: AdjacentFeedItemsApi
) {

    /**
     * With no adjacent items the result is an empty list at once, and no request is made.
     */
    fun fetchAdjacentItems(adjacentFeedItems: AdjacentFeedItems?): Single<List<AdjacentItem>> {
        if (adjacentFeedItems == null) return Single.just(emptyList())

        // Zip emits only once both singles succeed, always in before-then-after order. An error
        // from either single fails the result.
        return Single.zip(
            singleForItem(adjacentFeedItems.before),
            singleForItem(adjacentFeedItems.after)
        ) { itemBefore, itemAfter -> listOf(itemBefore, itemAfter) }
    }

    /**
     * Clip lookups go through the API and run via async(). Stream items need no request and are
     * wrapped in Single.just.
     */
    private fun singleForItem(item: FeedItem.ContentItem?): Single<AdjacentItem> = when (item) {
        null -> Single.never()
        is FeedItem.ContentItem.ClipItem -> adjacentFeedItemsApi
            .fetchAdjacentItems(item.clipModel.clipSlugId)
            .async()
            .map { buildClipAdjacentItem(item, it.isMature, it.contentLabels) }
        is FeedItem.ContentItem.StreamItem -> Single.just(buildStreamAdjacentItem(item))
    }

    private fun buildClipAdjacentItem(
        item: FeedItem.ContentItem.ClipItem,
        isMature: Boolean,
        contentLabels: List<ContentLabel>?
    ): AdjacentItem {
        // Tag names and content label ids are joined with "|": tags "a" and "b" give "a|b", and no
        // tags give an empty string. A null label list gives "UNKNOWN" instead.
        return AdjacentItem(
            channelId = item.channelId,
            categoryId = item.categoryId(),
            tags = item.clipModel.tags.joinToString("|") { it.name },
            contentLabels = contentLabels?.joinToString("|") { it.id } ?: "UNKNOWN",
            isMature = isMature
        )
    }

    private fun buildStreamAdjacentItem(item: FeedItem.ContentItem.StreamItem): AdjacentItem {
        val tags = item.streamModel.tags.joinToString("|") { it.name }
        val categoryId = item.categoryId()
        val channelId = item.channelId
        // A null maturity flag on the channel counts as not mature.
        val isMature = item.streamModel.channel.isMature == true

        return AdjacentItem(
            channelId = channelId,
            categoryId = categoryId,
            isMature = isMature,
            tags = tags
        )
    }
}
