/*
 * Starts a right grab handle drag by seeding the shared drag position from the committed position.
 */
package tv.twitch.android.shared.stories.video.trimmer.ui.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

class RightGrabHandleDragStart(
    private val grabberOffset: Dp,
    private val truePosition: State<Dp>,
    private val currentDragPositionDp: MutableState<Dp>,
) : (Offset) -> Unit {
    override fun invoke(startPosition: Offset) {
        // Subtracts the grabber offset, so a committed 200 dp with a 16 dp offset starts the drag
        // at 184 dp.
        currentDragPositionDp.value = truePosition.value - grabberOffset
    }
}
