/*
 * Builds and handles the creator home toolbar menu. Inflation adds the home menu's items first and
 * then the helper's items. The helper prepares the combined menu, and the icons are tinted.
 * Selecting notifications or whispers opens that screen only for a logged-in user. Every other
 * item is passed to the menu helper.
 */
package tv.twitch.android.shared.creator.home.homeloading

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.routing.routers.NotificationCenterRouter
import tv.twitch.android.routing.routers.WhispersListRouter
import tv.twitch.android.routing.routers.menu.CreatorModeMenuHelper
import tv.twitch.android.shared.creator.home.R
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarMenu
import tv.twitch.android.core.resources.R as CoreR

class HomeLoadingFragmentMenu @Inject constructor(
    private val activity: FragmentActivity,
    private val menuHelper: CreatorModeMenuHelper,
    private val twitchAccountManager: TwitchAccountManager,
    private val notificationCenterRouter: NotificationCenterRouter,
    private val whispersListRouter: WhispersListRouter
) : CreatorModeToolbarMenu {
    override fun inflateMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.creator_home_menu)
        // Order matters. The helper adds its items after the home menu, and onPrepareMenu then
        // sees the full combined menu.
        menuHelper.inflateIntoToolbar(toolbar)
        menuHelper.onPrepareMenu(toolbar.menu)
        // Tint the icons programmatically
        ThemeManager.tintMenuItems(activity, toolbar, toolbar.menu, CoreR.color.text_base)
    }

    override fun onItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.notification_menu_item -> {
                // Returns true even when logged out, so the click counts as handled and is not
                // passed to menuHelper.
                if (twitchAccountManager.isLoggedIn()) {
                    notificationCenterRouter.showNotificationCenter(activity)
                }
                true
            }
            R.id.action_social -> {
                if (twitchAccountManager.isLoggedIn()) {
                    whispersListRouter.showWhispersList(activity)
                }
                true
            }
            else -> menuHelper.onOptionsItemSelected(menuItem)
        }
    }
}
