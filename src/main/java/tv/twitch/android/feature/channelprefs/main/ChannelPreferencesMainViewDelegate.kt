/*
 * Creates one info-menu row for every menu item, keyed by item, and turns clicks on those rows
 * into DestinationClicked events for the presenter. Each row is filled with its title and
 * description, hidden, and moved into the settings container once, at construction. After that,
 * render only toggles visibility to match the presenter's list, so a row's text never changes. The
 * event stream merges the base delegate's events with every row's click stream.
 */
package tv.twitch.android.feature.channelprefs.main

import android.content.Context
import android.view.View
import android.view.ViewGroup
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.channelprefs.R
import tv.twitch.android.shared.ui.menus.infomenu.InfoMenuViewDelegate

class ChannelPreferencesMainViewDelegate(
    contentView: View
) : RxViewDelegate<ChannelPreferencesMainPresenter.State, ChannelPreferencesMainViewDelegate.Event>(contentView) {

    sealed class Event : ViewDelegateEvent {
        data class DestinationClicked(val menuItem: ChannelPreferencesMenuItem) : Event()
    }

    private fun ChannelPreferencesMenuItem.getViewId(): Int {
        return when (this) {
            ChannelPreferencesMenuItem.ChannelSettings -> R.id.channel_settings
            ChannelPreferencesMenuItem.AffliateSettings -> R.id.affiliate_settings
            ChannelPreferencesMenuItem.PartnerSettings -> R.id.partner_settings
        }
    }

    /**
     * Only channel settings has a description; the other rows render with null.
     */
    private fun ChannelPreferencesMenuItem.getDescription(context: Context): String? {
        return when (this) {
            ChannelPreferencesMenuItem.ChannelSettings -> context.getString(StringsR.string.channel_settings_description)
            ChannelPreferencesMenuItem.AffliateSettings -> null
            ChannelPreferencesMenuItem.PartnerSettings -> null
        }
    }

    private fun ChannelPreferencesMenuItem.getMenuTitle(context: Context): String {
        return when (this) {
            ChannelPreferencesMenuItem.ChannelSettings -> context.getString(StringsR.string.channel_settings_title)
            ChannelPreferencesMenuItem.AffliateSettings -> context.getString(StringsR.string.affiliate_settings_title)
            ChannelPreferencesMenuItem.PartnerSettings -> context.getString(StringsR.string.partner_settings_title)
        }
    }

    /**
     * This must be declared before menuItemMap, because property initializers run in declaration
     * order and the map's builder moves each row into this container.
     */
    private val container = findView<ViewGroup>(R.id.settings_container)
    /**
     * values() covers every item, so rows exist even for entries this account cannot see; those
     * rows stay GONE until render makes them visible.
     */
    private val menuItemMap = ChannelPreferencesMenuItem.values().associateWith {
        InfoMenuViewDelegate(findView<View>(it.getViewId())).apply {
            setVisibility(View.GONE)

            render(
                InfoMenuViewDelegate.State(
                    title = it.getMenuTitle(context),
                    icon = null,
                    description = it.getDescription(context)
                )
            )

            removeFromParentAndAddTo(container)
        }
    }

    /**
     * Each row's clicks are mapped to that row's key; for example, a click on the partner row
     * emits DestinationClicked(PartnerSettings).
     */
    override fun eventObserver(): Flowable<Event> {
        val menuItemEventObservers = menuItemMap
            .map { entry ->
                entry.value.eventObserver()
                        .ofType(InfoMenuViewDelegate.Event.InfoMenuItemClicked::class.java)
                        .map { Event.DestinationClicked(entry.key) }
            }

        return super.eventObserver().mergeWith(
            Flowable.merge(menuItemEventObservers)
        )
    }

    /**
     * Visibility depends only on whether the item is in the state's list. The list's order does
     * not change where the rows appear.
     */
    override fun render(state: ChannelPreferencesMainPresenter.State) {
        menuItemMap.forEach {
            it.value.setVisible(state.menuItems.contains(it.key))
        }
    }
}
