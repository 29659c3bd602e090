/*
 * Manages the autohosting settings screen by loading the user's autohost settings and sending
 * toggle changes back to the API. The state machine starts in Loading and becomes CurrentSettings
 * when a fetch or a change returns a settings model. A failed call keeps the current state and
 * shows a network error toast. Each of the three toggles has its own request slot, so only the
 * newest change per toggle delivers a result. Menu item taps are tracked and routed to a matching
 * channel preferences screen.
 */
package tv.twitch.android.feature.channelprefs.autohost.main

import androidx.fragment.app.FragmentActivity
import dagger.Lazy
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.channelprefs.ChannelPreferencesDestination
import tv.twitch.android.feature.channelprefs.ChannelPreferencesRouter
import tv.twitch.android.feature.channelprefs.autohost.AutohostingTracker
import tv.twitch.android.shared.autohost.pub.AutohostSettingsApi
import tv.twitch.android.shared.autohost.pub.AutohostSettingsModel
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

class AutohostMainSettingsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    private val autohostSettingsApi: AutohostSettingsApi,
    private val channelPrefsRouter: ChannelPreferencesRouter,
    private val autohostingTracker: AutohostingTracker,
    private val toastUtil: Lazy<ToastUtil>
) : RxPresenter<AutohostMainSettingsPresenter.State, AutohostMainSettingsViewDelegate>() {

    /**
     * Every pushed Update passes through updatePresenterState, and the view is rendered from the
     * resulting state.
     */
    private val stateUpdater = object : StateUpdater<State, Update>(State.Loading) {
        override fun processStateUpdate(
            currentState: State,
            updateEvent: AutohostMainSettingsPresenter.Update
        ): State = updatePresenterState(currentState, updateEvent)
    }

    private enum class AutohostToggles {
        AutohostingEnabled,
        TeamAutohostingEnabled,
        PrerecordedAutohostingEnabled
    }

    /**
     * Holds at most one live subscription per toggle. An entry is replaced on each change and is
     * not removed after the request completes.
     */
    private val disposables: MutableMap<AutohostToggles, Disposable> = mutableMapOf()

    /**
     * The updater and renderer are registered before the fetch starts, so the loaded settings
     * reach the view.
     */
    init {
        registerStateUpdater(stateUpdater)
        renderViewOnStateChange()
        fetchAutohostSettings()
    }

    /**
     * A failed load takes the same path as a failed change, so the state stays Loading and a toast
     * is shown.
     */
    private fun fetchAutohostSettings() {
        asyncSubscribe(
            autohostSettingsApi.getAutohostSettings(),
            { stateUpdater.pushStateUpdate(Update.AutohostSettingsLoaded(it)) },
            { onAutohostSettingsCallFailed() }
        )
    }

    /**
     * Each mutation sends the account's userId as a string and returns the full settings model.
     * That model then replaces the whole state, not just the flag that was changed.
     */
    private fun getAutohostSettingMutation(
        toggles: AutohostToggles,
        isEnabled: Boolean
    ): Single<AutohostSettingsModel> = when (toggles) {
        AutohostToggles.AutohostingEnabled -> autohostSettingsApi.setIsAutohostingEnabled(
            accountManager.userId.toString(),
            isEnabled
        )
        AutohostToggles.TeamAutohostingEnabled -> autohostSettingsApi.setIsTeamAutohostingEnabled(
            accountManager.userId.toString(),
            isEnabled
        )
        AutohostToggles.PrerecordedAutohostingEnabled -> autohostSettingsApi.setIsPrerecordedAutohostingEnabled(
            accountManager.userId.toString(),
            isEnabled
        )
    }

    /**
     * The when has no else branch, so adding an AutohostMenuItem without a destination here does
     * not compile.
     */
    private fun getChannelPreferencesDestination(
        destination: AutohostMenuItem
    ): ChannelPreferencesDestination = when (destination) {
        AutohostMenuItem.HostingPriority -> ChannelPreferencesDestination.HostingPriority
        AutohostMenuItem.HostingList -> ChannelPreferencesDestination.HostingList
    }

    /**
     * The state is returned unchanged, so the view is not rolled back or refreshed after a
     * failure.
     */
    private fun onAutohostSettingsCallFailed() {
        stateUpdater.pushStateUpdate(Update.AutohostSettingsUpdateFailed)
        toastUtil.get().showToast(string.network_error)
    }

    private fun onViewEventReceived(event: AutohostMainSettingsViewDelegate.Event) {
        when (event) {
            is AutohostMainSettingsViewDelegate.Event.AutohostChannelsToggled -> {
                // Tracking happens before the request, so taps are recorded even when the call
                // later fails.
                autohostingTracker.trackAutohostingEnabledToggled(event.isEnabled)
                updateAutohostSetting(AutohostToggles.AutohostingEnabled, event.isEnabled)
            }
            is AutohostMainSettingsViewDelegate.Event.HostTeamChannelsToggled -> {
                autohostingTracker.trackTeamAutohostEnabledToggled(event.isEnabled)
                updateAutohostSetting(AutohostToggles.TeamAutohostingEnabled, event.isEnabled)
            }
            is AutohostMainSettingsViewDelegate.Event.HostPrerecordedVideosToggled -> {
                autohostingTracker.trackPrerecordedAutohostEnabledToggled(event.isEnabled)
                updateAutohostSetting(AutohostToggles.PrerecordedAutohostingEnabled, event.isEnabled)
            }
            is AutohostMainSettingsViewDelegate.Event.AutohostMenuItemClicked -> {
                autohostingTracker.trackAutohostingMenuItemTap(event.menuItem)
                channelPrefsRouter.navigateToSettings(
                    activity,
                    getChannelPreferencesDestination(event.menuItem)
                )
            }
        }
    }

    private fun updateAutohostSetting(
        autohostingEnabledToggles: AutohostToggles,
        newIsEnabled: Boolean
    ) {
        // Disposing the previous subscription means that for quick taps, such as off then on, only
        // the last request's result is applied. An earlier request may still reach the server.
        disposables[autohostingEnabledToggles]?.dispose()
        val disposable = getAutohostSettingMutation(autohostingEnabledToggles, newIsEnabled)
            .async()
            .safeSubscribe(
                { stateUpdater.pushStateUpdate(Update.AutohostSettingsUpdated(it)) },
                { onAutohostSettingsCallFailed() }
            )
        disposables[autohostingEnabledToggles] = disposable
    }

    private fun updatePresenterState(currentState: State, updateEvent: Update): State =
        when (updateEvent) {
            is Update.AutohostSettingsLoaded -> {
                State.CurrentSettings(updateEvent.settings)
            }
            is Update.AutohostSettingsUpdated -> {
                State.CurrentSettings(updateEvent.settings)
            }
            is Update.AutohostSettingsUpdateFailed -> currentState
        }

    override fun onDestroy() {
        super.onDestroy()
        // Toggle subscriptions are held only in this map, so they are disposed here.
        disposables.values.forEach { it.dispose() }
    }

    override fun attach(viewDelegate: AutohostMainSettingsViewDelegate) {
        super.attach(viewDelegate)
        // View events are handled only after attach, and each attach adds a new subscription.
        directSubscribe(viewDelegate.eventObserver()) { event -> onViewEventReceived(event) }
    }

    /**
     * CurrentSettings holds the latest model returned by the server, and Loading is the initial
     * state.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data class CurrentSettings(val settings: AutohostSettingsModel) : State()
        object Loading : State()
    }

    sealed class Update : StateUpdateEvent {
        data class AutohostSettingsLoaded(val settings: AutohostSettingsModel) : Update()
        data class AutohostSettingsUpdated(val settings: AutohostSettingsModel) : Update()
        /**
         * This update carries no data, and processing it keeps whatever state is current.
         */
        object AutohostSettingsUpdateFailed : Update()
    }
}
