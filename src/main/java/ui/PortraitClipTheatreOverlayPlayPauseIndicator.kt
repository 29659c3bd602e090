/*
 * Shows a circular play/pause icon that flashes briefly when the paused flag changes, scaling and
 * fading in and out from its centre. Two remembered flags drive it: a LaunchedEffect keyed on
 * isPaused turns visibility on, waits, then turns it off, and AnimatedVisibility animates from
 * that flag.
 */
package ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.delay
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.ui.kit.resources.R as UiKitR

/**
 * The modifier goes to the animated container, not the inner circle, so its size stays fixed by
 * the dimension resource.
 */
@Composable
fun PortraitClipTheatreOverlayPlayPauseIndicator(
    isPaused: Boolean,
    showDurationMs: Long = 1000L,
    modifier: Modifier,
) {
    var playPauseToggleVisible by remember { mutableStateOf(false) }
    // This flag is never reset to false, so after the first pause, resuming also flashes the play
    // icon.
    var hasUserToggledPlayPause by remember { mutableStateOf(false) }

    // The indicator stays hidden until the first pause, then flashes for showDurationMs on each change
    LaunchedEffect(isPaused) {
        // On first composition with isPaused false, neither flag changes and nothing shows.
        if (isPaused) hasUserToggledPlayPause = true
        if (hasUserToggledPlayPause) {
            playPauseToggleVisible = true
            // If isPaused changes during this wait, the effect is cancelled before hiding; the new
            // run shows the icon again and restarts the full wait.
            delay(showDurationMs)
            playPauseToggleVisible = false
        }
    }

    AnimatedVisibility(
        visible = playPauseToggleVisible,
        modifier = modifier,
        enter = fadeIn() + expandIn(expandFrom = Alignment.Center, clip = false),
        exit = shrinkOut(shrinkTowards = Alignment.Center, clip = false) + fadeOut(),
    ) {
        Box(
            modifier = Modifier
                .size(dimensionResource(R.dimen.icon_square_side_xlarge))
                .background(
                    colorResource(UiKitR.color.opac_b_9),
                    CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(
                    if (isPaused) UiKitR.drawable.pause else UiKitR.drawable.play
                ),
                contentDescription = null,
                tint = colorResource(UiKitR.color.white)
            )
        }
    }
}
