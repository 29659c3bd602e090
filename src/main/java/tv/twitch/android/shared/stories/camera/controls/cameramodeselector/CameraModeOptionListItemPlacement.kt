/*
 * Places an already measured item on its row at y 0. Only the first item is shifted right by
 * startSpace pixels, and every other item sits at x 0.
 */
package tv.twitch.android.shared.stories.camera.controls.cameramodeselector

import androidx.compose.ui.layout.Placeable

internal class CameraModeOptionListItemPlacement(
    private val isStartItem: Boolean,
    private val startSpace: Int,
    private val placeable: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        // For example, with startSpace 300, the first item is placed at (300, 0) and later items
        // at (0, 0).
        val x = if (isStartItem) startSpace else 0
        with(layout) {
            placeable.place(x, 0)
        }
    }
}
