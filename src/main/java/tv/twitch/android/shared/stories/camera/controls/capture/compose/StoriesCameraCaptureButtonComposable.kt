/*
 * Draws the stories camera capture button as a single Box whose look is driven by the state
 * collected from StoriesCameraCaptureButtonViewModel. For each state, a target is chosen for the
 * inner fill colour, outer circle size, vertical padding, inner shape size and corner radius. Each
 * target is then animated, so a state change tweens instead of jumping. In drawBehind the layers
 * are painted in order: a translucent background circle, then a progress arc in RecordingExpanded
 * only, then the inner rounded rectangle on top.
 */
package tv.twitch.android.shared.stories.camera.controls.capture.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateSizeAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import tv.twitch.android.shared.stories.camera.R
import tv.twitch.android.core.ui.kit.R as KitR
import tv.twitch.android.core.ui.kit.resources.R as KitResourcesR

@Composable
fun CameraCaptureButton(
    model: StoriesCameraCaptureButtonViewModel = StoriesCameraCaptureButtonViewModel()
) {
    // Each new state emitted by the view model recomposes the button, and every animation below
    // retargets from its current value.
    val uiState by model.state.collectAsState()
    val density = LocalDensity.current

    // The inner shape is white only in IdleDefault; all recording-related states turn it red.
    val color by animateColorAsState(
        targetValue = when (uiState) {
            is StoriesCameraCaptureButtonState.IdleDefault -> colorResource(id = KitResourcesR.color.white)
            is StoriesCameraCaptureButtonState.IdleRecording -> colorResource(id = KitResourcesR.color.red_10)
            is StoriesCameraCaptureButtonState.Recording -> colorResource(id = KitResourcesR.color.red_10)
            is StoriesCameraCaptureButtonState.RecordingExpanded -> colorResource(id = KitResourcesR.color.red_10)
        },
        label = "color",
    )

    // The outer circle grows to the expanded size only in RecordingExpanded; the other three
    // states share the default size.
    val outerCircleSize by animateDpAsState(
        targetValue = when (uiState) {
            is StoriesCameraCaptureButtonState.IdleDefault,
            is StoriesCameraCaptureButtonState.IdleRecording,
            is StoriesCameraCaptureButtonState.Recording ->
                dimensionResource(R.dimen.stories_camera_capture_button_size)
            is StoriesCameraCaptureButtonState.RecordingExpanded ->
                dimensionResource(R.dimen.stories_camera_capture_button_expanded_size)
        },
        label = "outer_circle_size",
    )
    val expandedButtonSize = dimensionResource(R.dimen.stories_camera_capture_button_expanded_size)
    val expandedButtonPadding = dimensionResource(id = KitR.dimen.margin_8)
    val defaultButtonSize = dimensionResource(id = R.dimen.stories_camera_capture_button_size)

    // Keeps the total height of the default button equal to that of the expanded one
    val extraVerticalMargin = (expandedButtonSize + expandedButtonPadding * 2 - defaultButtonSize) / 2
    // For example, with an expanded size of 80dp, an 8dp margin and a default size of 64dp,
    // extraVerticalMargin is (80 + 16 - 64) / 2 = 16dp. The default layout is then 64 + 32 = 96dp
    // tall, the same as the expanded 80 + 16, so surrounding layout does not shift when the state
    // changes.
    val expandedButtonVerticalMargin =
        when (uiState) {
            is StoriesCameraCaptureButtonState.IdleDefault,
            is StoriesCameraCaptureButtonState.IdleRecording,
            is StoriesCameraCaptureButtonState.Recording -> extraVerticalMargin

            is StoriesCameraCaptureButtonState.RecordingExpanded ->
                dimensionResource(id = KitR.dimen.margin_8)
        }
    val rootMarginVertical by animateDpAsState(
        targetValue = expandedButtonVerticalMargin,
        label = "root_margin_vertical",
    )

    // The size is converted to pixels because it feeds drawRoundRect directly. The shape is always
    // square, with width equal to height.
    val shapeSize by animateSizeAsState(
        targetValue = with(density) {
            val size =
                when (uiState) {
                    is StoriesCameraCaptureButtonState.IdleDefault,
                    is StoriesCameraCaptureButtonState.IdleRecording ->
                        dimensionResource(R.dimen.stories_camera_capture_button_inner_shape_size)
                            .toPx()

                    is StoriesCameraCaptureButtonState.Recording,
                    is StoriesCameraCaptureButtonState.RecordingExpanded ->
                        dimensionResource(R.dimen.stories_camera_capture_expanded_button_inner_shape_size)
                            .toPx()
                }
            Size(size, size)
        },
        label = "inner_shape_size"
    )

    // In idle states the radius is half the current animated shape width, which makes the shape a
    // circle. In recording states a fixed medium radius gives a rounded square, so the animation
    // morphs circle into square.
    val innerShapeCornerRadius by animateFloatAsState(
        targetValue = when (uiState) {
            is StoriesCameraCaptureButtonState.IdleDefault,
            is StoriesCameraCaptureButtonState.IdleRecording ->
                shapeSize.maxDimension.div(2)
            is StoriesCameraCaptureButtonState.Recording,
            is StoriesCameraCaptureButtonState.RecordingExpanded ->
                with(density) {
                    dimensionResource(id = KitR.dimen.corner_radius_medium)
                        .toPx()
                }
        },
        label = "inner_shape_corner_radius"
    )

    val backgroundColor = colorResource(id = KitResourcesR.color.opac_b_9)
    val arcInsetSpacing = with(density) { dimensionResource(KitR.dimen.space_0_25).toPx() }
    // The same dimension is read twice: as Dp for the BorderStroke modifier, and as pixels for the
    // arc's Stroke width in DrawScope.
    val lineWidth = dimensionResource(KitR.dimen.space_0_5)
    val lineBorderWidth = with(density) { dimensionResource(id = KitR.dimen.space_0_5).toPx() }
    val lineBorderColor = colorResource(KitResourcesR.color.white)
    val progressLineColor = colorResource(KitResourcesR.color.red_10)

    // Modifier order matters: padding is applied before size, so the margin sits outside the
    // circle and the border and drawing use only the sized area.
    val button = Modifier
        .padding(horizontal = 0.dp, vertical = rootMarginVertical)
        .size(outerCircleSize)
        .let {
            // In RecordingExpanded the white border is dropped, and the red progress arc drawn
            // along the edge is shown instead.
            if (uiState is StoriesCameraCaptureButtonState.RecordingExpanded) {
                it
            } else {
                it.border(
                    border = BorderStroke(lineWidth, lineBorderColor),
                    shape = CircleShape,
                )
            }
        }
        .drawBehind {
            drawCircle(
                color = backgroundColor,
            )

            // Recording progress arc, starting from the top
            (uiState as? StoriesCameraCaptureButtonState.RecordingExpanded)?.let {
                // The inset keeps the arc inside the circle bounds. Compose measures angles
                // clockwise from three o'clock, so 270 degrees is twelve o'clock. For example,
                // progress 0.25 sweeps 90 degrees, ending at three o'clock.
                inset(arcInsetSpacing, arcInsetSpacing) {
                    drawArc(
                        color = progressLineColor,
                        startAngle = 270f,
                        sweepAngle = it.progress * 360f,
                        useCenter = false,
                        style = Stroke(
                            width = lineBorderWidth,
                            cap = StrokeCap.Round,
                        ),
                    )
                }
            }

            // The top-left corner is the canvas centre minus half the shape size, which centres
            // the rectangle at every animated size.
            drawRoundRect(
                color = color,
                topLeft = Offset(
                    x = center.x - shapeSize.width / 2,
                    y = center.y - shapeSize.height / 2,
                ),
                size = shapeSize,
                cornerRadius = CornerRadius(innerShapeCornerRadius)
            )
        }
    Box(modifier = button)
}
