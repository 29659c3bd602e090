package tv.twitch.android.shared.stories.composer.background.tracking

import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker

/**
 * Tracks the choice of a story's background, as "change_background" interactions in the style of
 * the canvas background options ("add_" plus what was added).
 */
class StoriesComposerBackgroundTracker @Inject constructor(
    private val composerTracker: CreatorBriefsComposerTracker,
) {
    fun trackBackgroundPhotoSelected() {
        composerTracker.trackComposerInteraction("change_background", "add_photo")
    }

    fun trackBackgroundClipSelected() {
        composerTracker.trackComposerInteraction("change_background", "add_clip")
    }
}
