/*
 * Maps each snackbar display time to the int that BaseTransientBottomBar.setDuration takes.
 */
package tv.twitch.android.core.ui.kit.patterns.snackbar

import com.google.android.material.snackbar.BaseTransientBottomBar

sealed class SnackbarDuration(open val length: Int) {
    data object Short : SnackbarDuration(BaseTransientBottomBar.LENGTH_SHORT)
    data object Long: SnackbarDuration(BaseTransientBottomBar.LENGTH_LONG)
    data object Indefinite : SnackbarDuration(BaseTransientBottomBar.LENGTH_INDEFINITE)
    /**
     * Supplies any length directly, overriding the open property instead of using a library
     * constant.
     */
    data class Custom(override val length: Int) : SnackbarDuration(length)
}
