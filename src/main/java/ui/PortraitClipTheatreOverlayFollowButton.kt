/*
 * Draws a pill-shaped follow control that shows nothing, a spinner, a filled follow icon or a
 * "Follow" label, depending on nullable permission and follow-state flags. Tapping the label calls
 * onClick(false) right away. Tapping the icon opens a confirmation dialog, which calls
 * onClick(true) only when the user confirms. So the Boolean tells the caller whether the user is
 * unfollowing (true) or following (false). Whether the dialog is shown is kept as remembered state
 * inside IsFollowingButton, so it resets if that composable leaves composition.
 */
package ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.compose.principles.Spaces
import tv.twitch.android.core.ui.kit.compose.theme.TwitchTheme
import tv.twitch.android.core.ui.kit.compose.typography.FootnoteSemibold
import tv.twitch.android.core.ui.kit.resources.R as KitResourcesR

/**
 * Branches are tried in order, so the updating check wins over the follow state: canFollow=true,
 * isFollowStateUpdating=true, isFollowing=false shows the spinner. With canFollow=true,
 * isFollowing=null and no update in progress, the else branch draws nothing.
 */
@Composable
fun FollowButton(
    displayName: String,
    username: String,
    canFollow: Boolean? = null,
    isFollowing: Boolean? = null,
    isFollowStateUpdating: Boolean,
    onClick: (Boolean) -> Unit,
) = when {
    canFollow == null && isFollowing == null -> {}
    canFollow == null -> {}
    canFollow == false -> {} // Don't show follow button if you don't have permission to follow
    // While an update is in progress, neither button is shown and the spinner has no click
    // handler, so no further onClick fires until the caller clears the flag.
    isFollowStateUpdating -> UpdatingFollowState()
    isFollowing == true -> IsFollowingButton(displayName, username, onClick)
    isFollowing == false -> IsNotFollowingButton(onClick)
    else -> {}
}

@Composable
fun IsFollowingButton(
    displayName: String,
    username: String,
    onClick: (Boolean) -> Unit,
) {
    // Set to true by a tap on the icon. Set back to false by any path out of the dialog: outside
    // tap, Cancel or Unfollow.
    var showDialog by remember { mutableStateOf(false) }

    // The background is applied before padding and clickable after it, so the rounded fill covers
    // the padded pill but the click area is the inner icon area.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .background(
                TwitchTheme.colors.backgroundButtonSecondaryDefault,
                RoundedCornerShape(dimensionResource(id = R.dimen.corner_radius_extra_extra_large))
            )
            .padding(horizontal = Spaces.space16, vertical = Spaces.space8)
            .clickable {
                showDialog = true
            }
    ) {
        // The size is caption_text_size plus 5dp, the same size UpdatingFollowState gives its
        // spinner, so switching states keeps the pill about the same size.
        Image(
            painter = painterResource(id = KitResourcesR.drawable.follow_active),
            contentDescription = stringResource(id = StringsR.string.unfollow),
            modifier = Modifier.size(dimensionResource(R.dimen.caption_text_size) + 5.dp),
            colorFilter = ColorFilter.tint(TwitchTheme.colors.textBase)
        )
    }

    // onClick is passed through unchanged as onConfirm. ConfirmUnfollowDialog is what supplies the
    // true argument.
    if (showDialog) {
        ConfirmUnfollowDialog(
            displayName = displayName,
            username = username,
            onConfirm = onClick,
            onDismissInternal = {
                showDialog = false
            })
    }
}

@Composable
fun IsNotFollowingButton(
    onClick: (Boolean) -> Unit
) {
    // remember(onClick) keeps the same click lambda across recompositions until a different
    // onClick is passed in. The label is text only, unlike the following state's icon.
    FootnoteSemibold(
        text = stringResource(id = StringsR.string.follow),
        modifier = Modifier
            .background(
                TwitchTheme.colors.backgroundButtonSecondaryDefault,
                RoundedCornerShape(dimensionResource(id = R.dimen.corner_radius_extra_extra_large))
            )
            .padding(horizontal = Spaces.space16, vertical = Spaces.space8)
            .clickable(onClick = remember(onClick) { { onClick(false) } }) // following needs no confirmation
    )
}

/**
 * The same pill styling as the buttons, but with no clickable modifier, so taps are ignored here.
 */
@Composable
private fun UpdatingFollowState() {
    Box(
        modifier = Modifier
            .wrapContentSize()
            .background(
                TwitchTheme.colors.backgroundButtonSecondaryDefault,
                RoundedCornerShape(dimensionResource(id = R.dimen.corner_radius_extra_extra_large))
            )
            .padding(horizontal = Spaces.space16, vertical = Spaces.space8)
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(dimensionResource(R.dimen.caption_text_size) + 5.dp),
            color = TwitchTheme.colors.textBase
        )
    }
}

@Composable
private fun ConfirmUnfollowDialog(
    displayName: String,
    username: String,
    onConfirm: (Boolean) -> Unit,
    onDismissInternal: () -> Unit
) {
    TwitchTheme {
        // Confirm first clears the caller's dialog flag and then calls onConfirm(true). A dismiss
        // request or Cancel only clears the flag and never reaches onConfirm. The message inserts
        // the name that DisplayNameFormatter builds from displayName and username.
        AlertDialog(
            onDismissRequest = { onDismissInternal() },
            confirmButton = {
                TextButton(onClick = {
                    onDismissInternal()
                    onConfirm(true)
                }) {
                    Text(text = stringResource(id = StringsR.string.unfollow))
                }
            },
            dismissButton = {
                TextButton(onClick = { onDismissInternal() }) {
                    Text(text = stringResource(id = StringsR.string.cancel_modal_button))
                }
            },
            text = {
                FootnoteSemibold(
                    text = stringResource(
                        id = StringsR.string.confirm_unfollow_text,
                        DisplayNameFormatter.internationalizedDisplayName(
                            LocalContext.current,
                            displayName,
                            username
                        )
                    )
                )
            }
        )
    }
}
