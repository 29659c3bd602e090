/*
 * Declares viewer-mode menu operations: inflating into a given menu, handling a selected item, and
 * preparing the menu.
 */
package tv.twitch.android.routing.routers.menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

interface ViewerModeMenuHelper {
    fun inflate(menu: Menu, menuInflater: MenuInflater)
    fun onOptionsItemSelected(menuItem: MenuItem): Boolean
    fun onPrepareMenu(menu: Menu)
}
