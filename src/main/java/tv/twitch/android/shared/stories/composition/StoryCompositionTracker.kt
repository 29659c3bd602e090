/*
 * Records composer interactions for the story composition screen through the creator-briefs
 * composer tracker. Each public method sends one fixed pair of strings, so call them at the moment
 * the user starts that tool.
 */
package tv.twitch.android.shared.stories.composition

import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker

class StoryCompositionTracker @Inject constructor(
    private val composerTracker: CreatorBriefsComposerTracker
) {
    /**
     * Each of the four methods sends the same "initiate" second argument. They differ only in the
     * first string, which names the tool or action being started.
     */
    fun trackOpenDescriptionEditor() {
        composerTracker.trackComposerInteraction(
            "add_caption",
            "initiate"
        )
    }

    fun trackOpenTrimEditor() {
        composerTracker.trackComposerInteraction(
            "trim_tool",
            "initiate"
        )
    }

    fun trackSelectBackground() {
        composerTracker.trackComposerInteraction(
            "change_background",
            "initiate"
        )
    }

    fun trackSelectClip() {
        composerTracker.trackComposerInteraction(
            "select_clip",
            "initiate"
        )
    }
}
