/*
 * Keeps the viewer's request-to-join queue presence alive by sending periodic heartbeats that
 * report whether the client is in the foreground, in picture-in-picture or in the background.
 * Queue membership, background-audio status, player state and player mode are each mapped,
 * deduplicated and pushed as update events into one state machine. processStateUpdates derives the
 * new State and at most one Action, and actionHandler turns that action into an API call or a
 * timer change. A successful heartbeat returns the delay to the next one, which starts a timer
 * whose expiry sends the next heartbeat, so the loop runs while the user stays in the queue.
 * Player mode is subscribed in onActive, and onInactive pushes a final status event.
 */
package tv.twitch.android.shared.gueststar

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.background.audio.BackgroundAudioPresenter
import tv.twitch.android.shared.gueststar.pub.IRequestToJoinApi
import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinQueueResponse
import tv.twitch.android.shared.gueststar.pub.models.heartbeat.RequestToJoinHeartbeatClientStatus
import tv.twitch.android.shared.gueststar.pub.models.heartbeat.RequestToJoinHeartbeatResponse
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.util.safeSubscribe

class GuestStarHeartbeatPresenter @Inject constructor(private val backgroundAudioPresenter: BackgroundAudioPresenter, private val playerModeProvider: PlayerModeProvider, private val playerPresenterStateProvider: DataProvider<PlayerPresenterState>, private val requestToJoinRepository: GuestStarRequestToJoinRepository, private val requestToJoinApi: IRequestToJoinApi, @Named("channelId") private val channelId: Int) : RxPresenter<GuestStarHeartbeatPresenter.State, BaseViewDelegate>() {
    /**
     * Snapshot read by processStateUpdates; clientStatus is derived from the background-audio and
     * stream flags and the player mode, and timeToNextHeartbeat is in milliseconds because
     * startHeartbeatTimer uses TimeUnit.MILLISECONDS.
     */
    data class State(
        val timeToNextHeartbeat: Int,
        val isSelfInQueue: Boolean,
        val clientStatus: RequestToJoinHeartbeatClientStatus,
        val isInBackgroundAudio: Boolean,
        val isStreamPlaying: Boolean,
    ) : PresenterState

    sealed class UpdateEvent : StateUpdateEvent {
        data class ParticipationStatusChanged(val isSelfInQueue: Boolean) : UpdateEvent()
        data class NextHeartbeatTimeReceived(val timeToNextHeartbeat: Int) : UpdateEvent()
        data class BackgroundAudioStatusChanged(val isInBackgroundAudio: Boolean) : UpdateEvent()
        data class StreamPlayingChanged(val isStreamPlaying: Boolean) : UpdateEvent()
        data class PlayerModeChanged(val clientStatus: RequestToJoinHeartbeatClientStatus) : UpdateEvent()
        /**
         * Pushed by the one-shot timer in startHeartbeatTimer when the delay has elapsed.
         */
        object TimerFinished : UpdateEvent()
        /**
         * Pushed from onInactive so the server hears a final status.
         */
        object LiveChannelWentInactive : UpdateEvent()
    }

    /**
     * Side effects emitted by processStateUpdates and carried out by actionHandler.
     */
    sealed class Action : PresenterAction {
        data class SendHeartbeat(val clientStatus: RequestToJoinHeartbeatClientStatus) : Action()
        data class StartHeartbeatTimer(val timeToNextHeartbeat: Int) : Action()
        object StopHeartbeatTimer : Action()
    }

    /**
     * Holds the pending heartbeat timer so that StopHeartbeatTimer and a successful Background
     * heartbeat can dispose it.
     */
    private var heartbeatTimerDisposable: Disposable? by AutoDisposeProperty()

    /**
     * Starts outside the queue, in Foreground, with no delay, so the first heartbeat waits for a
     * ParticipationStatusChanged(true) event.
     */
    internal val stateMachine = StateMachine(
            initialState = State(0, false, RequestToJoinHeartbeatClientStatus.Foreground, false, false),
            stateUpdater = ::processStateUpdates,
            actionHandler = ::actionHandler
    )

