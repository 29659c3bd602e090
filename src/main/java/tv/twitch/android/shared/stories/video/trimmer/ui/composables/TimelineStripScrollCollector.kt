/*
 * Turns the strip's first visible item index and pixel scroll offset into a total scroll distance
 * in Dp, then reports it through onScrollOffset.
 */
package tv.twitch.android.shared.stories.video.trimmer.ui.composables

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector

class TimelineStripScrollCollector(
    private val density: Density,
    private val endsSpacerDp: Dp,
    private val videoFrameWidthDp: Dp,
    private val onScrollOffset: (Dp) -> Unit,
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        val (firstVisibleItemIndex, firstVisibleItemScrollOffset) = value
        val startOffset = with(density) { firstVisibleItemScrollOffset.toDp() }
        // Item 0 adds its full endsSpacerDp width only once it has scrolled completely out of
        // view.
        val endSpace = if (firstVisibleItemIndex == 0) 0.dp else endsSpacerDp
        // For example, index 3 with 60 dp frames, a 24 dp spacer and a 10 dp offset gives 24 +
        // 2×60 + 10 = 154 dp.
        val offset = endSpace + (videoFrameWidthDp * (firstVisibleItemIndex - 1).coerceAtLeast(0)) + startOffset
        onScrollOffset(offset)
    }
}
