/*
 * Maps each discovery feed experiment type to the feed location it stands for: Live to
 * DISCOVER_LIVE and Clips to DISCOVER_CLIPS.
 */
package tv.twitch.android.feature.discovery.feed.tab

import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment

fun DiscoveryFeedExperiment.FeedType.toFeedLocation() =
    when (this) {
        DiscoveryFeedExperiment.FeedType.Live -> FeedLocation.DISCOVER_LIVE
        DiscoveryFeedExperiment.FeedType.Clips -> FeedLocation.DISCOVER_CLIPS
    }
