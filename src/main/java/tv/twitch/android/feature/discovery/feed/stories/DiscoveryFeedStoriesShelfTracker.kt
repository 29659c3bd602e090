/*
 * Records impressions and clicks for cards on the discovery feed's stories shelf. Each
 * impression's tracking info is stored under the card's tracking UUID, so a click is reported only
 * after this instance has tracked an impression for that UUID.
 */
package tv.twitch.android.feature.discovery.feed.stories

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.models.Following
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.discovery.TapTargetType
import tv.twitch.android.shared.analytics.ItemImpressionTracker
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.stories.cards.StoriesCardImpressionItem

class DiscoveryFeedStoriesShelfTracker @Inject constructor(
    private val itemImpressionTracker: ItemImpressionTracker,
    @Named("ScreenName") private val screenName: String
) {
    /**
     * Keyed by impression tracking UUID. A later impression with the same UUID replaces the
     * earlier entry.
     */
    private val itemImpressionTrackingInfoMap: MutableMap<String, ItemImpressionTrackingInfo> = mutableMapOf()
    /**
     * Builds the info from the stories section, the given position and the screen name, which
     * fills both screen slots. It stores the info and then reports the impression.
     */
    fun trackImpression(position: Int, card: StoriesCardImpressionItem) {
        val trackingInfo = card.generateImpressionTrackingInfo(
            "stories",
            position,
            Following.Channels.Stories,
            screenName,
            screenName
        )

        itemImpressionTrackingInfoMap[card.impressionTrackingUUID] = trackingInfo
        itemImpressionTracker.trackItemImpression(trackingInfo)
    }

    /**
     * If no impression is stored for this UUID, the click is dropped silently. A null source type
     * sends null tracking details.
     */
    fun trackItemClick(impressionTrackingUUID: String, tapTarget: TapTargetType, sourceType: CreatorBrief.SourceType?) {
        itemImpressionTrackingInfoMap[impressionTrackingUUID]?.let {
            itemImpressionTracker.trackItemClick(
                it,
                tapTarget,
                sourceType?.trackingDetails
            )
        }
    }

    companion object
}
