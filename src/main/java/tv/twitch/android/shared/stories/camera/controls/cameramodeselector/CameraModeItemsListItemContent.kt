/*
 * Builds the content of one camera mode entry. It keeps the entry's measured left edge, right edge
 * and center in remembered int state and draws the option with its localized name and selected
 * flag. ItemLayoutMeasurer receives those three holders as the position callback, and
 * CenterItemScrollAction reads modeLeftEdge when clicked. Two coroutines follow: one starts when
 * the entry enters composition, and the other restarts whenever the center index or the
 * initial-mode flag changes.
 */
package tv.twitch.android.shared.stories.camera.controls.cameramodeselector

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope

internal class CameraModeItemsListItemContent(
    private val mode: CameraMode,
    private val selectedMode: CameraMode,
    private val isStartItem: Boolean,
    private val isEndItem: Boolean,
    private val index: Int,
    private val boxCenter: Int,
    private val listState: LazyListState,
    private val onModeSelected: (CameraMode) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val initialModeSet: MutableState<Boolean>,
    private val centerItemIndex: State<Int>,
) {
    @Composable
    operator fun invoke() {
        // The left edge starts at boxCenter and the other two start at 0 until the first
        // positioning pass writes them.
        val modeLeftEdge = remember { mutableIntStateOf(boxCenter) }
        val modeRightEdge = remember { mutableIntStateOf(0) }
        val modeCenter = remember { mutableIntStateOf(0) }
        val backendModeName = stringResource(mode.stringResId)
        val selected = mode == selectedMode
        // The measurer is keyed on index and boxCenter, so it is rebuilt only when the entry's
        // index or the container width changes. The state holders themselves are not keyed.
        val positionCallback = remember(index, boxCenter) {
            ItemLayoutMeasurer(
                index,
                boxCenter,
                modeRightEdge,
                modeCenter,
                modeLeftEdge,
            )
        }
        CameraModeOptionItem(
            name = backendModeName,
            isSelected = selected,
            roundStartCorners = isStartItem,
            roundEndCorners = isEndItem,
            modifier = Modifier.onGloballyPositioned(positionCallback),
            onClick = CenterItemScrollAction(
                coroutineScope,
                listState,
                index,
                modeLeftEdge,
            ),
        )
        // The Unit key makes this run once while the entry stays composed. It is cancelled when
        // the entry leaves composition.
        LaunchedEffect(Unit) {
            scrollToSelectedMode(
                mode,
                selectedMode,
                listState,
                index,
                modeLeftEdge,
                initialModeSet,
            )
        }
        // These values are read here, rather than inside the effect, so that they can serve as
        // keys. A change to either one cancels the running effect and starts a new one.
        val currentCenterItemIndex = centerItemIndex.value
        val initialSetValue = initialModeSet.value
        LaunchedEffect(
            currentCenterItemIndex,
            initialSetValue,
        ) {
            collectSelectedMode(
                centerItemIndex,
                index,
                selectedMode,
                mode,
                onModeSelected,
                initialModeSet,
            )
        }
    }
}
