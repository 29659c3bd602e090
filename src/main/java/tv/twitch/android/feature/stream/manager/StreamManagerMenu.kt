/*
 * Builds and handles the stream manager's creator-mode toolbar menu. inflateMenu has to run first,
 * since it adds the items, hides the manage-stream entry when quick actions are enabled and tints
 * every item. onItemSelected then sends the two known item ids to the settings or stream info
 * router, using the injected activity, channel info and tracking screen name. It returns true for
 * those ids and false for any other, so the caller can pass unknown items on.
 */
package tv.twitch.android.feature.stream.manager

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.feature.creator.quick.actions.CreatorQuickActionsVisibilityProvider
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.creator.stream.info.StreamInfoRouter
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarMenu

class StreamManagerMenu @Inject constructor(
    private val activity: FragmentActivity,
    private val settingsRouter: SettingsRouter,
    private val streamInfoRouter: StreamInfoRouter,
    private val quickActionsVisibilityProvider: CreatorQuickActionsVisibilityProvider,
    private val channelInfo: ChannelInfo,
    @Named("screenName") private val screenName: String
) : CreatorModeToolbarMenu {

    override fun inflateMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.stream_manager_menu)
        // The manage-stream entry is shown only when quick actions are disabled. The ?. call
        // leaves the menu unchanged if the inflated resource has no such item.
        toolbar.menu.findItem(R.id.manage_stream)?.isVisible = !quickActionsVisibilityProvider.isQuickActionsEnabled()

        // Tinting runs after inflation so the newly added items take the text_base colour.
        ThemeManager.tintMenuItems(activity, toolbar, toolbar.menu, CoreR.color.text_base)
    }

    override fun onItemSelected(menuItem: MenuItem): Boolean {
        // The return value tells the caller whether the selection was consumed. Ids not listed
        // here fall to false.
        return when (menuItem.itemId) {
            R.id.app_settings -> {
                settingsRouter.showSettings(activity, SettingsDestination.StreamManager)
                true
            }
            R.id.manage_stream -> {
                // The tracking screen name travels with the channel so the stream info screen can
                // attribute where it was opened from.
                streamInfoRouter.showStreamInfo(activity, channelInfo, screenName)
                true
            }
            else -> false
        }
    }
}
