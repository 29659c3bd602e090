/*
 * Records options-menu interactions in the viewer theatre. A request for more options and a report
 * click each record one interaction through the injected viewer theatre tracker.
 */
package tv.twitch.android.shared.creator.briefs.player.options.menu.viewer

import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.player.options.menu.CreatorBriefsPlayerOptionsMenuTracker
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsTrackingInteraction
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsViewerTheatreTracker

class CreatorBriefsViewerPlayerOptionsMenuTracker @Inject constructor(
    private val viewerTheatreTracker: CreatorBriefsViewerTheatreTracker
) : CreatorBriefsPlayerOptionsMenuTracker() {

    /**
     * The briefId argument is not used, so the recorded More interaction carries no brief
     * identifier from this call.
     */
    override fun trackMoreOptionsRequested(briefId: String) {
        viewerTheatreTracker.trackStoriesDisplayInteraction(CreatorBriefsTrackingInteraction.More)
    }

    fun trackReport() {
        viewerTheatreTracker.trackStoriesDisplayInteraction(CreatorBriefsTrackingInteraction.Report)
    }
}
