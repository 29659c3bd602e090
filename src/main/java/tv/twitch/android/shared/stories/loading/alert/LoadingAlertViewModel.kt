/*
 * Owns the alert's state in a MutableStateFlow and exposes it read-only; each setter copies the
 * current state and changes one field, so title and body persist across hide and show.
 */
package tv.twitch.android.shared.stories.loading.alert

import androidx.annotation.StringRes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LoadingAlertViewModel {
    private val _state = MutableStateFlow(LoadingAlertState())
    val state = _state.asStateFlow()

    fun show() = _state.update {
        it.copy(isShown = true)
    }

    fun hide() = _state.update {
        it.copy(isShown = false)
    }

    /**
     * Reads the current value synchronously, without collecting the flow.
     */
    fun isShown() = _state.value.isShown

    fun setTitle(@StringRes titleText: Int?) = _state.update {
        it.copy(titleText = titleText)
    }

    fun setBody(@StringRes bodyText: Int?) = _state.update {
        it.copy(bodyText = bodyText)
    }
}
