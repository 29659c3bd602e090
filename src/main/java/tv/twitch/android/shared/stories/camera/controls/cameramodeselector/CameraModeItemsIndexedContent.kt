/*
 * Draws one entry of the camera mode row: it takes the mode at the given index, computes half of
 * the container's width in pixels, marks whether the entry is first or last, and hands these with
 * the shared list state to CameraModeItemsListItemContent, wrapped in
 * CameraModeOptionListItemLayout. The start flag tests index 0 while the end flag tests
 * cameraModes.lastIndex, so both arrays must have the same length for the flags to match the
 * looked-up mode.
 */
package tv.twitch.android.shared.stories.camera.controls.cameramodeselector

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.CoroutineScope

class CameraModeItemsIndexedContent(
    private val items: Array<CameraMode>,
    private val cameraModes: Array<CameraMode>,
    private val boxWithConstraintsScope: BoxWithConstraintsScope,
    private val selectedMode: CameraMode,
    private val listState: LazyListState,
    private val onModeSelected: (CameraMode) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val initialModeSet: MutableState<Boolean>,
    private val centerItemIndex: State<Int>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val mode = items[index]
        // For example, a maxWidth of 360dp at density 2 gives 720 pixels, so boxCenter is 360.
        val boxCenter = LocalDensity.current.run {
            boxWithConstraintsScope.maxWidth.roundToPx() / 2
        }
        // Only one entry is the start and only one is the end, except with a single mode, where
        // both flags are true.
        val isStartItem = index == 0
        val isEndItem = index == cameraModes.lastIndex
        CameraModeOptionListItemLayout(
            {
                CameraModeItemsListItemContent(
                    mode = mode,
                    selectedMode = selectedMode,
                    isStartItem = isStartItem,
                    isEndItem = isEndItem,
                    index = index,
                    boxCenter = boxCenter,
                    listState = listState,
                    onModeSelected = onModeSelected,
                    coroutineScope = coroutineScope,
                    initialModeSet = initialModeSet,
                    centerItemIndex = centerItemIndex,
                )()
            },
            isStartItem,
            isEndItem,
            boxWithConstraintsScope.maxWidth,
        )
    }
}
