/*
 * Drives the channel settings menu. At construction it pushes a single state whose visible items
 * are auto-hosting plus exactly one raids entry, which the raid settings visibility controller
 * chooses. Once a view delegate is attached, each menu click is reported to the tracker and then
 * routed, using the activity, to the matching preferences destination. In the shown code no state
 * is pushed after the one in init.
 */
package tv.twitch.android.feature.channelprefs.channelsettings

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.channelprefs.ChannelPreferencesDestination
import tv.twitch.android.feature.channelprefs.ChannelPreferencesRouter
import tv.twitch.android.feature.creator.raid.settings.CreatorRaidSettingsVisibilityController

class ChannelSettingsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val channelPrefsRouter: ChannelPreferencesRouter,
    private val channelSettingsTracker: ChannelSettingsTracker,
    creatorRaidSettingsVisibilityController: CreatorRaidSettingsVisibilityController
) : RxPresenter<ChannelSettingsPresenter.State, ChannelSettingsViewDelegate>() {
    companion object {
        /**
         * These items appear whatever the raid flag is, and the raids entry is appended after
         * them.
         */
        private val CHANNEL_SETTINGS_ITEMS = listOf(
            ChannelSettingsMenuItem.AutoHosting
        )
    }

    data class State(val menuItems: List<ChannelSettingsMenuItem>) : PresenterState, ViewDelegateState

    init {
        renderViewOnStateChange()
        pushState(
            State(
                getChannelSettingsItems(
                    creatorRaidSettingsVisibilityController.shouldShowNewRaidSettings
                )
            )
        )
    }

    /**
     * The when is exhaustive, so a new menu item will not compile until it has a destination here.
     */
    private fun getChannelDestination(menuItem: ChannelSettingsMenuItem): ChannelPreferencesDestination {
        return when (menuItem) {
            ChannelSettingsMenuItem.AutoHosting -> ChannelPreferencesDestination.AutoHosting
            ChannelSettingsMenuItem.Raids -> ChannelPreferencesDestination.Raids
            ChannelSettingsMenuItem.RaidsWithOptions -> ChannelPreferencesDestination.RaidsWithOptions
        }
    }

    /**
     * For example, a true flag gives [AutoHosting, RaidsWithOptions] and a false flag gives
     * [AutoHosting, Raids].
     */
    private fun getChannelSettingsItems(newRaidSettingsEnabled: Boolean): List<ChannelSettingsMenuItem> {
        val extraItem = if (newRaidSettingsEnabled) {
            listOf(ChannelSettingsMenuItem.RaidsWithOptions)
        } else {
            listOf(ChannelSettingsMenuItem.Raids)
        }
        return CHANNEL_SETTINGS_ITEMS + extraItem
    }

    override fun attach(viewDelegate: ChannelSettingsViewDelegate) {
        super.attach(viewDelegate)
        directSubscribe(viewDelegate.eventObserver()) {
            when (it) {
                is ChannelSettingsViewDelegate.Event.MenuItemClicked -> {
                    // Each click is tracked before navigation starts.
                    channelSettingsTracker.trackChannelPreferencesMenuItemTap(it.menuItem)
                    channelPrefsRouter.navigateToSettings(activity, getChannelDestination(it.menuItem))
                }
            }
        }
    }
}
