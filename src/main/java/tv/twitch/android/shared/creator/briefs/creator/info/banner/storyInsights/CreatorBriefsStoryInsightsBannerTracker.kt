/*
 * Records that a brief's insights were opened by forwarding the brief id to the creator theatre
 * interactions tracker with the Insights interaction. The insights banner presenter calls it after
 * pairing a tap with the latest brief.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights

import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsCreatorTheatreInteractionsTracker
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsTrackingInteraction

class CreatorBriefsStoryInsightsBannerTracker @Inject constructor(
    private val creatorTheatreInteractionsTracker: CreatorBriefsCreatorTheatreInteractionsTracker,
) {
    fun trackOpenInsights(briefId: String) {
        creatorTheatreInteractionsTracker.trackStoriesManagerInteraction(
            briefId = briefId,
            interaction = CreatorBriefsTrackingInteraction.Insights,
        )
    }
}
