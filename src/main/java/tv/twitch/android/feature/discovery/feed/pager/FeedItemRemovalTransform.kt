/*
 * Removes from a mutable feed list, in place, every item whose itemId equals the itemId of the
 * RemoveFeedItem action it was built with.
 */
package tv.twitch.android.feature.discovery.feed.pager

import kotlin.Unit
import tv.twitch.android.shared.viewer.pub.FeedItem

private class FeedItemRemovalTransform(
    private val action: DiscoveryFeedPagerPresenterAction.RemoveFeedItem
) : (MutableList<FeedItem>) -> Unit {
    override fun invoke(content: MutableList<FeedItem>) {
        // All matching items go, including duplicates; with no match the list is unchanged.
        content.removeAll { it.itemId == action.itemId }
    }
}
