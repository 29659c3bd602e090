/*
 * Fills a LazyRow scope with one item for each camera mode. Items have no keys, so they are
 * identified by position. Their content type comes from CameraModeItemContentType, which gives
 * null for every index. Each item is drawn by a new CameraModeItemsIndexedContent, which gets the
 * same array as both items and cameraModes and shares the list state, coroutine scope,
 * initial-mode flag and center index with every other item. An empty array adds no items.
 */
package tv.twitch.android.shared.stories.camera.controls.cameramodeselector

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class CameraModeItemsListScope(
    private val cameraModes: Array<CameraMode>,
    private val boxWithConstraintsScope: BoxWithConstraintsScope,
    private val selectedMode: CameraMode,
    private val listState: LazyListState,
    private val onModeSelected: (CameraMode) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val initialModeSet: MutableState<Boolean>,
    private val centerItemIndex: State<Int>,
) {
    operator fun invoke(lazyRow: LazyListScope) {
        lazyRow.items(
            count = cameraModes.size,
            key = null,
            contentType = CameraModeItemContentType(cameraModes),
        ) { index ->
            CameraModeItemsIndexedContent(
                items = cameraModes,
                cameraModes = cameraModes,
                boxWithConstraintsScope = boxWithConstraintsScope,
                selectedMode = selectedMode,
                listState = listState,
                onModeSelected = onModeSelected,
                coroutineScope = coroutineScope,
                initialModeSet = initialModeSet,
                centerItemIndex = centerItemIndex,
            )(this, index)
        }
    }
}
