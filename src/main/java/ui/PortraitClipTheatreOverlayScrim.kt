package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Darkens the top of the clip behind the close button, fading out downwards.
 */
@Composable
fun PortraitClipTheatreOverlayTopScrim(modifier: Modifier = Modifier) {
    Box(modifier = modifier.background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.6f), Color.Transparent))))
}

/**
 * Darkens the bottom of the clip behind the metadata, chat and seek bar, fading out upwards.
 */
@Composable
fun PortraitClipTheatreOverlayBottomScrim(modifier: Modifier = Modifier) {
    Box(modifier = modifier.background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.6f)))))
}
