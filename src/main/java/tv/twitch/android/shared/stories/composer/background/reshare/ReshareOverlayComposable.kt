/*
 * Draws a reshare credit overlay: a box that fills its parent and holds, at its top start, a row
 * with a circular avatar and the creator's display name over a gradient band.
 * ReshareOverlayComposable places CreatorCredit, which lays out UserAvatar and then
 * DisplayNameText. UserAvatar stacks a purple circle, a white-tinted user icon and, when a URL is
 * given, the loaded image clipped to a circle, all centered on each other.
 */
package tv.twitch.android.shared.stories.composer.background.reshare

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import tv.twitch.android.core.compose.component.UrlImage
import tv.twitch.android.core.ui.kit.R.dimen
import tv.twitch.android.core.ui.kit.compose.principles.Spaces
import tv.twitch.android.core.ui.kit.compose.typography.TitleDefault
import tv.twitch.android.core.ui.kit.resources.R.color
import tv.twitch.android.core.ui.kit.resources.R.drawable

/**
 * The box holds nothing else, so the credit is pinned to the top-left corner of whatever surface
 * this overlays.
 */
@Composable
fun ReshareOverlayComposable(displayName: String, avatarUrl: String?) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        CreatorCredit(displayName, avatarUrl)
    }
}

@Composable
fun CreatorCredit(displayName: String, avatarUrl: String?) {
    // IntrinsicSize.Min makes the row only as tall as its tallest child plus padding, so
    // drawBehind paints a band rather than the whole screen. The two chained paddings add up to
    // space16 on the top and sides and space16 plus space8 at the bottom. The gradient sits inside
    // that padding.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .drawBehind {
                // Darkening gradient behind the credit, from transparent at the top to nearly black at the bottom
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Black.copy(alpha = .90f)),
                        startY = Float.POSITIVE_INFINITY,
                        endY = 0f
                    )
                )
            }
            .padding(Spaces.space16)
            .padding(bottom = Spaces.space8),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Row order puts the avatar at the start, with the name to its right.
        UserAvatar(avatarUrl)
        DisplayNameText(displayName)
    }
}

@Composable
private fun DisplayNameText(displayName: String) {
    val textColor = colorResource(id = color.white)
    // maxLines = 1 keeps a long name on one line. The 2.dp bottom padding lifts the vertically
    // centered text slightly against the avatar.
    TitleDefault(
        text = displayName,
        modifier = Modifier
            .padding(start = Spaces.space8, bottom = 2.dp),
        color = textColor,
        maxLines = 1
    )
}

@Composable
private fun UserAvatar(avatarUrl: String?) {
    val avatarSize = dimensionResource(id = dimen.avatar_size_default)
    val circleColor = colorResource(id = color.twitch_purple_5)
    // Later children draw on top, so the layers go from the circle, to the icon, to the URL image.
    Box(modifier = Modifier.wrapContentSize(Alignment.Center), contentAlignment = Alignment.TopStart) {
        // The circle is the avatar background and sets the avatar's size from the default avatar
        // dimension. The icon is drawn centered over it at its own intrinsic size.
        Canvas(
            modifier = Modifier
                .size(avatarSize)
                .align(Alignment.Center)
        ) {
            drawCircle(circleColor)
        }
        // Placeholder icon, covered by the avatar image when a URL is present
        Image(
            painterResource(drawable.user),
            "",
            modifier = Modifier.align(Alignment.Center),
            colorFilter = ColorFilter.tint(
                color = colorResource(
                    id = color.white
                )
            )
        )
        // With a null URL, only the circle and icon show. Otherwise the image gets the same size
        // and circular clip as the background, so it covers that background exactly.
        if (avatarUrl != null) {
            // UrlImage does not crossfade, so the loaded image replaces the placeholder without a fade.
            UrlImage(
                Modifier.size(avatarSize).clip(CircleShape),
                avatarUrl
            )
        }
    }
}
