/*
 * Declares three toolbar menu operations: inflating onto a toolbar, filling a menu with an
 * inflater, and handling a selected item.
 */
package tv.twitch.android.shared.ui.elements.util

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

interface DebugToolbarMenu {
    fun inflateMenu(toolbar: Toolbar)
    fun onInflateMenu(menu: Menu, menuInflater: MenuInflater)
    fun onMenuItemSelected(menuItem: MenuItem): Boolean
}
