/*
 * Draws a vertical rail of tappable controls for a portrait clip overlay, stacked top to bottom
 * and right-aligned: an avatar, then share, mute-toggle and overflow icons. The caller owns all
 * state: the rail only reads isLive, avatarUrl and isMuted, and forwards each tap to its matching
 * callback. The three icons go through IconButton, which gives each the same padding and white
 * tint.
 */
package ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.ui.kit.R.dimen
import tv.twitch.android.core.ui.kit.resources.R.color
import tv.twitch.android.core.ui.kit.resources.R.drawable

@Composable
fun PortraitClipTheatreOverlayActionRail(
    isLive: Boolean,
    avatarUrl: String?,
    isMuted: Boolean,
    onAvatarClicked: () -> Unit,
    onShareClicked: () -> Unit,
    onMuteClicked: () -> Unit,
    onOverflowClicked: () -> Unit,
) {
    // Children sit space_1_5 apart and align to the end edge, so the icons line up on the right
    // under the avatar.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(dimen.space_1_5)),
        horizontalAlignment = Alignment.End,
    ) {
        Avatar(
            isLive,
            avatarUrl,
            onAvatarClicked,
        )
        IconButton(
            drawableRes = drawable.share_android,
            contentDescriptionStringRes = string.share_clip_talkback,
            onClick = onShareClicked,
        )
        // The icon follows the current state, showing volume_mute when muted. The talkback text is
        // the same in both states.
        IconButton(
            drawableRes = if (isMuted) drawable.volume_mute else drawable.volume_max,
            contentDescriptionStringRes = string.stories_toggle_mute_talkback,
            onClick = onMuteClicked,
        )
        IconButton(
            drawableRes = drawable.more_vertical,
            contentDescriptionStringRes = string.more_options_talkback,
            onClick = onOverflowClicked,
        )
    }
}

@Composable
fun IconButton(
    @DrawableRes drawableRes: Int,
    @StringRes contentDescriptionStringRes: Int,
    onClick: () -> Unit = {},
) {
    // Padding comes before clickable, so the padded margin is outside the tap target and only the
    // drawn icon responds.
    Image(
        painter = painterResource(drawableRes),
        contentDescription = stringResource(contentDescriptionStringRes),
        modifier = Modifier
            .padding(dimensionResource(dimen.margin_8))
            .clickable { onClick() },
        colorFilter = ColorFilter.tint(colorResource(color.white)),
    )
}
