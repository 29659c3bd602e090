/*
 * Moves the playhead by each drag delta, clamps the result to the current bounds, then passes the
 * new position to onPlayheadSeek.
 */
package tv.twitch.android.shared.stories.video.trimmer.ui.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp

class PlayheadDragUpdate(
    private val scope: PointerInputScope,
    private val onPlayheadSeek: (Dp) -> Unit,
    private val currentDragPositionDp: MutableState<Dp>,
    private val minPosition: State<Dp>,
    private val maxPosition: State<Dp>,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        // PlayheadDragStart does not seed this position, so each delta adds to whatever value the
        // shared state already holds. For example, with a 100 dp max, 98 dp plus a 6 dp delta
        // clamps to 100 dp.
        currentDragPositionDp.value = (currentDragPositionDp.value + with(scope) { dragAmount.toDp() })
            .coerceIn(minPosition.value, maxPosition.value)
        onPlayheadSeek(currentDragPositionDp.value)
    }
}
