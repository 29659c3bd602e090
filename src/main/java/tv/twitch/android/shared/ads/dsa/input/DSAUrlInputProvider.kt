package tv.twitch.android.shared.ads.dsa.input

import android.content.Context
import io.reactivex.Flowable
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.shared.ads.models.DSAUrlInput

/**
 * An abstraction for products to provide a Flowable of the input data to construct DSA urls.
 */
interface DSAUrlInputProvider {
    /**
     * Emits input for building DSA urls; implementations may emit once or follow an upstream
     * source.
     */
    fun observeDSAUrlInput(): Flowable<DSAUrlInput>

    /**
     * Called when the DSA view shows and hides; implementations use these to mark the dialog
     * active or inactive.
     */
    fun onDSAViewShown()

    fun onDSAViewHidden()

    companion object {
        /**
         * Provides the current UI theme based on the night mode setting.
         */
        fun getTheme(context: Context): String {
            // Returns "dark" when night mode is on, otherwise "light".
            return if (ThemeManager.isNightModeEnabled(context)) {
                "dark"
            } else {
                "light"
            }
        }
    }
}
