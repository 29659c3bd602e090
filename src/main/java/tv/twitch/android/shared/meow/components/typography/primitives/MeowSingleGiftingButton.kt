/*
 * Renders a Material button with a gift icon and up to three lines of text, sized and colored from
 * the resource ids on MeowButtonSize and MeowButtonVariant. One interaction source feeds both the
 * Button and the pressed state that swaps the background color. When the ghost overlay is on, the
 * button's own content padding drops to zero. The inner row then takes horizontal padding plus the
 * tiled, faint image background built by the Modifier extension below, which also adds 8dp of
 * vertical padding.
 */
package tv.twitch.android.shared.meow.components.typography.primitives

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import tv.twitch.android.app.core.Utility
import tv.twitch.android.core.ui.kit.compose.theme.getFontFamily
import tv.twitch.android.core.ui.kit.resources.R

@Composable
internal fun MeowSingleGiftingButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    isGhostOverlayEnabled: Boolean,
    size: MeowButtonSize,
    variant: MeowButtonVariant,
    isEnabled: Boolean,
    onClick: () -> Unit
) {
    // Remembered so the same instance survives recomposition; the Button emits press interactions
    // into it and isPressed reads them back.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val iconSize = dimensionResource(id = size.iconSizeResId)
    val paddingVertical =
        if (isGhostOverlayEnabled) {
            0.dp
        } else {
            dimensionResource(size.paddingVerticalResId)
        }
    val paddingHorizontal =
        if (isGhostOverlayEnabled) {
            0.dp
        } else {
            dimensionResource(size.paddingHorizontalResId)
        }
    val updatedModifier =
        modifier
            .heightIn(min = paddingVertical * 2 + iconSize)
            .widthIn(min = 1.dp)
    val contentPadding = PaddingValues(horizontal = paddingHorizontal, vertical = paddingVertical)
    val backgroundColor =
        colorResource(
            id =
                if (isPressed) {
                    variant.backgroundActiveColorResId
                } else {
                    variant.backgroundColorResId
                }
        )
    val textColor = colorResource(id = variant.textColorResId)

    Button(
        onClick = onClick,
        modifier = updatedModifier,
        enabled = isEnabled,
        interactionSource = interactionSource,
        colors =
            ButtonDefaults
                .buttonColors(
                    backgroundColor = backgroundColor,
                    contentColor = textColor,
                    disabledBackgroundColor = colorResource(id = variant.backgroundColorResId)
                ),
        contentPadding = contentPadding
    ) {
        // With the ghost overlay the button has no padding of its own, so the row carries it instead
        val paddingStart =
            if (isGhostOverlayEnabled) {
                dimensionResource(size.paddingHorizontalResId)
            } else {
                0.dp
            }

        Row(
            modifier =
                Modifier
                    .getAnonymousBackgroundModifier(isGhostOverlayEnabled)
                    .fillMaxWidth()
                    .padding(horizontal = paddingStart),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                modifier = Modifier.size(iconSize),
                painter = painterResource(R.drawable.gift),
                contentDescription = null
            )

            Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))

            Text(
                text = buttonText,
                fontSize = size.typography.fontSize,
                fontWeight = size.typography.fontWeight,
                fontFamily = getFontFamily(),
                letterSpacing = 0.sp,
                overflow = TextOverflow.Clip,
                maxLines = 3
            )
        }
    }
}

// Tiles a faint ghost icon behind the content when the overlay is enabled
@Composable
fun Modifier.getAnonymousBackgroundModifier(isGhostOverlayEnabled: Boolean): Modifier {
    if (!isGhostOverlayEnabled) return this

    val context = LocalContext.current
    val resources = context.resources

    val imageBitmap =
        remember {
            // Runs only on the first composition because remember has no keys, so the pixel size
            // and tinted bitmap are not rebuilt if resources change later.
            val imageWidth = Utility.dpToPixels(19.8F).toInt()
            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ghost, null)
            // An alpha of 30 out of 255 makes the ghost faint; it is set before toBitmap so the
            // rasterized bitmap carries that transparency.
            drawable?.alpha = 30

            // If the drawable cannot be loaded this yields null, and the modifier later falls back
            // to no background.
            drawable
                ?.toBitmap()
                ?.let {
                    Bitmap
                        .createScaledBitmap(it, imageWidth, imageWidth, true)
                        .asImageBitmap()
                }
        }

    val pattern =
        remember(imageBitmap) {
            imageBitmap?.let {
                ShaderBrush(
                    ImageShader(
                        image = it,
                        tileModeX = TileMode.Repeated,
                        tileModeY = TileMode.Repeated
                    )
                )
            }
        }

    // The background is applied before the padding, so the tiled pattern also covers the 8dp
    // padded area; when there is no pattern the receiver comes back unchanged, with no extra
    // padding.
    return pattern?.let {
        this.background(it).padding(vertical = 8.dp)
    } ?: this
}
