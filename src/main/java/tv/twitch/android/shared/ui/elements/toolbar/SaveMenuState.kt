package tv.twitch.android.shared.ui.elements.toolbar

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

/**
 * State of a save menu over a value of type T: the saved (cached) value, and the edited (current)
 * value once it differs from the saved one.
 */
sealed class SaveMenuState<T> : PresenterState, ViewDelegateState {
    class SaveDisabledWithoutCachedValue<T> : SaveMenuState<T>()
    data class SaveDisabled<T>(val cachedValue: T) : SaveMenuState<T>()
    data class SaveEnabled<T>(val cachedValue: T, val currentValue: T) : SaveMenuState<T>()
    data class Saving<T>(val cachedValue: T, val currentValue: T) : SaveMenuState<T>()

    companion object {
        fun <T> getEnabledStateIfCurrentValueDiffers(cachedValue: T, currentValue: T): SaveMenuState<T> =
            if (cachedValue == currentValue) SaveDisabled(cachedValue) else SaveEnabled(cachedValue, currentValue)
    }
}
