/*
 * Uses the loaded feed item's itemId as its impression id.
 */
package tv.twitch.android.feature.discovery.feed.item

object ItemImpressionIdSelector : (FeedContentItemPresenter.State.Loaded) -> String {
    override fun invoke(it: FeedContentItemPresenter.State.Loaded): String = it.feedItem.itemId
}
