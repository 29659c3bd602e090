/*
 * Draws a circular, clickable channel avatar with an optional "live" pill over its lower edge.
 * Avatar stacks the picture and the pill in one Box. AvatarContainer shows a purple placeholder
 * icon when there is no usable URL, or an image loaded from the URL otherwise. Both variants get
 * the same size and click callback.
 */
package ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tv.twitch.android.core.compose.component.UrlImage
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.ui.kit.R.dimen
import tv.twitch.android.core.ui.kit.compose.principles.Spaces
import tv.twitch.android.core.ui.kit.compose.theme.TwitchTheme
import tv.twitch.android.core.ui.kit.compose.typography.FootnoteSemibold
import tv.twitch.android.core.ui.kit.resources.R

@Composable
fun Avatar(
    isLive: Boolean = false,
    avatarUrl: String? = null,
    onClick: () -> Unit,
    avatarSize: Dp = 44.dp,
) = Box(
    contentAlignment = Alignment.TopStart
) {
    // Drawn first so the pill, added later to the same Box, paints on top of the picture.
    AvatarContainer(avatarUrl, onClick, avatarSize)

    // With the default 44.dp size, the pill's top sits at 44.dp minus space4, so the pill starts
    // space4 above the avatar's bottom edge.
    if (isLive) {
        // Pushed down so the pill overlaps the lower edge of the avatar
        IsLiveIndicatorPill(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = avatarSize - Spaces.space4)
        )
    }
}

@Composable
private fun AvatarContainer(avatarUrl: String?, onClick: () -> Unit, avatarSize: Dp) {
    // Blank strings such as "" or "  " also get the placeholder, so UrlImage only receives a
    // non-blank URL.
    if (avatarUrl.isNullOrBlank()) {
        EmptyAvatar(avatarSize, onClick)
    } else {
        LoadedAvatar(avatarUrl, avatarSize, onClick)
    }
}

@Composable
private fun EmptyAvatar(avatarSize: Dp, onClick: () -> Unit) {
    // Here clickable comes before the circular background and nothing is clipped, so the click
    // ripple fills the square bounds, unlike LoadedAvatar.
    Box(
        modifier = Modifier
            .size(avatarSize)
            .clickable(onClick = onClick)
            .background(
                color = colorResource(R.color.twitch_purple),
                shape = CircleShape
            )
    ) {
        // The space8 padding insets the user icon inside the circle, and the tint turns it white
        // against the purple fill.
        Image(
            modifier = Modifier
                .padding(Spaces.space8)
                .align(Alignment.Center),
            painter = painterResource(R.drawable.user),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(R.color.white))
        )
    }
}

@Composable
private fun IsLiveIndicatorPill(modifier: Modifier = Modifier) = TwitchTheme {
    FootnoteSemibold(
        modifier = modifier
            .background(
                color = TwitchTheme.colors.fillLive,
                shape = RoundedCornerShape(dimensionResource(dimen.corner_radius_medium))
            )
            .padding(
                horizontal = Spaces.space4,
                vertical = 2.dp
            ),
        text = stringResource(string.channel_badge_live),
        color = colorResource(R.color.white),
    )
}

/**
 * The Box is clipped to a circle before clickable, so both the image and its click ripple are
 * circular.
 */
@Composable
private fun LoadedAvatar(
    avatarUrl: String,
    avatarSize: Dp,
    onClick: () -> Unit,
    @DrawableRes previewDrawableRes: Int = tv.twitch.android.shared.portrait.clip.theatre.R.drawable.avatar_preview,
) = Box(
    modifier = Modifier
        .clip(CircleShape)
        .clickable(onClick = onClick),
    contentAlignment = Alignment.TopStart
) {
    // Only the image is sized. The Box wraps it, so avatarSize sets the clipped circle's diameter.
    UrlImage(
        modifier = Modifier.size(avatarSize),
        imageUrl = avatarUrl,
        imagePreview = previewDrawableRes,
    )
}
