/*
 * Tracks a broadcaster's live viewer count and turns it into view state. Live status updates open
 * or close a pubsub subscription for this channel's viewer counts. Each count, each connection
 * change and each change to the viewer-count visibility preference becomes an UpdateEvent pushed
 * into a state machine, whose reducer copies one field per event; state changes are rendered to
 * the attached view. Clicks coming back from the view are filtered and re-emitted to outside
 * observers through observeViewEvents.
 */
package tv.twitch.android.shared.broadcast.viewercount

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import tv.twitch.android.app.broadcast.LiveStatus
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.broadcast.CurrentUserLiveStatusProvider
import tv.twitch.android.shared.broadcast.preferences.BroadcastPreferenceUpdate
import tv.twitch.android.shared.broadcast.preferences.BroadcastPreferenceUpdateTopic
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences
import tv.twitch.android.shared.stream.pubsub.StreamUpdatePubSubClient
import tv.twitch.android.util.safeSubscribe

class BroadcastViewerCountPresenter @Inject constructor(
    broadcastingSharedPreferences: BroadcastingSharedPreferences,
    private val channelInfo: ChannelInfo,
    currentUserLiveStatusProvider: CurrentUserLiveStatusProvider,
    private val streamUpdatePubSubClient: StreamUpdatePubSubClient,
) : RxPresenter<BroadcastViewerCountPresenter.State, BroadcastViewerCountViewDelegate>() {

    data class State(
        val isViewerCountListenerConnected: Boolean,
        val viewerCount: Int,
        val isViewerCountEnabled: Boolean
    ) : PresenterState, ViewDelegateState

    /**
     * Starts disconnected with a count of zero, and only the visibility flag is read from saved
     * preferences, so the view shows its offline or hidden layout until a live status arrives.
     */
    private val stateMachine = StateMachine(
        State(
            isViewerCountListenerConnected = false,
            viewerCount = 0,
            isViewerCountEnabled = broadcastingSharedPreferences.gameBroadcastShowViewerCount
        ),
        stateUpdater = ::processStateUpdate
    )

    private val eventDispatcher = EventDispatcher<Event>()

    /**
     * Tied to DESTROY so the pubsub subscription is released with the presenter even if no offline
     * status ever arrives.
     */
    private var streamUpdatesDisposable: Disposable? by AutoDisposeProperty(DisposeOn.DESTROY)

    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        // Only ViewerCountVisibility updates are kept from this topic; each one overwrites the
        // enabled flag, so the latest preference change wins.
        broadcastingSharedPreferences.observeBroadcastPreferenceUpdate(BroadcastPreferenceUpdateTopic.ViewerCountVisibility)
            .ofType(BroadcastPreferenceUpdate.ViewerCountVisibility::class.java)
            .directSubscribe(onNext = {
                stateMachine.pushEvent(UpdateEvent.ViewerCountVisibilityUpdated(it.isVisible))
            })
        // Live status alone decides whether the viewer count listener is connected; see
        // onCurrentUserLiveStatusUpdates.
        currentUserLiveStatusProvider.currentUserStatusUpdates
            .directSubscribe(onNext = ::onCurrentUserLiveStatusUpdates)
    }

    private fun connectViewerCountListener() {
        // Each count received overwrites viewerCount in state; the channel id is passed to the
        // pubsub client as a string.
        streamUpdatesDisposable = streamUpdatePubSubClient.streamViewerCountUpdates(channelInfo.id.toString())
            .safeSubscribe(onNext = { viewerCount ->
                stateMachine.pushEvent(UpdateEvent.ViewerCountUpdated(viewerCount))
            })

        // Marked connected right after subscribing, before any count arrives, so the view shows
        // the plain live label until the first nonzero count.
        stateMachine.pushEvent(UpdateEvent.ViewerCountListenerConnectionUpdated(true))
    }

    private fun disconnectViewerCountListener() {
        // Null-checked because no subscription exists if the user never went online; the connected
        // flag is cleared either way, sending the view back to its offline or hidden layout.
        streamUpdatesDisposable?.dispose()

        stateMachine.pushEvent(UpdateEvent.ViewerCountListenerConnectionUpdated(false))
    }

    private fun onCurrentUserLiveStatusUpdates(liveStatus: LiveStatus) {
        when (liveStatus) {
            is LiveStatus.Online -> {
                connectViewerCountListener()
            }
            // Unknown is handled like Offline, so an uncertain status also drops the connection.
            LiveStatus.Unknown, LiveStatus.Offline -> {
                disconnectViewerCountListener()
            }
        }
    }

    /**
     * Each event replaces exactly one field and emits no action; e.g. ViewerCountUpdated(42) on a
     * state with viewerCount 0 yields the same state with viewerCount 42.
     */
    private fun processStateUpdate(state: State, event: UpdateEvent): StateAndAction<State, PresenterAction> =
        when (event) {
            is UpdateEvent.ViewerCountVisibilityUpdated ->
                state.copy(isViewerCountEnabled = event.isViewerCountEnabled).noAction()
            is UpdateEvent.ViewerCountListenerConnectionUpdated ->
                state.copy(isViewerCountListenerConnected = event.isConnected).noAction()
            is UpdateEvent.ViewerCountUpdated ->
                state.copy(viewerCount = event.viewerCount).noAction()
        }

    fun observeViewEvents(): Flowable<Event> = eventDispatcher.eventObserver()

    override fun onDestroy() {
        // Disposes the subscription and pushes a disconnected state before the base presenter
        // tears down.
        disconnectViewerCountListener()

        super.onDestroy()
    }

    override fun attach(viewDelegate: BroadcastViewerCountViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.eventObserver().directSubscribe {
            when (it) {
                is BroadcastViewerCountViewDelegate.Event.ViewerCountClicked -> {
                    // The delegate reports the count it last rendered, so a click carrying 0, for
                    // example before the first pubsub update, is dropped.
                    if (it.viewerCount > 0) {
                        eventDispatcher.pushEvent(Event.ViewerCountClicked)
                    }
                }
            }
        }
    }

    /**
     * Internal inputs to the state machine, one for each field of State.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class ViewerCountVisibilityUpdated(val isViewerCountEnabled: Boolean) : UpdateEvent()
        data class ViewerCountListenerConnectionUpdated(val isConnected: Boolean) : UpdateEvent()
        data class ViewerCountUpdated(val viewerCount: Int) : UpdateEvent()
    }

    sealed class Event {
        object ViewerCountClicked : Event()
    }
}
