/*
 * Records an edit on the trim tool by passing fixed labels to the injected composer tracker; this
 * class keeps no state of its own.
 */
package tv.twitch.android.shared.stories.video.trimmer.tracking

import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker

/**
 * Tracks interactions with the Stories video trimmer.
 */
class StoriesVideoTrimmerTracker @Inject constructor(
    private val composerTracker: CreatorBriefsComposerTracker,
) {
    /**
     * Each call reports one event with no deduplication, so callers control how often it fires.
     */
    fun trackTrimEditInteraction() {
        composerTracker.trackComposerInteraction("trim_tool", "edit")
    }
}
