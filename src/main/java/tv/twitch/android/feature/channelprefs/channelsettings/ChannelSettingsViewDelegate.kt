/*
 * Builds one info menu row up front for every menu item value, finding each row by its view ID and
 * rendering its title only once. After that, render changes only visibility. Clicks from all rows
 * are merged into one stream of MenuItemClicked events that carry the item, which the presenter
 * subscribes to. Because a row is made for every enum value, the layout must contain a view for
 * every ID.
 */
package tv.twitch.android.feature.channelprefs.channelsettings

import android.content.Context
import android.view.View
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.channelprefs.R as ChannelPrefsR
import tv.twitch.android.shared.ui.menus.infomenu.InfoMenuViewDelegate

class ChannelSettingsViewDelegate(view: View) : RxViewDelegate<ChannelSettingsPresenter.State, ChannelSettingsViewDelegate.Event>(view) {

    sealed class Event : ViewDelegateEvent {
        data class MenuItemClicked(val menuItem: ChannelSettingsMenuItem) : Event()
    }

    private fun getViewId(menuItem: ChannelSettingsMenuItem): Int {
        return when (menuItem) {
            ChannelSettingsMenuItem.AutoHosting -> ChannelPrefsR.id.autohosting
            ChannelSettingsMenuItem.Raids -> ChannelPrefsR.id.raids
            ChannelSettingsMenuItem.RaidsWithOptions -> ChannelPrefsR.id.raids_with_options
        }
    }

    private fun getMenuTitle(menuItem: ChannelSettingsMenuItem, context: Context): String {
        return when (menuItem) {
            ChannelSettingsMenuItem.AutoHosting -> context.getString(R.string.autohosting_title)
            ChannelSettingsMenuItem.Raids -> context.getString(R.string.raids_title)
            // Both raid variants show the same title, and only their view and destination differ.
            ChannelSettingsMenuItem.RaidsWithOptions -> context.getString(R.string.raids_title)
        }
    }

    /**
     * This map is built during construction, so findView and context must already work at that
     * point. There is one entry per enum value.
     */
    private val menuItemsMap = ChannelSettingsMenuItem.values().map {
        val viewDelegate = InfoMenuViewDelegate(findView(getViewId(it)))
        viewDelegate.render(
            InfoMenuViewDelegate.State(
                getMenuTitle(it, context),
                null,
                null
            )
        )
        it to viewDelegate
    }.toMap()

    override fun eventObserver(): Flowable<Event> {
        return Flowable.merge(menuItemsMap.map { (menuItem, viewDelegate) ->
            viewDelegate.eventObserver().ofType(InfoMenuViewDelegate.Event.InfoMenuItemClicked::class.java).map {
                Event.MenuItemClicked(menuItem)
            }
        })
    }

    override fun render(state: ChannelSettingsPresenter.State) {
        menuItemsMap.forEach { (menuItem, viewDelegate) ->
            val isVisible = state.menuItems.contains(menuItem)
            viewDelegate.setVisible(isVisible)
        }
    }
}
