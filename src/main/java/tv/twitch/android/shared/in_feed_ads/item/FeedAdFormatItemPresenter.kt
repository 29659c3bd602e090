/*
 * Contract for a presenter that shows one in-feed ad format, bound with a feed ad item and its
 * position.
 */
package tv.twitch.android.shared.in_feed_ads.item

import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.shared.viewer.pub.FeedItem

interface FeedAdFormatItemPresenter : LifecycleAware {
    fun bindAdItem(adItem: FeedItem.DiscoveryFeedAdKey, position: Int)
}
