/*
 * Contract for exposing an optional toolbar, its title and its visibility.
 */
package tv.twitch.android.core.fragments

import androidx.appcompat.widget.Toolbar

interface ToolbarProvider {
    val toolbar: Toolbar?
    var toolbarTitle: CharSequence?
    fun setToolbarVisibility(visible: Boolean)
}
