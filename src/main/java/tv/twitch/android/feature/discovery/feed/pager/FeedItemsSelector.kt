/*
 * Maps a Loaded presenter state to its feed items by returning its feedItems property directly.
 */
package tv.twitch.android.feature.discovery.feed.pager

import tv.twitch.android.shared.viewer.pub.FeedItem

private object FeedItemsSelector : (DiscoveryFeedPagerPresenter.State.Loaded) -> List<FeedItem> {
    override fun invoke(it: DiscoveryFeedPagerPresenter.State.Loaded): List<FeedItem> = it.feedItems
}
