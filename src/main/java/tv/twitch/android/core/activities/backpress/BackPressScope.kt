package tv.twitch.android.core.activities.backpress

import androidx.activity.OnBackPressedCallback
import androidx.annotation.VisibleForTesting

/**
 * A scope used to isolate registered OnBackPressedCallbacks for groups of MVPFragments.
 * i.e.) In the case of a bottom sheet, gives focus to the dialog's onBackPressed actions
 * instead of a potential, underlying screen.
 */
abstract class BackPressScope {
    private val scopeCallbacks = mutableListOf<OnBackPressedCallback>()

    var isEnabled = true
        set(value) {
            // onEnableChanged fires only on an actual change; assigning the same value is a no-op.
            if (value != field) {
                onEnableChanged(value, scopeCallbacks)
            }
            field = value
        }

    /**
     * Adds an OnBackPressedCallback to the sub-set tracked by the class scope.
     */
    @VisibleForTesting
    internal fun addCallback(callback: OnBackPressedCallback) {
        scopeCallbacks.add(callback)
    }

    /**
     * Clear resources for the scope, disabling it and removing any references to
     * OnBackPressedCallbacks whose lifecycle-bound MVPFragment is
     * no longer active/has been popped off the Activity stack.  These callbacks should
     * be destroyed and therefore do not need to be removed.
     */
    @VisibleForTesting
    internal fun clear() {
        // Callbacks are dropped first, so the disable below reports an empty list and touches no
        // callback.
        scopeCallbacks.clear()
        isEnabled = false
    }

    /**
     * Removes an OnBackPressedCallback from the sub-set tracked by the class scope.
     */
    @VisibleForTesting
    internal fun removeCallback(callback: OnBackPressedCallback) {
        // Removing a callback that was never added leaves the list unchanged.
        scopeCallbacks.remove(callback)
    }

    /**
     * Abstract method used by the scope to handle updates to the isEnabled state of the scope.
     * At this point, it is not expected that callbacks themselves are updated as their individual
     * lifecycle will manage their own isEnabled state, but when the scope is disabled; this should
     * explicitly disable all sub-callbacks instead of just preventing the base-class scope from
     * handling its callback.
     */
    abstract fun onEnableChanged(
        enabled: Boolean,
        callbacks: List<OnBackPressedCallback>
    )
}
