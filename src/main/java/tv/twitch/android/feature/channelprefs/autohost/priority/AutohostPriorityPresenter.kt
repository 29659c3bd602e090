/*
 * Loads the account's autohost priority at construction and sends a new priority to the settings
 * API when the view reports a selection. Both the load and the update push an Update through the
 * state updater, which drives rendering. A failure in either call keeps the current state and
 * shows a network-error toast. Rapid selections are debounced before any request is sent.
 */
package tv.twitch.android.feature.channelprefs.autohost.priority

import dagger.Lazy
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R as CoreStringR
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.channelprefs.autohost.AutohostingTracker
import tv.twitch.android.shared.autohost.pub.AutohostPriority
import tv.twitch.android.shared.autohost.pub.AutohostSettingsApi
import tv.twitch.android.shared.ui.menus.util.debounceSettingsToggle
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

class AutohostPriorityPresenter @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val autohostSettingsApi: AutohostSettingsApi,
    private val autohostingTracker: AutohostingTracker,
    private val toastUtil: Lazy<ToastUtil>
) : RxPresenter<AutohostPriorityPresenter.State, AutohostPriorityViewDelegate>() {

/**
 * Holds only the subscription of the latest update request, and each debounced selection reassigns
 * it.
 */
private var priorityUpdateDisposable: Disposable? by AutoDisposeProperty()
/**
 * Starting in Loading makes the view show the spinner until the first fetch answers.
 */
private val stateUpdater = AutohostPriorityStateUpdater(State.Loading)

/**
 * Runs once per presenter instance, so the priority is fetched at construction rather than on each
 * attach, and the fetch starts after the updater and the render hook are set up.
 */
init {
    registerStateUpdater(stateUpdater)
    renderViewOnStateChange()
    fetchAutohostPriority()
}

private fun fetchAutohostPriority() {
    autohostSettingsApi.getAutohostPriority()
        .asyncSubscribe({
            stateUpdater.pushStateUpdate(Update.HostingPriorityLoaded(it))
        }, {
            onHostingPriorityCallFailed()
        })
}

/**
 * Shared by load and update failures. The state is left unchanged, so if the first fetch fails the
 * screen stays in Loading with the spinner showing.
 */
private fun onHostingPriorityCallFailed() {
    stateUpdater.pushStateUpdate(Update.HostingPriorityCallFailed)
    toastUtil.get().showToast(CoreStringR.string.network_error)
}

/**
 * Tracking happens before the request, so a tap is recorded even when saving fails. On success,
 * the priority returned by the API, not the argument, becomes the shown selection.
 */
private fun updateAutohostPriority(priority: AutohostPriority) {
    autohostingTracker.trackHostingPriorityTapped(priority)

    priorityUpdateDisposable = autohostSettingsApi.setAutohostPriority(accountManager.userId.toString(),
            priority)
        .async()
        .safeSubscribe({
            stateUpdater.pushStateUpdate(Update.HostingPriorityUpdated(it))
        }, {
            onHostingPriorityCallFailed()
        })
}

override fun attach(viewDelegate: AutohostPriorityViewDelegate) {
    super.attach(viewDelegate)
    // The debounce collapses rapid toggles into one update request.
    viewDelegate.eventObserver()
        .debounceSettingsToggle()
        .directSubscribe {
            // Event has a single subtype, so every debounced event reaches updateAutohostPriority.
            if (it is AutohostPriorityViewDelegate.Event.AutohostPrioritySelected) {
                updateAutohostPriority(it.item)
            }
        }
}

/**
 * Each State is also a ViewDelegateState, so the same object is handed straight to render.
 */
sealed class State : PresenterState, ViewDelegateState {
    object Loading : State()
    data class CurrentSettings(val selectedPriority: AutohostPriority) : State()
}

sealed class Update : StateUpdateEvent {
    data class HostingPriorityLoaded(val priority: AutohostPriority) : Update()
    data class HostingPriorityUpdated(val priority: AutohostPriority) : Update()
    object HostingPriorityCallFailed : Update()
}
}
