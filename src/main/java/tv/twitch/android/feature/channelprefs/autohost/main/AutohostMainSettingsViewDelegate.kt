/*
 * Renders the autohost settings screen and turns its widgets into a single event stream. render
 * shows the progress bar only for the Loading state and the toggle group only for CurrentSettings,
 * and fills the three toggle rows from that state's settings. eventObserver merges the base
 * delegate's events with each toggle row's changes and each menu row's clicks, all mapped to Event
 * values. The menu rows are built once at construction, one per AutohostMenuItem entry, and get
 * their titles then, so render never touches them.
 */
package tv.twitch.android.feature.channelprefs.autohost.main

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import io.reactivex.Flowable
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R as StringR
import tv.twitch.android.feature.channelprefs.R
import tv.twitch.android.shared.ui.menus.infomenu.InfoMenuViewDelegate
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleRowViewDelegate

class AutohostMainSettingsViewDelegate(
    view: View
) : RxViewDelegate<AutohostMainSettingsPresenter.State, AutohostMainSettingsViewDelegate.Event>(view) {

    /**
     * Events reported by this view delegate
     */
    sealed class Event : ViewDelegateEvent {
        /**
         * Carries the menu entry taken from the map key that the clicked row was stored under, not
         * from the row's own event.
         */
        data class AutohostMenuItemClicked(val menuItem: AutohostMenuItem) : Event()
        /**
         * Each toggle event carries the row's new isToggled value as reported by its
         * ToggleRowViewDelegate.
         */
        data class AutohostChannelsToggled(val isEnabled: Boolean) : Event()
        data class HostTeamChannelsToggled(val isEnabled: Boolean) : Event()
        data class HostPrerecordedVideosToggled(val isEnabled: Boolean) : Event()
    }

    private val progressIndicator: ProgressBar = findView(R.id.autohost_loading)
    private val autohostToggles: Group = findView(R.id.autohost_toggles)
    private val autohostChannelsToggle = ToggleRowViewDelegate(
        findView(R.id.autohost_channels),
        StringR.string.autohost_channels_toggle_title,
        StringR.string.autohost_channels_toggle_description,
        null,
        R.id.autohost_enabled
    )
    private val hostTeamChannelsToggle = ToggleRowViewDelegate(
        findView(R.id.team_autohost),
        StringR.string.autohost_teams_toggle_title,
        StringR.string.autohost_teams_toggle_description,
        null,
        R.id.team_autohost_enabled
    )
    private val hostPrerecordedVideosToggle = ToggleRowViewDelegate(
        findView(R.id.prerecorded_autohost),
        StringR.string.autohost_prerecorded_toggle_title,
        StringR.string.autohost_prerecorded_toggle_description,
        null,
        R.id.prerecorded_autohost_enabled
    )
    /**
     * Pairs each enum entry with an info row found by getViewId and titled at once; because both
     * when expressions are exhaustive, adding an entry will not compile until both cover it.
     */
    private val menuItemsMap = AutohostMenuItem.entries.map { menuItem ->
        menuItem to InfoMenuViewDelegate(findView(menuItem.getViewId())).also {
            it.render(InfoMenuViewDelegate.State(menuItem.getMenuTitle(it.context), null, null))
        }
    }.toMap()

    /**
     * Uses the row's own context to resolve the string, and is called only once per row, during
     * construction.
     */
    private fun AutohostMenuItem.getMenuTitle(context: Context) = when (this) {
        AutohostMenuItem.HostingPriority -> context.getString(StringR.string.hosting_priority_title)
        AutohostMenuItem.HostingList -> context.getString(StringR.string.hosting_list_title)
    }

    private fun AutohostMenuItem.getViewId() = when (this) {
        AutohostMenuItem.HostingPriority -> R.id.autohost_priority
        AutohostMenuItem.HostingList -> R.id.autohost_list
    }

    /**
     * The sources are merged, so events arrive in the order the user triggers them, with no
     * ordering imposed between sources; each call builds a new merged Flowable.
     */
    override fun eventObserver(): Flowable<Event> {
        return super.eventObserver()
            .mergeWith(
                autohostChannelsToggle.eventObserver()
                    .map { Event.AutohostChannelsToggled(it.isToggled) }
            )
            .mergeWith(
                hostTeamChannelsToggle.eventObserver()
                    .map { Event.HostTeamChannelsToggled(it.isToggled) }
            )
            .mergeWith(
                hostPrerecordedVideosToggle.eventObserver()
                    .map { Event.HostPrerecordedVideosToggled(it.isToggled) }
            )
            .mergeWith(
                Flowable.merge(
                    menuItemsMap.map { (menuItem, viewDelegate) ->
                        viewDelegate.eventObserver().map { Event.AutohostMenuItemClicked(menuItem) }
                    }
                )
            )
    }

    override fun render(state: AutohostMainSettingsPresenter.State) {
        // A state that is neither Loading nor CurrentSettings passes false to both views.
        progressIndicator.visibilityForBoolean(state is AutohostMainSettingsPresenter.State.Loading)
        autohostToggles.visibilityForBoolean(state is AutohostMainSettingsPresenter.State.CurrentSettings)
        // While Loading, the toggle rows keep their last rendered values, since only
        // CurrentSettings updates them.
        if (state is AutohostMainSettingsPresenter.State.CurrentSettings) {
            autohostChannelsToggle.render(ToggleRowViewDelegate.ToggleState(state.settings.isAutohostingEnabled))
            hostTeamChannelsToggle.render(ToggleRowViewDelegate.ToggleState(state.settings.isTeamAutohostingEnabled))
            hostPrerecordedVideosToggle.render(ToggleRowViewDelegate.ToggleState(state.settings.isPrerecordedAutohostingEnabled))
        }
    }
}
