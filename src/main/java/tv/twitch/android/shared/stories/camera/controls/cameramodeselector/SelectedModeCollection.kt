/*
 * Watches the centered item index and passes each change to SelectedModeCollector, which may
 * report this item's mode as selected.
 */
package tv.twitch.android.shared.stories.camera.controls.cameramodeselector

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

internal suspend fun collectSelectedMode(
    centerItemIndex: State<Int>,
    index: Int,
    selectedMode: CameraMode,
    mode: CameraMode,
    onModeSelected: (CameraMode) -> Unit,
    initialModeSet: MutableState<Boolean>
) {
    // snapshotFlow emits only when the index value changes, so repeated equal values are skipped.
    snapshotFlow { centerItemIndex.value }.collect(
        SelectedModeCollector(index, selectedMode, mode, onModeSelected, initialModeSet)
    )
}
