/*
 * Loads the incoming raid policy when the presenter is built, shows it, and sends the user's
 * debounced choices back through the API. The state starts as Loading and becomes CurrentSettings
 * once a load or update succeeds. Failed calls leave the state unchanged and show a network error
 * toast. The init block registers the state updater before fetching, because the fetch result is
 * pushed through that updater.
 */
package tv.twitch.android.feature.channelprefs.raids

import dagger.Lazy
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.ui.menus.util.debounceSettingsToggle
import tv.twitch.android.shared.viewer.pub.raid.IncomingRaidPolicy
import tv.twitch.android.shared.viewer.pub.raid.RaidSettingsApi
import tv.twitch.android.util.ToastUtil

class RaidSettingsPresenter @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val raidSettingsApi: RaidSettingsApi,
    private val raidSettingsTracker: RaidSettingsTracker,
    private val toastUtil: Lazy<ToastUtil>
) : RxPresenter<RaidSettingsPresenter.State, RaidSettingsViewDelegate>() {
    sealed class State : PresenterState, ViewDelegateState {
        data class CurrentSettings(val selectedPolicy: IncomingRaidPolicy) : State()
        object Loading : State()
    }

    sealed class Update : StateUpdateEvent {
        data class RaidSettingsLoaded (val policy: IncomingRaidPolicy) : Update()
        data class RaidSettingsUpdated (val policy: IncomingRaidPolicy) : Update()
        object RaidSettingsCallFailed : Update()
    }

    private val stateUpdater = object : StateUpdater<State, Update>(State.Loading) {
        override fun processStateUpdate(currentState: State, updateEvent: Update): State {
            return when (updateEvent) {
                is Update.RaidSettingsLoaded -> {
                    State.CurrentSettings(updateEvent.policy)
                }
                is Update.RaidSettingsUpdated -> {
                    State.CurrentSettings(updateEvent.policy)
                }
                // Keeps what was last shown, so a failed first load leaves the state at Loading
                // and a failed change keeps the previous policy.
                Update.RaidSettingsCallFailed -> {
                    currentState
                }
            }
        }
    }

    init {
        registerStateUpdater(stateUpdater)
        renderViewOnStateChange()
        fetchRaidSettings()
    }

    /**
     * This runs from init, before attach, so the result can arrive before any view is attached.
     */
    private fun fetchRaidSettings() {
        asyncSubscribe(
            raidSettingsApi.getIncomingRaidsPolicy(),
            { stateUpdater.pushStateUpdate(Update.RaidSettingsLoaded(it)) },
            { onRaidSettingsCallFailed() }
        )
    }

    /**
     * Load failures and update failures both end here, so both show the same toast.
     */
    private fun onRaidSettingsCallFailed() {
        stateUpdater.pushStateUpdate(Update.RaidSettingsCallFailed)
        toastUtil.get().showToast(tv.twitch.android.core.strings.R.string.network_error)
    }

    private fun onViewEventReceived(event: RaidSettingsViewDelegate.Event) {
        when (event) {
            is RaidSettingsViewDelegate.Event.IncomingRaidPolicySelected -> {
                // The state only changes once the API returns a policy, and it takes the returned
                // policy, not the tapped item.
                asyncSubscribe(
                    raidSettingsApi.setIncomingRaidsPolicy(accountManager.userId.toString(), event.item),
                    { stateUpdater.pushStateUpdate(Update.RaidSettingsUpdated(it)) },
                    { onRaidSettingsCallFailed() },
                )
                // Tracking runs as soon as the call is subscribed, so every tap that gets past the
                // debounce is recorded, even if the update then fails.
                raidSettingsTracker.trackIncomingRaidsPolicyTapped(event.item)
            }
        }
    }

    override fun attach(viewDelegate: RaidSettingsViewDelegate) {
        super.attach(viewDelegate)
        // Rapid toggles are debounced, so only settled choices reach the API.
        directSubscribe(
            viewDelegate.eventObserver().debounceSettingsToggle(),
            onNext = { onViewEventReceived(it) },
        )
    }

}
