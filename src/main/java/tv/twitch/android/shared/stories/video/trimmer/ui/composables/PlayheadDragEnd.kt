/*
 * On a normal drag end, clears the shared playhead dragging flag so the dragging state resets.
 */
package tv.twitch.android.shared.stories.video.trimmer.ui.composables

import androidx.compose.runtime.MutableState

class PlayheadDragEnd(
    private val isDragging: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isDragging.value = false
    }
}
