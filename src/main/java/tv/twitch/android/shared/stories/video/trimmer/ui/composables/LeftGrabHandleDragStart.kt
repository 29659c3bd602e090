/*
 * Starts a left grab handle drag by copying the committed position into the shared drag position.
 */
package tv.twitch.android.shared.stories.video.trimmer.ui.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

class LeftGrabHandleDragStart(
    private val truePosition: State<Dp>,
    private val currentDragPositionDp: MutableState<Dp>,
) : (Offset) -> Unit {
    override fun invoke(startPosition: Offset) {
        // The touch offset is ignored, so the drag always starts from the stored position.
        currentDragPositionDp.value = truePosition.value
    }
}
