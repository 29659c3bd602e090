/*
 * Applies each horizontal drag delta to the left grab handle's shared drag position, clamps it to
 * the current bounds, then reports the result through onDrag.
 */
package tv.twitch.android.shared.stories.video.trimmer.ui.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp

class LeftGrabHandleDragUpdate(
    private val scope: PointerInputScope,
    private val onDrag: (Dp) -> Unit,
    private val currentDragPositionDp: MutableState<Dp>,
    private val minPosition: State<Dp>,
    private val maxPosition: State<Dp>
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        // The pointer scope's density converts pixels to Dp: at density 2, a 10 px drag adds 5 dp.
        // The min and max bounds are read fresh on every call.
        currentDragPositionDp.value = (currentDragPositionDp.value + with(scope) { dragAmount.toDp() })
            .coerceIn(minPosition.value, maxPosition.value)
        onDrag(currentDragPositionDp.value)
    }
}
