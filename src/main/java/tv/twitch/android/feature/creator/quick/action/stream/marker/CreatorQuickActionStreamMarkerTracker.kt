/*
 * Records a tap on the stream-marker quick action as a UI interaction, tagged with the injected
 * screen name and medium and a fixed add_stream_marker item name. The presenter calls it before
 * creating the marker.
 */
package tv.twitch.android.feature.creator.quick.action.stream.marker

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.shared.analytics.PageViewTracker

class CreatorQuickActionStreamMarkerTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    @Named("screenName") private val screenName: String,
    @Named("medium") private val medium: String
) {

    fun trackQuickActionTapped() {
        pageViewTracker.uiInteraction(
            screenName = screenName,
            interactionType = "tap",
            itemName = "add_stream_marker",
            interactionMedium = medium
        )
    }
}
