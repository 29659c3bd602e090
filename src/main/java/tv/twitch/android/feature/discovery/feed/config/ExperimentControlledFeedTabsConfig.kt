/*
 * Builds the feed tab list from the discovery feed experiment. It maps each of the experiment's
 * active feed types to a feed location.
 */
package tv.twitch.android.feature.discovery.feed.config

import javax.inject.Inject
import tv.twitch.android.feature.discovery.feed.tab.toFeedLocation
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment

class ExperimentControlledFeedTabsConfig @Inject constructor(
    private val discoveryFeedExperiment: DiscoveryFeedExperiment
) : FeedTabsConfig {
    /**
     * This is a getter, not a stored value, so each read re-maps the experiment's current list and
     * keeps its order.
     */
    override val activeFeedLocations: List<FeedLocation>
        get() = discoveryFeedExperiment.activeFeedTypes.map { it.toFeedLocation() }
}
