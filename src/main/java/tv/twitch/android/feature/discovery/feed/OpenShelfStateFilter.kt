/*
 * Singleton predicate passable wherever a function from shelf state to Boolean is expected.
 */
package tv.twitch.android.feature.discovery.feed

import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfState

/**
 * Matches only the open stories shelf state.
 */
internal object OpenShelfStateFilter : Function1<DiscoveryFeedStoriesShelfState, Boolean> {
    override fun invoke(state: DiscoveryFeedStoriesShelfState): Boolean {
        // Any shelf state other than OpenShelf yields false.
        return state == DiscoveryFeedStoriesShelfState.OpenShelf
    }
}
