/*
 * Buffers incoming chat messages and activity feed items and hands them out one at a time as
 * stream controls alerts. Chat batches, throttled, and feed items are each turned into a state
 * update event. Every event runs through updateState, which adjusts caching, fills or clears the
 * two bounded queues and, when no alert is in flight, polls one item and pushes it to the
 * dispatcher that observe() exposes. The view must call prepareNextAlert after showing an alert,
 * because nothing else releases the in-flight flag and lets the next queued alert out.
 */
package tv.twitch.android.broadcast.gamebroadcast.messages

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedItemModel
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedItemProvider
import tv.twitch.android.shared.broadcast.models.StreamControlsAlertType
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.util.LimitedQueue
import tv.twitch.chat.library.model.ChatLiveMessage

class PendingStreamControlsAlerts @Inject constructor(
    activityFeedItemProvider: ActivityFeedItemProvider,
    chatConnectionController: ChatConnectionController,
    private val broadcastPrefs: BroadcastingSharedPreferences,
    private val accountManager: TwitchAccountManager
) : RxPresenter<PendingStreamControlsAlerts.State, BaseViewDelegate>() {

    companion object {
        /**
         * Chat batches are throttled to at most one emission per 800 ms; throttleLatest keeps only
         * the newest batch from each window, so earlier batches in that window are dropped.
         */
        private const val MESSAGES_CACHE_THROTTLE_DURATION_MS = 800L
        /**
         * Each of the two queues is built as a LimitedQueue with this limit.
         */
        private const val PENDING_ALERTS_CACHE_SIZE = 10
    }

    /**
     * Caching starts enabled and nothing is in flight; the queues persist across updates because
     * updateState keeps the same queue instances.
     */
    data class State(
        val isAlertCachingEnabled: Boolean,
        val chatMessagesQueue: LimitedQueue<ChatLiveMessage>,
        val activityFeedAlerts: LimitedQueue<ActivityFeedItemModel>,
        val isAlertInFlight: Boolean
    ) : PresenterState

    sealed class UpdateEvent : StateUpdateEvent {
        data class ChatMessagesReceived(val messages: List<ChatLiveMessage>) : UpdateEvent()
        data class ActivityFeedAlertReceived(val alert: ActivityFeedItemModel) : UpdateEvent()
        object PendingAlertsCacheEnabled : UpdateEvent()
        object PendingAlertsCacheClearedAndDisabled : UpdateEvent()
        object AlertDisplayCompleted : UpdateEvent()
    }

    /**
     * Alerts are pushed here as they are dispatched; subscribers reach it through observe().
     */
    private val streamControlsAlertEventDispatcher = EventDispatcher<StreamControlsAlert>()

    private val stateUpdater =
        object : StateUpdater<State, UpdateEvent>(
            State(
                isAlertCachingEnabled = true,
                chatMessagesQueue = LimitedQueue(limit = PENDING_ALERTS_CACHE_SIZE),
                activityFeedAlerts = LimitedQueue(limit = PENDING_ALERTS_CACHE_SIZE),
                isAlertInFlight = false
            )
        ) {
            override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State {
                return updateState(currentState, updateEvent)
            }
        }

    init {
        registerStateUpdater(stateUpdater)

        directSubscribe(
            chatConnectionController.observeMessagesReceived()
                .throttleLatest(MESSAGES_CACHE_THROTTLE_DURATION_MS, TimeUnit.MILLISECONDS)
        ) {
            stateUpdater.pushStateUpdate(UpdateEvent.ChatMessagesReceived(it.messages))
        }

        directSubscribe(activityFeedItemProvider.eventObserver()) {
            stateUpdater.pushStateUpdate(UpdateEvent.ActivityFeedAlertReceived(it))
        }
    }

    /**
     * Computes the next state in four steps: caching flag, in-flight flag, queue changes, then at
     * most one dispatch. Because it runs on every event, any event can release a queued alert once
     * nothing is in flight.
     */
    private fun updateState(state: State, event: UpdateEvent): State {
        val isAlertCachingEnabled = when (event) {
            is UpdateEvent.PendingAlertsCacheEnabled -> true
            is UpdateEvent.PendingAlertsCacheClearedAndDisabled -> false
            else -> state.isAlertCachingEnabled
        }
        // Only AlertDisplayCompleted clears the flag; disabling the cache leaves an alert already
        // in flight marked as such.
        val isAlertInFlight = when (event) {
            is UpdateEvent.AlertDisplayCompleted -> false
            else -> state.isAlertInFlight
        }

        // The existing queue is mutated in place and passed into the returned State rather than
        // replaced.
        val newChatMessagesQueue = state.chatMessagesQueue
        if (isAlertCachingEnabled) {
            when (event) {
                is UpdateEvent.ChatMessagesReceived -> event.messages.forEach {
                    newChatMessagesQueue.offer(
                        it
                    )
                }
                is UpdateEvent.PendingAlertsCacheClearedAndDisabled -> newChatMessagesQueue.clear()
                else -> {}
            }
        } else {
            // With caching disabled, every event empties the queue, so anything arriving before
            // enableAlertCaching is discarded.
            newChatMessagesQueue.clear()
        }

        val newActivityFeedAlerts = state.activityFeedAlerts
        if (isAlertCachingEnabled) {
            when (event) {
                is UpdateEvent.ActivityFeedAlertReceived -> newActivityFeedAlerts.offer(event.alert)
                is UpdateEvent.PendingAlertsCacheClearedAndDisabled -> newActivityFeedAlerts.clear()
                else -> {}
            }
        } else {
            newActivityFeedAlerts.clear()
        }

        // Only dispatch the top alert if one is not currently in flight
        var newIsAlertInFlight = isAlertInFlight
        // Feed alerts take priority over chat. For example, with nothing in flight and an empty
        // feed queue, a received feed item is offered, polled and dispatched at once, and the flag
        // becomes true. A second item then only waits in the queue until prepareNextAlert clears
        // the flag and the same pass polls it.
        if (!isAlertInFlight) {
            if (!newActivityFeedAlerts.isEmpty()) {
                newIsAlertInFlight = newActivityFeedAlerts.poll()?.let {
                    streamControlsAlertEventDispatcher.pushEvent(getStreamControlsAlert(it))
                    true
                } ?: isAlertInFlight
            } else if (!newChatMessagesQueue.isEmpty()) {
                newIsAlertInFlight = newChatMessagesQueue.poll()?.let {
                    // A chat alert is marked filtered when its bubble type is turned off; the
                    // general showMessageBubbles switch is not checked here.
                    StreamControlsAlert.ChatMessage(
                        channelId = accountManager.userId,
                        message = it,
                        isFiltered = !broadcastPrefs.shouldShowMessageBubblesOfType(
                            StreamControlsAlertType.ChatMessages
                        )
                    )
                }?.let {
                    streamControlsAlertEventDispatcher.pushEvent(it)
                    true
                } ?: isAlertInFlight
            }
        }

        return State(
            isAlertCachingEnabled = isAlertCachingEnabled,
            chatMessagesQueue = newChatMessagesQueue,
            activityFeedAlerts = newActivityFeedAlerts,
            isAlertInFlight = newIsAlertInFlight
        )
    }

    /**
     * Emits each alert as it is dispatched.
     */
    fun observe() = streamControlsAlertEventDispatcher.eventObserver()

    fun enableAlertCaching() {
        stateUpdater.pushStateUpdate(UpdateEvent.PendingAlertsCacheEnabled)
    }

    fun clearAndDisablePendingAlerts() {
        stateUpdater.pushStateUpdate(UpdateEvent.PendingAlertsCacheClearedAndDisabled)
    }

    /**
     * Signals that the current alert is done; this same update also dispatches the next queued
     * alert, if any.
     */
    fun prepareNextAlert() {
        stateUpdater.pushStateUpdate(UpdateEvent.AlertDisplayCompleted)
    }

    private fun getStreamControlsAlert(item: ActivityFeedItemModel): StreamControlsAlert.ActivityFeedAlert {
        // Feed alerts are marked filtered unless bubbles are on overall and also on for the item's
        // category type.
        val alertType = StreamControlsAlertType.ActivityFeedEvent(item.filterCategoryId)
        val shouldShow =
            broadcastPrefs.showMessageBubbles && broadcastPrefs.shouldShowMessageBubblesOfType(
                alertType
            )

        return StreamControlsAlert.ActivityFeedAlert(
            alert = item,
            isFiltered = !shouldShow,
            type = alertType
        )
    }
}
