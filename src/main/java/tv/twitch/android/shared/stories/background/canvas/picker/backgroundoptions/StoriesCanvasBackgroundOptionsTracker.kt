/*
 * Reports a background choice as a composer interaction.
 */
package tv.twitch.android.shared.stories.background.canvas.picker.backgroundoptions

import javax.inject.Inject

import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker

class StoriesCanvasBackgroundOptionsTracker @Inject constructor(
    private val composerTracker: CreatorBriefsComposerTracker,
) {
    /**
     * Sends the action change_background with a label prefixed by add_, so an id of blue becomes
     * add_blue.
     */
    fun trackBackgroundColorSelected(backgroundId: String) {
        composerTracker.trackComposerInteraction(
            "change_background",
            "add_" + backgroundId,
        )
    }
}
