/*
 * Supplies the creator-mode toolbar menu for the notification center container. It inflates the
 * menu resource, relabels the settings item with an accessibility string, and sends a tap on that
 * item to the presenter's showNotificationSettings. Any other item is reported as not handled.
 */
package tv.twitch.android.feature.notification.center

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import javax.inject.Inject
import tv.twitch.android.feature.notification.center.view.NotificationCenterContainerPresenter
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarMenu

class NotificationCenterContainerFragmentToolbarMenu @Inject constructor(
    private val notificationCenterContainerPresenter: NotificationCenterContainerPresenter
) : CreatorModeToolbarMenu {

    override fun inflateMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.notification_center_container_menu)
        // The safe call skips the relabel without error if the inflated menu has no app_settings
        // item.
        toolbar.menu.findItem(R.id.app_settings)?.title =
            toolbar.context.getString(tv.twitch.android.core.strings.R.string.notification_settings_talkback)
    }

    override fun onItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.app_settings -> {
                notificationCenterContainerPresenter.showNotificationSettings()
                // Returning true marks the tap as consumed, while false lets other handlers try
                // the item.
                true
            }
            else
            -> false
        }
    }
}
