/*
 * Marks the playhead as being dragged when a drag begins; the touch offset is not used.
 */
package tv.twitch.android.shared.stories.video.trimmer.ui.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class PlayheadDragStart(private val isDragging: MutableState<Boolean>) : (Offset) -> Unit {
    override fun invoke(startPosition: Offset) {
        isDragging.value = true
    }
}
