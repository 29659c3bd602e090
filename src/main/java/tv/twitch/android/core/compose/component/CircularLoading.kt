/*
 * Shows an indeterminate progress spinner, tinted with the purple color resource and centered in a
 * box that fills all the space its parent allows.
 */
package tv.twitch.android.core.compose.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import tv.twitch.android.core.ui.kit.resources.R

@Composable
fun CircularLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // With no progress value given, the indicator keeps spinning until it is removed.
        CircularProgressIndicator(
            color = colorResource(id = R.color.twitch_purple)
        )
    }
}
