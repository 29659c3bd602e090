/*
 * Turns the stories shelf state into the pager's scrolling setting on the view delegate it was
 * built with.
 */
package tv.twitch.android.feature.discovery.feed.pager

import kotlin.Unit
import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfState

private class StoriesShelfVisibilityObserver(
	private val viewDelegate: DiscoveryFeedPagerViewDelegate
) : (DiscoveryFeedStoriesShelfState) -> Unit {

	override fun invoke(shelfState: DiscoveryFeedStoriesShelfState) {
		// An open shelf disables scrolling and a closed shelf enables it.
		viewDelegate.setScrollingEnabled(
			when (shelfState) {
				DiscoveryFeedStoriesShelfState.OpenShelf -> false
				DiscoveryFeedStoriesShelfState.CloseShelf -> true
			}
		)
	}
}
