/*
 * Holds the current capture button state in a StateFlow that starts at IdleDefault and changes
 * only through setState, so collectors always read the latest value.
 */
package tv.twitch.android.shared.stories.camera.controls.capture.compose

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class StoriesCameraCaptureButtonViewModel {

    private val _state = MutableStateFlow<StoriesCameraCaptureButtonState>(
        StoriesCameraCaptureButtonState.IdleDefault,
    )
    val state: StateFlow<StoriesCameraCaptureButtonState> = _state.asStateFlow()

    /**
     * Replaces the value outright with no transition checks; setting an equal value does not
     * re-emit, because StateFlow skips equal values.
     */
    fun setState(updateState: StoriesCameraCaptureButtonState) {
        _state.value = updateState
    }
}
