/*
 * Returns true only when the Optional holds a view delegate, and false when it is empty.
 */
package tv.twitch.android.feature.discovery.feed.pager

import tv.twitch.android.util.Optional

private object PresentViewDelegateFilter : (Optional<DiscoveryFeedPagerViewDelegate>) -> Boolean {
    override fun invoke(it: Optional<DiscoveryFeedPagerViewDelegate>): Boolean = it.isPresent
}
