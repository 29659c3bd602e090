/*
 * Finds a menu item by one of the Item kinds below, or hides every item in a menu.
 */
package tv.twitch.android.provider.primary.fragment.activity

import android.view.Menu
import android.view.MenuItem

/**
 * findItem may return null for any kind, as the no-op provider does for all of them.
 */
interface PrimaryFragmentActivityMenuItemProvider {
    fun findItem(menu: Menu, itemType: Item): MenuItem?
    fun hideAll(menu: Menu)

    enum class Item {
        NotificationMenuItem,
        Social,
        Search,
        ChromecastMediaRoute,
        Stream,
        Settings,
        EditStreamInfo,
        Drops,
        Turbo
    }
}
