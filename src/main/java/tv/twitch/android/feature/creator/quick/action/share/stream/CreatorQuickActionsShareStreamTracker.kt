/*
 * Records the two analytics events of the share-stream quick action. One is a UI tap interaction
 * under the injected screen name and medium, and the other is a mobile share start for the
 * channel's stream. The presenter calls trackQuickActionTapped before trackShareInitiated on each
 * tap.
 */
package tv.twitch.android.feature.creator.quick.action.share.stream

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.share.panel.tracking.MobileShareTracker

class CreatorQuickActionsShareStreamTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val shareTracker: MobileShareTracker,
    private val channelInfo: ChannelInfo,
    @Named("screenName") private val screenName: String,
    @Named("medium") private val medium: String
) {

    fun trackQuickActionTapped() {
        pageViewTracker.uiInteraction(
            screenName = screenName,
            interactionType = "tap",
            itemName = "share_stream",
            interactionMedium = medium
        )
    }

    fun trackShareInitiated() {
        shareTracker.trackMobileShareInitiated(
            channelIdOfSharedContent = channelInfo.id.toString(),
            shareContentType = "stream"
        )
    }
}
