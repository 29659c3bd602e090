package tv.twitch.android.shared.meow.container

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.ui.kit.compose.principles.Spaces
import tv.twitch.android.models.chat.OneChatHorizontalPosition

/**
 * A composable component that functions as the root container for all dialogs/sheet contents.
 *
 * Resolves the size and alignment of the container based on [isTablet], [oneChatLayoutDirection]
 * and the current device orientation, and its corners based on [shape].
 *
 * @param onDismiss A callback that is called when the container is dismissed.
 * @param isTablet Whether the container is displayed on a tablet or not.
 * @param oneChatLayoutDirection The layout direction of the OneChat.
 * @param containerPaddingDp The padding to apply to the container.
 * @param shape The shape of the container.
 * @param content The content to display inside the container.
 */
@Suppress("LongMethod")
@Composable
fun MeowDialogContainer(
    onDismiss: () -> Unit,
    isTablet: Boolean,
    oneChatLayoutDirection: OneChatHorizontalPosition,
    containerPaddingDp: Dp = 0.dp,
    shape: MeowDialogContainerShape = MeowDialogContainerShape.ROUNDED,
    content: @Composable BoxScope.() -> Unit
) {
    // Only landscape is tested, so portrait and undefined orientations both take the non-landscape
    // branches below.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Click Interaction Sources
    val nonClickableModifier = Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = {},
    )
    // Fills the whole screen so a tap anywhere outside the sheet calls onDismiss; indication is
    // null, so no ripple shows.
    val clickableModifier = Modifier
        .fillMaxSize()
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = remember(onDismiss) { { onDismiss() } },
        )

    // Root container
    Box(
        modifier = clickableModifier,
        contentAlignment = Alignment.TopStart
    ) {

        // Align is valid here because this is built inside the root BoxScope; the modifier is then
        // applied to the sheet, not the root.
        val dialogSheetAlignModifier = when {
            isTablet -> {
                when {
                    // On a tablet the sheet is centred: 35% of the width in landscape, 50%
                    // otherwise.
                    isLandscape -> Modifier.fillMaxWidth(fraction = 0.35f)
                    else -> Modifier.fillMaxWidth(fraction = 0.5f)
                }.align(alignment = Alignment.Center)
            }
            isLandscape -> {
                val modifier = Modifier
                    .fillMaxWidth(fraction = 0.5f)
                    .fillMaxHeight()
                when {
                    // The sheet goes on the side opposite the chat: chat on Left puts it at
                    // CenterEnd, any other position at CenterStart.
                    oneChatLayoutDirection == OneChatHorizontalPosition.Left -> {
                        modifier.align(alignment = Alignment.CenterEnd)
                    }
                    else -> {
                        modifier.align(alignment = Alignment.CenterStart)
                    }
                }
            }
            else -> {
                // A phone in portrait gets a full-width bottom sheet that is only as tall as its
                // content.
                Modifier.wrapContentHeight().fillMaxWidth().align(alignment = Alignment.BottomCenter)
            }
        }

        // Sheet container
        Box(
            modifier = when (shape) {
                MeowDialogContainerShape.ROUNDED -> {
                    // Clipping comes before the alignment, background and padding, so the
                    // background and content are cut to the 8-space corners.
                    nonClickableModifier.clip(RoundedCornerShape(Spaces.space8))
                }
                else -> nonClickableModifier
            }.then(dialogSheetAlignModifier)
                .background(color = colorResource(id = R.color.background_base))
                .padding(all = containerPaddingDp),
            contentAlignment = Alignment.TopStart,
            content = content,
        )
    }
}
