/*
 * Shows a modal bottom sheet with block and report actions for a channel, layered over the
 * caller's content. The outer composable turns the `show` flag into sheet animations and reports
 * back whenever the sheet settles hidden, so the caller can reset its flag. The inner composable
 * lays out the two action rows and pads below them for the navigation bar. Dismissals by the user
 * reach the caller only through onSheetHiddenInternal.
 */
package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsIgnoringVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.R as CoreR
import tv.twitch.android.core.ui.kit.compose.principles.Spaces
import tv.twitch.android.core.ui.kit.compose.theme.TwitchTheme
import tv.twitch.android.core.ui.kit.compose.typography.TitleSmall

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun PortraitClipTheatreOverlayOverflowMenuBottomSheet(
    show: Boolean,
    channelName: String,
    onBlockClicked: () -> Unit,
    onReportClicked: () -> Unit,
    onSheetHiddenInternal: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The initial value counts only on first composition, so a sheet that is already showing
    // appears expanded at once; later changes to show go through the effect below.
    val state =
        rememberModalBottomSheetState(initialValue = if (show) ModalBottomSheetValue.Expanded else ModalBottomSheetValue.Hidden)
    val cornerRadius = dimensionResource(id = CoreR.dimen.corner_radius_extra_extra_large)

    // Keyed on currentValue, so this also runs on first composition and fires the callback
    // immediately when the sheet starts hidden. Without it, show could stay true after the user
    // dismisses the sheet, and a later true would not restart the show effect because its key
    // would be unchanged.
    LaunchedEffect(state.currentValue) {
        if (state.currentValue == ModalBottomSheetValue.Hidden) {
            onSheetHiddenInternal()
        }
    }

    // show() and hide() suspend while they animate, and a new show value cancels the animation
    // still running.
    LaunchedEffect(show) {
        if (show) {
            state.show()
        } else {
            state.hide()
        }
    }

    val backgroundColor = TwitchTheme.colors.backgroundBase
    // Only the top corners are rounded because the sheet rises from the bottom edge.
    val shape =
        RoundedCornerShape(
            topStart = cornerRadius,
            topEnd = cornerRadius,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        )
    // The content lambda is drawn beneath the sheet and its scrim.
    ModalBottomSheetLayout(
        sheetContent = {
            PortraitClipTheatreOverflowMenuBottomSheetContent(
                channelName,
                { onBlockClicked() },
                { onReportClicked() }
            )
        },
        sheetState = state,
        sheetShape = shape,
        sheetBackgroundColor = backgroundColor,
        content = content
    )
}

/**
 * Emits a Column and then a Spacer, which the sheet content's own column stacks vertically.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class, ExperimentalLayoutApi::class)
fun PortraitClipTheatreOverflowMenuBottomSheetContent(
    channelName: String,
    onBlockClicked: () -> Unit,
    onReportClicked: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(
            vertical = Spaces.space8,
            horizontal = 0.dp
        )
    ) {
        // Block
        ListItem(
            modifier = Modifier.clickable { onBlockClicked() },
            icon = {
                Icon(
                    imageVector = Icons.Default.Block,
                    contentDescription = null
                )
            },
            text = {
                TitleSmall(
                    text = stringResource(R.string.block_username, channelName)
                )
            }
        )

        // Report
        ListItem(
            modifier = Modifier.clickable { onReportClicked() },
            icon = {
                Icon(
                    imageVector = Icons.Default.Flag,
                    contentDescription = null
                )
            },
            text = {
                TitleSmall(
                    text = stringResource(R.string.report_video)
                )
            }
        )
    }

    // Reserves the navigation bar height even while the bars are hidden, so the rows never sit
    // under them.
    Spacer(
        modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBarsIgnoringVisibility)
    )
}
