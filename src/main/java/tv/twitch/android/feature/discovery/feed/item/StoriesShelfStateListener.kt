/*
 * Turns stories shelf state changes into show or hide calls for the item's gesture interceptor
 * overlay. OpenShelf shows it and CloseShelf hides it.
 */
package tv.twitch.android.feature.discovery.feed.item

import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfState

class StoriesShelfStateListener(
    private val viewDelegate: FeedContentItemViewDelegate,
) : (DiscoveryFeedStoriesShelfState) -> Unit {

    /**
     * Any other shelf state leaves the overlay's visibility as it is.
     */
    override fun invoke(shelfState: DiscoveryFeedStoriesShelfState) {
        when (shelfState) {
            DiscoveryFeedStoriesShelfState.CloseShelf -> {
                viewDelegate.setStoriesGestureOverlayVisibility(false)
            }
            DiscoveryFeedStoriesShelfState.OpenShelf -> {
                viewDelegate.setStoriesGestureOverlayVisibility(true)
            }
            else -> {} // Do nothing
        }
    }
}
