/*
 * Declares the toolbar calls a screen makes. Title and action text each have two overloads, so
 * callers can pass either a string resource or ready text.
 */
package tv.twitch.android.shared.ui.elements.toolbar

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes

/**
 * A screen's toolbar: title, back navigation and one text action button.
 */
interface IToolbarHelper {
    fun setToolbarTitle(@StringRes titleRes: Int)

    /**
     * This title overload accepts null, while the action-text overload does not.
     */
    fun setToolbarTitle(title: CharSequence?)

    fun setToolbarVisibility(isVisible: Boolean)

    fun setNavigationIcon(drawable: Drawable?)

    fun setBackNavigationListener(listener: () -> Unit)

    fun setActionButtonText(@StringRes textRes: Int)

    fun setActionButtonText(text: CharSequence)

    fun setActionButtonVisibility(isVisible: Boolean)

    fun setActionButtonEnabled(isEnabled: Boolean)

    fun setActionButtonListener(listener: () -> Unit)
}
