/*
 * Draws a clip's playback progress as a rounded linear bar and lets the user scrub it by dragging
 * horizontally. The shown position comes from the caller while idle and from local drag state
 * while dragging. onSeekStart fires when a drag begins, and onSeekTime gets the dragged time when
 * it ends or is cancelled. Forward progress without seeking animates linearly over
 * interpolationDurationMs, which smooths the gaps between sparse position updates. Backward jumps
 * and seeks snap at once.
 */
package ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.systemGestureExclusion
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource

import tv.twitch.android.core.ui.kit.compose.principles.Spaces
import tv.twitch.android.core.ui.kit.resources.R

@Composable
fun PortraitClipTheatreOverlaySeekbar(
    playbackPositionMs: Float,
    totalDurationMs: Float,
    interpolationDurationMs: Int = 0,
    isSeeking: Boolean,
    onSeekStart: () -> Unit,
    onSeekTime: (Float) -> Unit,
) {
    // Time in milliseconds under the finger; it is only shown while isDragging is true.
    var dragPositionMs by remember { mutableFloatStateOf(0f) }
    var isDragging by remember { mutableStateOf(false) }
    // Holds the progress fraction from the last animation frame, so the next composition can tell
    // a forward move from a backward one.
    var lastProgress by remember { mutableFloatStateOf(0f) }

    // For example, with lastProgress 0.4, a position of 5000 and a total of 10000, the target is
    // 0.5, so the bar animates over interpolationDurationMs. A target at or below 0.4, or any
    // seek, gets 0 ms and jumps.
    val animationDurationMs = if (lastProgress < playbackPositionMs / totalDurationMs && !isSeeking) {
        interpolationDurationMs
    } else {
        0
    }
    val localPositionMs = if (!isDragging) {
        playbackPositionMs
    } else {
        dragPositionMs
    }
    val progress = animateFloatAsState(
        targetValue = localPositionMs / totalDurationMs,
        animationSpec = tween(
            durationMillis = animationDurationMs,
            easing = LinearEasing,
        ),
        label = "animated_progress",
    )

    // Important to set this after because otherwise it will be the same as the new progress
    // when we check against it above
    LaunchedEffect(progress.value) {
        lastProgress = progress.value
    }

    BoxWithConstraints {
        // The width is in pixels because drag positions are reported in pixels.
        val progressBarWidth = with(LocalDensity.current) { maxWidth.toPx() }
        // pointerInput(Unit) keeps its first gesture lambda across recompositions, so it reads
        // width and duration through these holders instead of capturing their first values.
        val currentProgressBarWidth by rememberUpdatedState(progressBarWidth)
        val currentTotalDurationMs by rememberUpdatedState(totalDurationMs)

        // While dragging, the bar grows thicker and loses its extra vertical padding.
        val progressBarAppearanceSize = if (isDragging) {
            Spaces.space12
        } else {
            Spaces.space4
        }
        val progressBarTouchTargetPaddingSize = if (isDragging) {
            Spaces.space0
        } else {
            Spaces.space4
        }
        val progressBarPadding = progressBarTouchTargetPaddingSize + Spaces.space16
        fun Modifier.progressBarSize(): Modifier {
            return this
                .fillMaxWidth()
                .padding(
                    vertical = progressBarPadding,
                )
        }
        LinearProgressIndicator(
            modifier = Modifier
                .progressBarSize()
                .height(progressBarAppearanceSize)
                .pointerInput(Unit) {
                    // The bar's animated progress is not used here; the finger position is mapped
                    // straight to a time, which the bar then shows.
                    detectHorizontalDragGestures(
                        onDragStart = {
                            onSeekStart()
                            dragPositionMs = playbackPositionMs
                            isDragging = true
                        },
                        onDragEnd = {
                            onSeekTime(dragPositionMs)
                            isDragging = false
                        },
                        onDragCancel = {
                            onSeekTime(dragPositionMs)
                            isDragging = false
                        },
                        onHorizontalDrag = { change, _ ->
                            val fingerX = change.position.x
                                .coerceIn(0f, currentProgressBarWidth)
                            val progress = fingerX / currentProgressBarWidth
                            dragPositionMs = currentTotalDurationMs * progress
                        },
                    )
                }
                .systemGestureExclusion(),
            progress = progress.value,
            color = colorResource(R.color.opac_w_12),
            backgroundColor = colorResource(R.color.opac_b_7),
            strokeCap = StrokeCap.Round,
        )
    }
}
