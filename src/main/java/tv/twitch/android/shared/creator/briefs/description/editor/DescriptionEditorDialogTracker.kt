/*
 * Reports a caption-completion interaction to the composer tracker as the fixed pair "add_caption"
 * and "add".
 */
package tv.twitch.android.shared.creator.briefs.description.editor

import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker

class DescriptionEditorDialogTracker @Inject constructor(
    private val composerTracker: CreatorBriefsComposerTracker
) {

    fun trackAddCaptionDone() {
        composerTracker.trackComposerInteraction("add_caption", "add")
    }
}
