/*
 * On drag cancellation, clears the shared playhead dragging flag, exactly as a normal drag end
 * does.
 */
package tv.twitch.android.shared.stories.video.trimmer.ui.composables

import androidx.compose.runtime.MutableState

class PlayheadDragCancel(private val isDragging: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isDragging.value = false
    }
}
