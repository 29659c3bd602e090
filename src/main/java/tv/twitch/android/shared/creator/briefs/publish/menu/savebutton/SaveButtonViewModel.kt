/*
 * Exposes the save button's state as a read-only flow that starts at enabled idle; setState
 * overwrites it, and the click callback is stored for callers.
 */
package tv.twitch.android.shared.creator.briefs.publish.menu.savebutton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SaveButtonViewModel(val clickListener: () -> Unit) {
    private val _state: MutableStateFlow<SaveButtonState> = MutableStateFlow(SaveButtonState.Idle(true))
    val state = _state.asStateFlow()

    fun setState(updateState: SaveButtonState) {
        _state.value = updateState
    }
}
