/*
 * Menu item provider that returns null for every lookup and leaves the menu untouched when asked
 * to hide all items.
 */
package tv.twitch.android.provider.primary.fragment.activity

import android.view.Menu
import android.view.MenuItem

class NoOpPrimaryFragmentActivityMenuItemProvider : PrimaryFragmentActivityMenuItemProvider {
    override fun findItem(
        menu: Menu,
        item: PrimaryFragmentActivityMenuItemProvider.Item
    ): MenuItem? {
        return null
    }

    override fun hideAll(menu: Menu) {}
}
