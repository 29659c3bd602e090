/*
 * Flow collector that decides whether a newly centered index should select this item's mode.
 */
package tv.twitch.android.shared.stories.camera.controls.cameramodeselector

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedModeCollector(
    private val index: Int,
    private val selectedMode: CameraMode,
    private val mode: CameraMode,
    private val onModeSelected: (CameraMode) -> Unit,
    private val initialModeSet: MutableState<Boolean>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // All three conditions must hold: the initial scroll has finished, this item is centered,
        // and its mode differs from the current selection; for example, centering index 2 when its
        // mode is already selected does nothing.
        if (initialModeSet.value && value == index && selectedMode != mode) {
            onModeSelected(mode)
        }
    }
}
