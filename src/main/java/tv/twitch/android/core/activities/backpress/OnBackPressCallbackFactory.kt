package tv.twitch.android.core.activities.backpress

import androidx.activity.OnBackPressedCallback
import javax.inject.Inject

/**
 * A factory provider of OnBackPressedCallbacks for declaring the onBackPressed behavior of MVPFragments that use the BackPressManager.
 */
class OnBackPressCallbackFactory @Inject constructor() {

    /**
     * Creates a callback for the back-press duration of a single MVPFragment.
     */
    internal fun createOnBackPressCallback(backPress: () -> Unit): OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            // Starts enabled (constructor argument true); ActivityBackPressManager later toggles
            // it by lifecycle state.
            override fun handleOnBackPressed() {
                backPress.invoke()
            }
        }
}
