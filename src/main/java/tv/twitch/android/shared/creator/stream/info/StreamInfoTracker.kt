/*
 * Records analytics for the stream info screen. Tap interactions and page views go through
 * PageViewTracker, each tagged with the injected screen name, medium and content. Share starts go
 * through MobileShareTracker with the channel's id. No state changes between calls, so the public
 * methods can be called in any order.
 */
package tv.twitch.android.shared.creator.stream.info

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.share.panel.tracking.MobileShareTracker

class StreamInfoTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val mobileShareTracker: MobileShareTracker,
    private val channelInfo: ChannelInfo,
    @Named("screen_name") private val screenName: String,
    @Named("medium") private val medium: String,
    @Named("content") private val content: String,
) {

    /**
     * Every tap event shares this path, with the interaction type fixed to "tap". A blank content
     * string, such as "" or "  ", is passed as null rather than as text.
     */
    private fun trackUiInteraction(element: String) {
        pageViewTracker.uiInteraction(
            screenName = screenName,
            interactionType = "tap",
            itemName = element,
            interactionContent = content.ifBlank { null },
            interactionMedium = medium,
        )
    }

    fun trackUpdateInfo() = trackUiInteraction("save")

    /**
     * The channel id is sent as a string, and the content type is always "stream".
     */
    fun trackMobileShareInitiated() {
        mobileShareTracker.trackMobileShareInitiated(
            channelIdOfSharedContent = channelInfo.id.toString(),
            shareContentType = "stream",
        )
    }

    fun trackShare() = trackUiInteraction("dashboard_share")

    fun trackCreateStreamMarker() = trackUiInteraction("create_stream_marker")

    fun trackCommercialTrigger() = trackUiInteraction("dashboard_ad")

    /**
     * Uses the same blank-to-null rule for content as trackUiInteraction, with screenName sent as
     * the location.
     */
    fun trackEditStreamInfoPageView() {
        pageViewTracker.pageView(
            location = screenName,
            content = content.ifBlank { null },
            medium = medium
        )
    }

    companion object
}
