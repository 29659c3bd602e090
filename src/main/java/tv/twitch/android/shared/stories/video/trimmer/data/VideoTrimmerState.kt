/*
 * Holds one immutable snapshot of a video trimmer's UI: frame bitmaps (entries may be null), times
 * in milliseconds alongside positions in Dp, the frame list's scroll state and a seek callback.
 */
package tv.twitch.android.shared.stories.video.trimmer.data

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Each construction with defaults creates a fresh LazyListState and a no-op seek callback, while
 * copy() keeps the existing scroll state instance.
 */
data class VideoTrimmerState(
    val videoFrames: List<ImageBitmap?> = emptyList(),
    val originalDurationMs: Long = 0L,
    val videoPlaybackProgressMs: Long = 0L,
    val selectedStartTimeMs: Long = 0L,
    val durationTimeStampText: String = "00:00",
    val selectedEndTimeMs: Long = 0L,
    val totalScrollOffsetMs: Long = 0L,
    val maxSelectionDurationMs: Long = 0L,
    val playheadPositionDp: Dp = 0.dp,
    val selectedStartTimeDp: Dp = 0.dp,
    val selectedEndTimeDp: Dp = 0.dp,
    val minSelectionWidth: Dp = 0.dp,
    val maxSelectionWidth: Dp = 0.dp,
    val videoFrameWidth: Dp = 0.dp,
    val scrollState: LazyListState = LazyListState(),
    val onPlayheadSeekToMs: (Long) -> Unit = {},
)
