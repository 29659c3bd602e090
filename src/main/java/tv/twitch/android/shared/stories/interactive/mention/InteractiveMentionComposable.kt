/*
 * Draws a pill-shaped mention sticker: a round avatar, a tinted mention glyph and the username,
 * laid out left to right. InteractiveMentionView collects the state flow once and passes the same
 * snapshot to each private child composable. Background and text colors and the username come from
 * that state. The avatar URL is optional, so a placeholder circle and icon show whenever it is
 * null.
 */
package tv.twitch.android.shared.stories.interactive.mention

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.StateFlow
import tv.twitch.android.core.compose.component.UrlImage
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.resources.R.color
import tv.twitch.android.core.ui.kit.resources.R.drawable
import tv.twitch.android.shared.stories.interactive.text.Typography

@Composable
fun InteractiveMentionView(state: StateFlow<InteractiveMentionStickerState>) {
    // collectAsState recomposes this tree on each emission, so all three children always render
    // from one consistent state value.
    val viewState by state.collectAsState()
    // The unbounded wrapContentSize lets the pill measure at its natural width even when the
    // parent's constraints are smaller, and CircleShape rounds both ends.
    Box(
        modifier = Modifier
            .wrapContentSize(align = Alignment.Center, unbounded = true)
            .background(
                color = colorResource(id = viewState.backgroundColor),
                shape = CircleShape
            )
    ) {
        // IntrinsicSize.Min fixes the row height to its tallest child, avatar or text, which gives
        // MentionTag's fillMaxHeight a finite height to fill. The end padding of 16 is wider than
        // the start padding of 8 because the avatar already sits at the left edge.
        Row(
            Modifier
                .height(IntrinsicSize.Min)
                .wrapContentWidth(align = Alignment.CenterHorizontally, unbounded = true)
                .padding(
                    start = dimensionResource(id = R.dimen.margin_8),
                    top = dimensionResource(id = R.dimen.space_0_5),
                    end = dimensionResource(id = R.dimen.margin_16),
                    bottom = dimensionResource(id = R.dimen.space_0_5)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            UserAvatar(viewState)
            MentionTag(viewState)
            UserNameText(viewState)
        }
    }
}

@Composable
private fun MentionTag(viewState: InteractiveMentionStickerState) {
    // Filling the row's height and aligning the glyph to BottomCenter places it at the bottom of
    // the row rather than centred, with a small bottom inset.
    Box(
        Modifier
            .fillMaxHeight()
            .padding(
                start = dimensionResource(id = R.dimen.margin_8),
                bottom = dimensionResource(id = R.dimen.space_0_5),
            )
    ) {
        // The tint uses textColor, the same color as the username, so the glyph and the name
        // always match whatever colors the state picks.
        Image(
            painter = painterResource(id = drawable.mention),
            contentDescription = "",
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.avatar_size_small))
                .align(Alignment.BottomCenter),
            colorFilter = ColorFilter.tint(
                color = colorResource(id = viewState.textColor),
            )
        )
    }
}

@Composable
private fun UserAvatar(viewState: InteractiveMentionStickerState) {
    // One size is shared by the placeholder circle and the loaded image, so a loaded avatar
    // exactly covers the placeholder.
    val avatarSize = dimensionResource(id = R.dimen.avatar_size_default)
    val avatarColor = colorResource(id = color.twitch_purple_5)
    Box(
        modifier = Modifier
            .wrapContentSize(align = Alignment.Center),
    ) {
        // Children of the Box stack in order: first the purple circle, then the white user icon at
        // its intrinsic size, then the URL image on top.
        Canvas(
            modifier = Modifier
                .size(avatarSize)
                .align(Alignment.Center), onDraw = {
                drawCircle(color = avatarColor)
            }
        )
        Image(
            painter = painterResource(id = drawable.user),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.Center),
            colorFilter = ColorFilter.tint(
                color = colorResource(
                    id = color.white
                )
            )
        )
        // When avatarUrl is null, nothing covers the placeholder circle and icon, so they stay
        // visible.
        viewState.avatarUrl?.let { url ->
            UrlImage(
                Modifier
                    .size(avatarSize)
                    .clip(CircleShape),
                imageUrl = url
            )
        }
    }
}

@Composable
private fun UserNameText(viewState: InteractiveMentionStickerState) {
    val typography = Typography.RoobertRegular
    // The dimension's numeric value is reused as sp, so the text follows the user's font scale.
    // maxLines = 1 keeps the pill to one row, and long names are cut at the line end.
    Text(
        text = viewState.username,
        modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.space_0_25)),
        color = colorResource(id = viewState.textColor),
        fontSize = dimensionResource(id = R.dimen.subtitle_large_text_size).value.sp,
        fontStyle = typography.fontStyle,
        fontWeight = typography.fontWeight,
        fontFamily = typography.fontFamily,
        maxLines = 1
    )
}
