/*
 * A positioning callback that ignores the layout coordinates it is given.
 */
package tv.twitch.android.shared.stories.camera.controls.cameramodeselector

import androidx.compose.ui.layout.LayoutCoordinates

internal object CameraModeOptionListItemLayoutCoordinates : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {}
}
