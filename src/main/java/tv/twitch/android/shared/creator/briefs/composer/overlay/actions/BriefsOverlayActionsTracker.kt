/*
 * Records use of the fill toggle with the composer tracker under the fixed interaction name
 * "zoom_in", passing no stage value.
 */
package tv.twitch.android.shared.creator.briefs.composer.overlay.actions

import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker

class BriefsOverlayActionsTracker @Inject constructor(private val composerTracker: CreatorBriefsComposerTracker) {

    fun trackFillToggled() {
        composerTracker.trackComposerInteraction("zoom_in")
    }
}
