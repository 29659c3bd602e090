/*
 * Reports an added text layer to the composer tracker as an add_layer interaction of type text.
 */
package tv.twitch.android.shared.creator.briefs.text.editor

import javax.inject.Inject

import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker

class CreatorBriefsTextEditorTracker @Inject constructor(private val composerTracker: CreatorBriefsComposerTracker) {

    fun trackAddText() {
        composerTracker.trackComposerInteraction("add_layer", "text")
    }
}
