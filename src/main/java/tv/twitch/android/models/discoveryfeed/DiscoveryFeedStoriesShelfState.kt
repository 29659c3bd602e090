/*
 * Two-valued shelf state, open or closed, as singleton data objects.
 */
package tv.twitch.android.models.discoveryfeed

sealed class DiscoveryFeedStoriesShelfState {
    data object OpenShelf : DiscoveryFeedStoriesShelfState()
    data object CloseShelf : DiscoveryFeedStoriesShelfState()
}
