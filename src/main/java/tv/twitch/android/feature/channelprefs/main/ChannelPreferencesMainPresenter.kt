/*
 * Builds the menu entries from the account's partner or affiliate status and publishes them as the
 * state the view delegate renders. It also turns taps on those entries into an analytics event
 * followed by navigation. The entry list is computed and pushed only once, in init, so it reflects
 * the account at the time the presenter is constructed. Click events arrive through the
 * subscription made in attach.
 */
package tv.twitch.android.feature.channelprefs.main

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.channelprefs.ChannelPreferencesDestination
import tv.twitch.android.feature.channelprefs.ChannelPreferencesRouter
import javax.inject.Inject

class ChannelPreferencesMainPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    private val channelPrefsRouter: ChannelPreferencesRouter,
    private val tracker: ChannelPreferencesMainTracker
) : RxPresenter<ChannelPreferencesMainPresenter.State, ChannelPreferencesMainViewDelegate>() {

    init {
        renderViewOnStateChange()

        pushState(State(getMenuItems()))
    }

    /**
     * Channel settings always comes first. A partner gets the partner entry, and only a
     * non-partner affiliate gets the affiliate entry, so at most one of those two is added. For
     * example, an affiliate yields [ChannelSettings, AffliateSettings], and an account that is
     * neither yields only [ChannelSettings].
     */
    private fun getMenuItems(): List<ChannelPreferencesMenuItem> {
        val items = mutableListOf(ChannelPreferencesMenuItem.ChannelSettings)

        if (accountManager.isPartner()) {
            items.add(ChannelPreferencesMenuItem.PartnerSettings)
        } else if (accountManager.isAffiliate()) {
            items.add(ChannelPreferencesMenuItem.AffliateSettings)
        }

        return items
    }

    data class State(
        val menuItems: List<ChannelPreferencesMenuItem>
    ) : PresenterState, ViewDelegateState

    /**
     * The tap is tracked before navigation starts.
     */
    private fun onViewEventReceived(event: ChannelPreferencesMainViewDelegate.Event.DestinationClicked) {
        tracker.trackChannelPreferencesMenuItemTap(event.menuItem)
        channelPrefsRouter.navigateToSettings(activity, event.menuItem.toChannelPreferencesDestination())
    }

    /**
     * The when is exhaustive over the enum with no else branch, so adding a menu item will not
     * compile until it is mapped to a destination.
     */
    private fun ChannelPreferencesMenuItem.toChannelPreferencesDestination(): ChannelPreferencesDestination {
        return when (this) {
            ChannelPreferencesMenuItem.ChannelSettings -> ChannelPreferencesDestination.ChannelSettings
            ChannelPreferencesMenuItem.AffliateSettings -> ChannelPreferencesDestination.AffliateSettings
            ChannelPreferencesMenuItem.PartnerSettings -> ChannelPreferencesDestination.PartnerSettings
        }
    }

    /**
     * ofType drops every delegate event except DestinationClicked.
     */
    override fun attach(viewDelegate: ChannelPreferencesMainViewDelegate) {
        super.attach(viewDelegate)

        viewDelegate.eventObserver()
            .ofType(ChannelPreferencesMainViewDelegate.Event.DestinationClicked::class.java)
            .directSubscribe { onViewEventReceived(it) }
    }
}
