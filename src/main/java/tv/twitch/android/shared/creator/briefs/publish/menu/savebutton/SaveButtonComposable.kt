/*
 * Draws a circular save button whose look follows a SaveButtonViewModel's state flow. Idle shows
 * the icon enabled or dimmed, Saving draws a progress arc around the circle while the icon pulses,
 * and Saved shows a dimmed, disabled button. Each recomposition recomputes enabled, background
 * alpha, arc sweep and icon alpha from the current state. Taps go straight to the view model's
 * click listener.
 */
package tv.twitch.android.shared.creator.briefs.publish.menu.savebutton

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import tv.twitch.android.shared.creator.briefs.publish.menu.R

@Composable
fun SaveButtonComposable(viewModel: SaveButtonViewModel) {
    // Reading through a delegate makes state a property the compiler can't smart-cast, hence the
    // explicit casts in the branches below.
    val state by viewModel.state.collectAsState()

    val density = LocalDensity.current

    val saveButtonSize = dimensionResource(id = R.dimen.save_button_size)
    val saveBackgroundColor = colorResource(id = tv.twitch.android.core.ui.kit.resources.R.color.opac_gd_2)
    val borderSize = dimensionResource(id = tv.twitch.android.core.ui.kit.R.dimen.space_0_25)
    // Converted with the current density so the drawing code below works in pixels.
    val borderSizePx = with (density) { borderSize.toPx() }
    val halfBorderSizePx = borderSizePx / 2f
    val borderColor = colorResource(id = tv.twitch.android.core.ui.kit.resources.R.color.hinted_grey_14)
    val iconColor = colorResource(id = tv.twitch.android.core.ui.kit.resources.R.color.hinted_grey_14)
    val alignBottomIcon = rememberVectorPainter(
        image = ImageVector.vectorResource(id = tv.twitch.android.core.ui.kit.resources.R.drawable.align_bottom),
    )
    val infiniteTransition = rememberInfiniteTransition(label = "Save Button Animation")

    // Only an enabled Idle state lets the button take taps; it is disabled while saving and after
    // saving.
    val buttonEnabled = when (state) {
        is SaveButtonState.Idle -> (state as SaveButtonState.Idle).enabled
        is SaveButtonState.Saved -> false
        is SaveButtonState.Saving -> false
    }

    // Dims the whole box, circle and arc included, to half opacity when Idle is disabled or when
    // Saved; Saving stays fully opaque.
    val backgroundAlpha = when (state) {
        is SaveButtonState.Idle -> {
            val enabled = (state as SaveButtonState.Idle).enabled
            if (enabled) 1f else 0.5f
        }
        is SaveButtonState.Saved -> 0.5f
        is SaveButtonState.Saving -> 1f
    }
    // Progress is scaled as a 0 to 1 fraction into degrees, e.g. 0.25 gives a 90 degree arc; other
    // states draw no arc.
    val sweepProgress = when (state) {
        is SaveButtonState.Idle -> 0f
        is SaveButtonState.Saved -> 0f
        is SaveButtonState.Saving -> (state as SaveButtonState.Saving).progress * 360f
    }
    // While saving, the icon fades from 0 to 1 over 500 ms and back, repeating; the animation is
    // created only in this branch, so it stops when the state leaves Saving.
    val iconAlpha = when (state) {
        is SaveButtonState.Idle -> 1f
        is SaveButtonState.Saved -> 1f
        is SaveButtonState.Saving -> infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(500),
                repeatMode = RepeatMode.Reverse
            ),
            label = "Animate Icon Alpha"
        ).value
    }

    Box(
        modifier = Modifier
            .wrapContentSize()
            .alpha(backgroundAlpha)
            .drawBehind {
                // With no radius or center given, the circle fills the smaller side of the box,
                // which the IconButton's size sets.
                drawCircle(
                    color = saveBackgroundColor
                )

                // Inset by half the stroke width so the progress arc stays inside the circle
                inset(halfBorderSizePx) {
                    // A start angle of 270 puts the arc's origin at the top of the circle, and
                    // positive sweeps grow clockwise.
                    drawArc(
                        color = borderColor,
                        startAngle = 270f,
                        sweepAngle = sweepProgress,
                        useCenter = false,
                        style = Stroke(
                            width = borderSizePx,
                            cap = StrokeCap.Round
                        )
                    )
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        IconButton(
            modifier = Modifier.size(saveButtonSize),
            enabled = buttonEnabled,
            onClick = viewModel.clickListener
        ) {
            Icon(
                modifier = Modifier.alpha(iconAlpha),
                painter = alignBottomIcon,
                contentDescription = null,
                tint = iconColor,
            )
        }
    }
}