    init {
        registerStateMachine(stateMachine)
        // Any response other than Success counts as not in the queue, and distinctUntilChanged
        // passes only real transitions, which is what the join and leave branches of
        // processStateUpdates rely on.
        directSubscribe(requestToJoinRepository.requestToJoinQueueObserver.map { (it as? RequestToJoinQueueResponse.Success)?.requestToJoinQueueInfo?.isSelfInQueue ?: false }
                .distinctUntilChanged()) {
            stateMachine.pushEvent(UpdateEvent.ParticipationStatusChanged(it))
        }
        observeBackgroundAudio()
        observeStreamPlaying()
    }

    internal fun actionHandler(action: Action) {
        when (action) {
            is Action.SendHeartbeat -> sendHeartbeat(action.clientStatus)
            is Action.StartHeartbeatTimer -> startHeartbeatTimer(action.timeToNextHeartbeat)
            Action.StopHeartbeatTimer -> cancelHeartbeatTimer()
        }
    }

    internal fun cancelHeartbeatTimer() {
        // Does nothing if no timer has been started yet.
        heartbeatTimerDisposable?.dispose()
    }

    /**
     * Background audio with the stream playing gives PiP, and background audio with the stream
     * stopped gives Background. Without background audio the current status is kept, so leaving
     * background audio does not by itself return to Foreground. For example, (true, false, PiP)
     * gives Background and (false, true, Background) stays Background.
     */
    private fun getClientStatus(isInBackgroundAudio: Boolean, isStreamPlaying: Boolean, currentStatus: RequestToJoinHeartbeatClientStatus): RequestToJoinHeartbeatClientStatus {
        var status = currentStatus
        if (isInBackgroundAudio && isStreamPlaying) {
            status = RequestToJoinHeartbeatClientStatus.PiP
        } else if (isInBackgroundAudio && !isStreamPlaying) {
            status = RequestToJoinHeartbeatClientStatus.Background
        }
        return status
    }

    /**
     * Full-screen and casting modes count as Foreground, and every minimized or PiP mode counts as
     * PiP.
     */
    private fun getClientStatusOnPlayerModeChange(mode: PlayerMode): RequestToJoinHeartbeatClientStatus = when (mode) {
        PlayerMode.VIDEO_AND_CHAT,
        PlayerMode.AUDIO_AND_CHAT,
        PlayerMode.CHAT_ONLY,
        PlayerMode.CHROMECAST -> RequestToJoinHeartbeatClientStatus.Foreground

        PlayerMode.MINIMIZED_CHAT_ONLY,
        PlayerMode.MINIMIZED,
        PlayerMode.MINIMIZED_AUDIO_ONLY,
        PlayerMode.PICTURE_IN_PICTURE -> RequestToJoinHeartbeatClientStatus.PiP
    }

    private fun observeBackgroundAudio() {
        directSubscribe(backgroundAudioPresenter.isInBackgroundAudio().distinctUntilChanged()) {
            stateMachine.pushEvent(UpdateEvent.BackgroundAudioStatusChanged(it))
        }
    }

    private fun observePlayerMode() {
        // Deduplicates after mapping, so switching from MINIMIZED to PICTURE_IN_PICTURE emits
        // nothing because both map to PiP.
        directSubscribe(playerModeProvider.playerModeObserver().map(::getClientStatusOnPlayerModeChange).distinctUntilChanged(), DisposeOn.INACTIVE) {
            stateMachine.pushEvent(UpdateEvent.PlayerModeChanged(it))
        }
    }

    private fun observeStreamPlaying() {
        directSubscribe(playerPresenterStateProvider.dataObserver().map {
            // FirstPlay, Loading and Playing count as playing; every other player state counts as
            // stopped.
            it == PlayerPresenterState.FirstPlay || it == PlayerPresenterState.Loading || it == PlayerPresenterState.Playing
        }.distinctUntilChanged()) {
            stateMachine.pushEvent(UpdateEvent.StreamPlayingChanged(it))
        }
    }

