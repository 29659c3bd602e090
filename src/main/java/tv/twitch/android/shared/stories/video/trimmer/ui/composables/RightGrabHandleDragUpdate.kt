/*
 * Applies each drag delta to the right grab handle's shared drag position, clamps it to the
 * current bounds, then reports the result through onDrag.
 */
package tv.twitch.android.shared.stories.video.trimmer.ui.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp

class RightGrabHandleDragUpdate(
    private val scope: PointerInputScope,
    private val onDrag: (Dp) -> Unit,
    private val currentDragPositionDp: MutableState<Dp>,
    private val minPosition: State<Dp>,
    private val maxPosition: State<Dp>,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        // After RightGrabHandleDragStart, this value has grabberOffset already subtracted. The min
        // and max bounds are compared against that offset value, not the committed position.
        currentDragPositionDp.value = (currentDragPositionDp.value + with(scope) { dragAmount.toDp() })
            .coerceIn(minPosition.value, maxPosition.value)
        onDrag(currentDragPositionDp.value)
    }
}
