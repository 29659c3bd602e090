/*
 * Snapshots the list's first visible item index and that item's pixel scroll offset as a pair, the
 * input shape that TimelineStripScrollCollector consumes.
 */
package tv.twitch.android.shared.stories.video.trimmer.ui.composables

import androidx.compose.foundation.lazy.LazyListState

class TimelineStripScrollOffset(
    private val scrollState: LazyListState
): () -> Pair<Int, Int> {
    override fun invoke(): Pair<Int, Int> {
        return Pair(scrollState.firstVisibleItemIndex, scrollState.firstVisibleItemScrollOffset)
    }
}