    internal fun processStateUpdates(state: State, event: UpdateEvent): StateAndAction<State, Action> {
        return when (event) {
            is UpdateEvent.ParticipationStatusChanged -> state.copy(isSelfInQueue = event.isSelfInQueue) +
                when {
                    // Joining sends a heartbeat right away with the current status, which starts
                    // the timer loop; leaving stops the timer.
                    !state.isSelfInQueue && event.isSelfInQueue -> Action.SendHeartbeat(state.clientStatus)
                    state.isSelfInQueue && !event.isSelfInQueue -> Action.StopHeartbeatTimer
                    else -> null
                }
            is UpdateEvent.NextHeartbeatTimeReceived -> state.copy(timeToNextHeartbeat = event.timeToNextHeartbeat) +
                    Action.StartHeartbeatTimer(event.timeToNextHeartbeat)
            is UpdateEvent.BackgroundAudioStatusChanged -> state.copy(
                    clientStatus = getClientStatus(event.isInBackgroundAudio, state.isStreamPlaying, state.clientStatus),
                    isInBackgroundAudio = event.isInBackgroundAudio
            ).noAction()
            is UpdateEvent.StreamPlayingChanged -> {
                val clientStatus = getClientStatus(state.isInBackgroundAudio, event.isStreamPlaying, state.clientStatus)
                state.copy(clientStatus = clientStatus, isStreamPlaying = event.isStreamPlaying) +
                        if (state.isInBackgroundAudio && state.isSelfInQueue) {
                            Action.SendHeartbeat(clientStatus)
                        } else null
            }
            // A Background status ends the loop here; any other status sends the next heartbeat,
            // whose response reschedules the timer.
            UpdateEvent.TimerFinished -> state +
                if (state.clientStatus != RequestToJoinHeartbeatClientStatus.Background) {
                    Action.SendHeartbeat(state.clientStatus)
                } else null
            is UpdateEvent.PlayerModeChanged ->
                state.copy(clientStatus = event.clientStatus) +
                    if (state.clientStatus == RequestToJoinHeartbeatClientStatus.Background && state.isSelfInQueue) {
                        Action.SendHeartbeat(event.clientStatus)
                    } else null
            UpdateEvent.LiveChannelWentInactive -> {
                // Mirrors getClientStatus but defaults to Background instead of keeping the
                // current status.
                val status = if (state.isInBackgroundAudio && state.isStreamPlaying) {
                    RequestToJoinHeartbeatClientStatus.PiP
                } else {
                    RequestToJoinHeartbeatClientStatus.Background
                }
                state.copy(clientStatus = status) +
                    if (status == RequestToJoinHeartbeatClientStatus.Background && state.isSelfInQueue) {
                        Action.SendHeartbeat(status)
                    } else null
            }
        }
    }

    private fun sendHeartbeat(status: RequestToJoinHeartbeatClientStatus) {
        // Sends nothing when no user is logged in, so the loop never starts for guests.
        if (requestToJoinRepository.loggedInUserId != null) {
            asyncSubscribe(requestToJoinApi.sendHeartbeat(channelId.toString(), status)) {
                if (it is RequestToJoinHeartbeatResponse.Success) {
                    // A successful Background heartbeat stops the loop instead of scheduling
                    // another; any other status feeds the server's delay back through the state
                    // machine, which emits StartHeartbeatTimer.
                    if (status == RequestToJoinHeartbeatClientStatus.Background) {
                        cancelHeartbeatTimer()
                    } else {
                        stateMachine.pushEvent(UpdateEvent.NextHeartbeatTimeReceived(it.nextHeartbeatTimeMills))
                    }
                } else if (it == RequestToJoinHeartbeatResponse.Error) {
                    // Errors are ignored
                }
            }
        }
    }

    private fun startHeartbeatTimer(timeToNextHeartbeat: Int) {
        // Emits once after the delay, so each heartbeat has to schedule the next one itself.
        heartbeatTimerDisposable = Flowable.timer(timeToNextHeartbeat.toLong(), TimeUnit.MILLISECONDS)
                .safeSubscribe {
                    stateMachine.pushEvent(UpdateEvent.TimerFinished)
                }
    }

    override fun onActive() {
        // Subscribes each time the presenter becomes active, with DisposeOn.INACTIVE, before the
        // base class activates.
        observePlayerMode()
        super.onActive()
    }

    override fun onInactive() {
        super.onInactive()
        // Pushed after the base class has become inactive, so the final status is computed from
        // the last known flags.
        stateMachine.pushEvent(UpdateEvent.LiveChannelWentInactive)
    }
}
