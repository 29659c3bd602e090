package tv.twitch.android.shared.stories.camera.controls.cameramodeselector

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Records an item's measured size and the scroll offset that would center it, writing into shared
 * state.
 */
internal class ItemLayoutMeasurer(
    private val index: Int,
    private val boxCenter: Int,
    private val itemWidthPx: MutableIntState,
    private val itemHeightPx: MutableIntState,
    private val centerItemOffset: MutableIntState
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        itemWidthPx.intValue = coordinates.size.width
        itemHeightPx.intValue = coordinates.size.height
        // The first item keeps no offset; any other item is offset so it sits centered in the box
        val offset = if (index == 0) 0 else boxCenter - (coordinates.size.width / 2)
        centerItemOffset.intValue = offset
    }
}
