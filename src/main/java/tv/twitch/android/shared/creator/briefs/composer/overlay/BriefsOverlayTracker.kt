/*
 * Reports overlay selection actions to the shared composer tracker. Each method sends a fixed
 * interaction name paired with the stage "initiate", so callers only pick the method that matches
 * the selection being started.
 */
package tv.twitch.android.shared.creator.briefs.composer.overlay

import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker

class BriefsOverlayTracker @Inject constructor(private val composerTracker: CreatorBriefsComposerTracker) {

    fun trackSelectBackground() {
        composerTracker.trackComposerInteraction("change_background", "initiate")
    }

    fun trackSelectClip() {
        composerTracker.trackComposerInteraction("select_clip", "initiate")
    }

    fun trackSelectPhoto() {
        composerTracker.trackComposerInteraction("select_photo", "initiate")
    }
}
