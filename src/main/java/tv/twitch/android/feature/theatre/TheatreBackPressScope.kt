/*
 * Turns off every back-press callback in the scope when the scope is disabled. When the scope is
 * enabled again, each callback gets back the enabled state it had before.
 */
package tv.twitch.android.feature.theatre

import androidx.activity.OnBackPressedCallback
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressScope

class TheatreBackPressScope @Inject constructor() : BackPressScope() {
    // Enabled state of each callback before the scope disabled it
    private val preDisabledCallbackToEnabledMap: MutableMap<OnBackPressedCallback?, Boolean?> =
        LinkedHashMap<OnBackPressedCallback?, Boolean?>()

    override fun onEnableChanged(
        enabled: Boolean,
        scopeCallbacks: List<OnBackPressedCallback>
    ) {
        if (enabled) {
            for (callback in scopeCallbacks) {
                val originalCallbackState: Boolean? =
                    preDisabledCallbackToEnabledMap.get(callback)
                // A callback that no earlier disable recorded comes back disabled.
                callback.isEnabled = originalCallbackState ?: false
            }
        } else {
            for (callback in scopeCallbacks) {
                // The state must be saved before it is cleared; in the reverse order every
                // callback would record false and never be restored.
                preDisabledCallbackToEnabledMap.put(callback, callback.isEnabled)
                callback.isEnabled = false
            }
        }
    }
}
