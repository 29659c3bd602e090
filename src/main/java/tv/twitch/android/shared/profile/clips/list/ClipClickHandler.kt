/*
 * Wraps a clip click callback in an object that can be called directly with a ClipModel.
 */
package tv.twitch.android.shared.profile.clips.list

import tv.twitch.android.models.clips.ClipModel

class ClipClickHandler(
    private val onClipItemClick: (ClipModel) -> Unit
) {
    operator fun invoke(clipModel: ClipModel) {
        onClipItemClick(clipModel)
    }
}
