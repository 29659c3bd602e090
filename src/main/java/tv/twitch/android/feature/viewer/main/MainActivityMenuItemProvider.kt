/*
 * Maps each abstract menu item kind to a resource id, so that shared screen code can look up or
 * hide entries in this activity's options menu.
 */
package tv.twitch.android.feature.viewer.main

import android.view.Menu
import android.view.MenuItem
import javax.inject.Inject
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider.Item

class MainActivityMenuItemProvider @Inject constructor() : PrimaryFragmentActivityMenuItemProvider {

    /**
     * The when covers every Item kind, so a new kind will not compile until it is mapped here. The
     * method returns null when the menu has no item with that id.
     */
    override fun findItem(menu: Menu, item: Item): MenuItem? {
        return menu.findItem(
            when (item) {
                Item.NotificationMenuItem -> R.id.notification_menu_item
                Item.Social -> R.id.action_social
                Item.Search -> R.id.action_search
                Item.ChromecastMediaRoute -> R.id.media_route_menu_item
                Item.Stream -> R.id.action_broadcast
                Item.Settings -> R.id.app_settings
                Item.EditStreamInfo -> R.id.manage_stream
                Item.Drops -> R.id.menu_info_drops
                Item.Turbo -> R.id.action_turbo
            }
        )
    }

    override fun hideAll(menu: Menu) {
        // The safe call skips kinds whose id is absent from this menu.
        Item.values().forEach { findItem(menu, it)?.isVisible = false }
    }
}
