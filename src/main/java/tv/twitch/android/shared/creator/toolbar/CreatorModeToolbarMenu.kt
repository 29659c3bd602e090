package tv.twitch.android.shared.creator.toolbar

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

/**
 * Lets a screen add its own items to the creator toolbar and handle taps on them.
 */
interface CreatorModeToolbarMenu {

    /**
     * Called on every attach, after the debug menu is inflated.
     */
    fun inflateMenu(toolbar: Toolbar)

    /**
     * Handle events for when toolbar items are tapped
     *
     * @param item Menu item that is tapped
     */
    fun onItemSelected(item: MenuItem): Boolean
}
