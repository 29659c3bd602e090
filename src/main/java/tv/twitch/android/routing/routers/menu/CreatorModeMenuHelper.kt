/*
 * Declares creator-mode menu operations: inflating into a toolbar, handling a selected item, and
 * preparing the menu.
 */
package tv.twitch.android.routing.routers.menu

import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

interface CreatorModeMenuHelper {
    fun inflateIntoToolbar(toolbar: Toolbar)
    fun onOptionsItemSelected(menuItem: MenuItem): Boolean
    fun onPrepareMenu(menu: Menu)
}
