/*
 * Reports each emote added in the picker as a composer interaction with the values "add_layer" and
 * "emotes".
 */
package tv.twitch.android.shared.creator.briefs.emote.picker

import javax.inject.Inject

import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker

class CreatorBriefsEmotePickerTracker @Inject constructor(
    private val composerTracker: CreatorBriefsComposerTracker,
) {
    fun trackEmoteAdded() {
        composerTracker.trackComposerInteraction(
            "add_layer",
            "emotes",
        )
    }
}
