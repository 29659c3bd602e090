/*
 * Polls the signed-in user's unseen notification count and holds it as presenter state. Each time
 * the presenter becomes active while logged in, a timer that fires at once and then every 300
 * seconds is merged with manual refresh requests, throttled, and mapped to a summary request. A
 * manual refresh goes in a loop: maybeRefreshNotificationCount pushes an update event,
 * processStateUpdate turns it into an action, and handleAction emits on the dispatcher that feeds
 * the fetch stream. A successful response becomes the new count, and a failed one is ignored.
 */
package tv.twitch.android.feature.notification.center

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationSummaryResponse
import tv.twitch.android.shared.notification.center.pub.NotificationCenterApi

/**
 * throttleFirst passes the first trigger and drops any others for 15 seconds. For example, a timer
 * tick at 0s and a refresh at 10s give one fetch, while a refresh at 16s gives a second fetch.
 */
private const val FETCH_THROTTLE_INTERVAL_SECONDS = 15L
private const val FETCH_SUMMARY_INTERVAL_SECONDS = 300L

class NotificationCenterPoller @Inject constructor(
    private val twitchAccountManager: TwitchAccountManager,
    private val notificationCenterApi: NotificationCenterApi
) : RxPresenter<NotificationCenterPoller.NotificationCount, BaseViewDelegate>() {

    companion object {}

    sealed class Action : PresenterAction {
        object DispatchFetchNotificationSummaryRequest : Action()
    }

    sealed class UpdateEvent : StateUpdateEvent {
        data class NotificationCenterUpdate(val notificationCount: Int) : UpdateEvent()

        object NotificationCountRefreshRequested : UpdateEvent()
    }

    /**
     * Marker pushed through the dispatcher only to trigger a fetch, and it carries no data.
     */
    private object RefreshNotificationSummaryRequest

    data class NotificationCount(
        private val notificationCenterCount: Int
    ) : PresenterState {
        fun newNotificationsCount() = notificationCenterCount
    }

    /**
     * The count starts at 0 and stays there until the first successful fetch.
     */
    private val stateMachine = StateMachine(
        initialState = NotificationCount(0),
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdate,
    )

    private val refreshRequestEventDispatcher = EventDispatcher<RefreshNotificationSummaryRequest>()

    init {
        registerStateMachine(stateMachine)
    }

    /**
     * The state machine calls this with the actions returned by processStateUpdate.
     */
    internal fun handleAction(action: Action) {
        when (action) {
            is Action.DispatchFetchNotificationSummaryRequest ->
                refreshRequestEventDispatcher.pushEvent(RefreshNotificationSummaryRequest)
        }
    }

    @Suppress("MagicNumber")
    private fun startPolling() {
        // The subscription is disposed when the presenter goes inactive. Because onActive starts
        // it again, every reactivation restarts the interval with an immediate fetch.
        asyncSubscribe(
            Flowable.merge(
                Flowable.interval(0, FETCH_SUMMARY_INTERVAL_SECONDS, TimeUnit.SECONDS),
                refreshRequestEventDispatcher.eventObserver()
            )
                .throttleFirst(FETCH_THROTTLE_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .switchMapSingle {
                    notificationCenterApi.getNotificationsSummary(
                        twitchAccountManager.userId.toString()
                    )
                        .onErrorReturn { OnsiteNotificationSummaryResponse.Error }
                },
            disposeOn = DisposeOn.INACTIVE
        ) { onNotificationSummaryFetched(it) }
    }

    private fun maybeStartPolling() {
        // Logged-out users get no polling at all. The check runs only when the presenter becomes
        // active.
        if (!twitchAccountManager.isLoggedIn) return
        startPolling()
    }

    private fun onNotificationSummaryFetched(response: OnsiteNotificationSummaryResponse) {
        when (response) {
            is OnsiteNotificationSummaryResponse.Success -> {
                // The Error case leaves the previous count in place.
                stateMachine.pushEvent(UpdateEvent.NotificationCenterUpdate(response.unseenViewCount))
            }
            is OnsiteNotificationSummaryResponse.Error -> Unit
        }
    }

    fun maybeRefreshNotificationCount() {
        // Guard this in a top level if check so we don't emit any action when not logged in
        if (!twitchAccountManager.isLoggedIn) return
        stateMachine.pushEvent(UpdateEvent.NotificationCountRefreshRequested)
    }

    internal fun processStateUpdate(
        currentState: NotificationCount,
        event: UpdateEvent
    ): StateAndAction<NotificationCount, Action> {
        return when (event) {
            is UpdateEvent.NotificationCenterUpdate -> {
                // Replaces only the count and emits no action.
                currentState.copy(notificationCenterCount = event.notificationCount).noAction()
            }
            is UpdateEvent.NotificationCountRefreshRequested ->
                currentState + Action.DispatchFetchNotificationSummaryRequest
        }
    }

    override fun onActive() {
        super.onActive()
        maybeStartPolling()
    }
}
