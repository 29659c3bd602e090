/*
 * Draws a single-line Material button that takes its padding, minimum height and text style from a
 * MeowButtonSize and its colors from a MeowButtonVariant. One remembered interaction source feeds
 * both the Button and a pressed flag. That flag selects the active background while the button is
 * held, so the fill changes on each press and release.
 */
package tv.twitch.android.shared.meow.components.typography.primitives

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.twitch.android.core.ui.kit.compose.theme.fontFamily

@Composable
fun MeowButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    size: MeowButtonSize,
    variant: MeowButtonVariant,
    onClick: () -> Unit
) {
    // Remembered so the same source survives recomposition and press tracking is not lost.
    val interactionSource = remember { MutableInteractionSource() }
    // Because this is State-backed, each press or release recomposes the button and swaps the
    // background color.
    val isPressed by interactionSource.collectIsPressedAsState()

    val buttonIconSize = dimensionResource(id = size.iconSizeResId)
    val verticalPadding = dimensionResource(id = size.paddingVerticalResId)
    // The minimum height is the icon size plus vertical padding on both sides. For example, a 24dp
    // icon with 8dp padding gives 24 + 2 × 8 = 40dp.
    val buttonModifier = modifier
        .heightIn(min = buttonIconSize + verticalPadding.times(2))
        .widthIn(1.dp)

    val paddingValues = PaddingValues(
        horizontal = dimensionResource(size.paddingHorizontalResId),
        vertical = verticalPadding
    )

    Button(
        onClick = onClick,
        modifier = buttonModifier,
        interactionSource = interactionSource,
        elevation = null,
        contentPadding = paddingValues,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(
                id = when {
                    isPressed -> variant.backgroundActiveColorResId

                    else -> variant.backgroundColorResId
                }
            ),
            contentColor = colorResource(id = variant.textColorResId),
            disabledBackgroundColor = colorResource(id = variant.backgroundColorResId)
        )
    ) {
        // Labels stay on one line and are clipped rather than ellipsized. Letter spacing is forced
        // to zero.
        Text(
            text = buttonText,
            fontSize = size.typography.fontSize,
            fontWeight = size.typography.fontWeight,
            fontFamily = fontFamily,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
            letterSpacing = 0.sp
        )
    }
}
