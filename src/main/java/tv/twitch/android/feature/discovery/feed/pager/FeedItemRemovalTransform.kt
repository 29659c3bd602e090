package tv.twitch.android.feature.discovery.feed.pager

import kotlin.Unit
import tv.twitch.android.shared.viewer.pub.FeedItem

/**
 * Matches feed items by itemId against the itemId of the remove action.
 */
private class FeedItemRemovalTransform(
    private val action: DiscoveryFeedPagerPresenterAction.RemoveFeedItem
) : (List<FeedItem>) -> Unit {
    override fun invoke(content: List<FeedItem>) {
        content.filter { it.itemId != action.itemId }
    }
}
