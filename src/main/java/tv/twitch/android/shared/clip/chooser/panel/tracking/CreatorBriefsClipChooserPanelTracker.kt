/*
 * Reports clip chooser panel interactions through the Briefs composer tracker: an error when a
 * chosen clip can't be accessed, and "select_clip" interactions whose details name the page
 * switched to or the sort picked. Each public method makes exactly one trackComposerInteraction
 * call, built from the constant strings in the companion object.
 */
package tv.twitch.android.shared.clip.chooser.panel.tracking

import javax.inject.Inject
import tv.twitch.android.models.clips.ClipsSort
import tv.twitch.android.models.clips.trackingString
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker
import tv.twitch.android.shared.creator.clips.pager.models.CreatorClipsPage

class CreatorBriefsClipChooserPanelTracker @Inject constructor(
    private val composerTracker: CreatorBriefsComposerTracker
) {

    fun trackClipSelectionError() {
        composerTracker.trackComposerInteraction(
            action = ACTION_ERROR,
            actionDetails = ERROR_CLIP_NO_ACCESS
        )
    }

    fun trackPageChanged(page: CreatorClipsPage) {
        composerTracker.trackComposerInteraction(
            action = ACTION_SELECT_CLIP,
            actionDetails = getTrackingActionDetailsValue(page)
        )
    }

    /**
     * The when is used as an expression, so it must cover every page; a new page fails to compile
     * until it gets a string here.
     */
    private fun getTrackingActionDetailsValue(page: CreatorClipsPage) = when (page) {
        CreatorClipsPage.ClipsOfUserChannel -> PAGE_MY_CHANNEL
        CreatorClipsPage.ClipsCuratedByUser -> PAGE_I_MADE
    }

    /**
     * Details are the sort's trackingString with a "sort_by_" prefix, sent under the same action
     * as page changes.
     */
    fun trackSortSelected(sort: ClipsSort) {
        composerTracker.trackComposerInteraction(
            action = ACTION_SELECT_CLIP,
            actionDetails = "sort_by_${sort.trackingString}"
        )
    }

    companion object {
        private const val ACTION_ERROR = "error"
        private const val ACTION_SELECT_CLIP = "select_clip"
        private const val ERROR_CLIP_NO_ACCESS = "clip_no_access"
        private const val PAGE_MY_CHANNEL = "my_channel"
        private const val PAGE_I_MADE = "I_made"
    }
}
