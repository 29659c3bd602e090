/*
 * Plays a muted preview of one user's live stream inside a player view, retrying failed loads and
 * showing error text when playback cannot continue. Callers drive it with show(userId, username)
 * and hide(). Those calls, plus the state, player-presenter and manifest streams of a wrapped
 * SingleStreamPlayerPresenter, become UpdateEvents pushed into a StateMachine. processStateUpdate
 * reduces each event against the current State into a new State and at most one Action, picked by
 * comparing the old and new states. handleActions then carries that Action out on the wrapped
 * presenter. Only show() can produce a Live state, so no load is ever issued before it is called.
 */
package tv.twitch.android.shared.creator.stream.preview

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.PartialStreamModel
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestError
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.player.StreamPlayerState
import tv.twitch.android.shared.player.core.PlayerException
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.network.stream.IStreamApi
import tv.twitch.android.shared.player.presenters.SingleStreamPlayerPresenter
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegateFactory
import tv.twitch.android.util.flow
import tv.twitch.android.util.safeSubscribe

/**
 * Presenter responsible for playing live streams for the purpose of a preview for Creators.
 *
 * Usage is:
 * After presenter is created, show() is called with the user whose stream should be previewed,
 * and hide() is called to stop the preview.
 */

class CreatorStreamPreviewPlayerPresenter @Inject constructor(
    @param:Named("mainThreadScheduler") private val mainThreadScheduler: Scheduler,
    private val streamPlayerPresenterFactory: SingleStreamPlayerPresenter.Factory,
    private val viewDelegateFactory: DefaultPlayerViewDelegateFactory,
) : RxPresenter<CreatorStreamPreviewPlayerPresenter.State, DefaultPlayerViewDelegate>() {

    /**
     * Events pushed here go through processStateUpdate, which computes the next State and optional
     * Action; handleActions then performs that Action, so all side effects on the player go
     * through this one path.
     */
    private val stateMachine = StateMachine(
        initialState = State.Uninitialized,
        stateUpdater = ::processStateUpdate,
        actionHandler = ::handleActions
    )

    /**
     * The single player presenter that does the real loading and playback; this class only steers
     * it and listens to its streams.
     */
    private val streamPlayerPresenter =
        streamPlayerPresenterFactory.createSingleStreamPlayerPresenter(PLAYER_TYPE)

    /**
     * Kept so stopStreamPreview can cancel a retry that is still waiting on its timer.
     */
    private var retryTimerDisposable: Disposable? by AutoDisposeProperty(DisposeOn.INACTIVE)

    /**
     * Carries the identity handed to show(); userId is later parsed as an Int when the stream
     * model is built.
     */
    data class StreamPreviewUserInfo(val userId: String, val username: String?)

    /**
     * The state machine is registered before observeStreamPlayerState sets up the subscriptions
     * that push events into it, and the player starts muted until setIsMuted changes it.
     */
    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        registerSubPresenterForLifecycleEvents(streamPlayerPresenter)
        observeStreamPlayerState()
        streamPlayerPresenter.setMuted(true)
        streamPlayerPresenter.setPlayerType(PLAYER_TYPE)
    }

    /**
     * STREAM_QUALITY is passed to play(), RETRY_TIME_S is the delay before each retry load, and
     * MAX_RETRY_COUNT caps back-to-back stream-loading retries.
     */
    companion object {
        private const val STREAM_QUALITY = "auto"
        private const val RETRY_TIME_S: Long = 30
        private const val MAX_RETRY_COUNT = 5
        private val PLAYER_TYPE = VideoRequestPlayerType.CREATOR_MODE_PREVIEW
    }

    /**
     * Top-level preview state: Uninitialized until the first show(), Live while a user's preview
     * is wanted, Offline after hide() or after the stream finishes.
     */
    sealed class State : PresenterState {
        object Uninitialized : State()
        data class Live(
            val streamPreviewState: StreamPreviewPlayerState,
            val streamPreviewUserInfo: StreamPreviewUserInfo
        ) : State()

        object Offline : State()
    }

    /**
     * Input pushed by show() (Live) and hide() (NotLive); processStateUpdate turns it into a State
     * change.
     */
    sealed class LiveState {
        object NotLive : LiveState()
        data class Live(val userId: String, val username: String?) : LiveState()
    }

    /**
     * Progress of the player while the top-level state is Live; the retry count travels inside
     * StreamError.
     */
    sealed class StreamPreviewPlayerState {
        object Unloaded : StreamPreviewPlayerState()
        data class StreamLoading(
            val isPlaybackRequested: Boolean,
            val isStreamModelLoaded: Boolean
        ) : StreamPreviewPlayerState()

        data class StreamLoaded(val isPlaying: Boolean) : StreamPreviewPlayerState()
        /**
         * retryCount counts consecutive errors: it starts at 0 and grows by one only when the
         * previous player state was also a StreamError.
         */
        data class StreamError(val error: TwitchPlayerError, val retryCount: Int) :
            StreamPreviewPlayerState()
    }

    /**
     * Separates the three error sources because each gets a different Action: only loading errors
     * are retried.
     */
    sealed class TwitchPlayerError {
        data class StreamLoadingError(val throwable: Throwable) : TwitchPlayerError()
        data class StreamManifestError(val error: ManifestError) : TwitchPlayerError()
        data class PlaybackError(val exception: Exception) : TwitchPlayerError()
    }

    /**
     * Everything that can change State; LiveStatusUpdated comes from show()/hide(), the other
     * three come from the wrapped player presenter.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class LiveStatusUpdated(val state: LiveState) : UpdateEvent()
        data class StreamPlayerStateUpdated(val state: StreamPlayerState) : UpdateEvent()
        data class PlayerPresenterStateUpdated(val state: PlayerPresenterState) : UpdateEvent()
        data class ManifestResponseReceived(val response: ManifestResponse) : UpdateEvent()
    }

    /**
     * Side effects chosen by processStateUpdate and executed by handleActions; none of them
     * changes State directly.
     */
    sealed class Action : PresenterAction {
        data class LoadStreamPreview(val streamPreviewUserInfo: StreamPreviewUserInfo) : Action()
        data class RetryStreamPreview(val streamPreviewUserInfo: StreamPreviewUserInfo) : Action()
        object StartPlayback : Action()
        data class ShowManifestErrorUi(val error: ManifestError) : Action()
        data class ShowPlayerErrorUi(val error: Throwable) : Action()
        object StopPlayback : Action()
    }

    /**
     * Example: a StreamError with retryCount 2 yields 3, while any other state, such as
     * StreamLoaded, yields 0, so a single successful state between errors resets the count.
     */
    private fun StreamPreviewPlayerState.getUpdatedRetryCount() = when (this) {
        is StreamPreviewPlayerState.StreamError -> this.retryCount.plus(1)
        else -> 0
    }

    /**
     * Runs on each Action emitted by the state machine and maps it to exactly one call on the
     * wrapped player presenter or the retry timer.
     */
    private fun handleActions(action: Action) {
        when (action) {
            is Action.LoadStreamPreview -> loadStreamPreview(action.streamPreviewUserInfo)
            is Action.RetryStreamPreview -> retryStreamPreview(action.streamPreviewUserInfo)
            Action.StartPlayback -> playStreamPreview()
            Action.StopPlayback -> stopStreamPreview()
            is Action.ShowManifestErrorUi -> showManifestErrorUi(action.error)
            is Action.ShowPlayerErrorUi -> showPlayerErrorUi(action.error)
        }
    }

    /**
     * Determines whether or not a stream preview is requested, with the presumption that we
     * will eventually play the stream if it is.
     *
     * Note: does not determine whether a stream is loaded and playing.
     */
    private fun State.isPlaybackRequested() = when (this) {
        is State.Uninitialized -> false
        is State.Offline -> false
        is State.Live -> this.streamPreviewState.isPlaybackRequested()
    }

    /**
     * Builds a partial stream model from the user info and hands it to the player presenter.
     * userId.toInt() throws NumberFormatException when the id is not numeric or does not fit in an
     * Int.
     */
    private fun loadStreamPreview(streamPreviewUserInfo: StreamPreviewUserInfo) {
        val streamModel = streamPreviewUserInfo.run {
            PartialStreamModel.fromChannelIdAndName(
                channelId = userId.toInt(),
                channelName = username
            )
        }
        streamPlayerPresenter.initialize(streamModel)
    }

    /**
     * Each of the three subscriptions is switch-mapped onto the active-and-attached signal, so
     * player events reach the state machine only while the presenter is active and attached.
     */
    private fun observeStreamPlayerState() {
        onActiveAndAttachedObservable()
            .switchMapFlowable(streamPlayerPresenter.stateObservable.flow())
            .directSubscribe { state ->
                stateMachine.pushEvent(UpdateEvent.StreamPlayerStateUpdated(state))
            }

        onActiveAndAttachedObservable()
            .switchMapFlowable(streamPlayerPresenter.playerStateObserver())
            .directSubscribe { state ->
                stateMachine.pushEvent(UpdateEvent.PlayerPresenterStateUpdated(state))
            }

        onActiveAndAttachedObservable()
            .switchMapFlowable(streamPlayerPresenter.manifestObservable.flow())
            .directSubscribe { manifestResponse ->
                stateMachine.pushEvent(UpdateEvent.ManifestResponseReceived(manifestResponse))
            }
    }

    /**
     * Requests playback at the "auto" quality; it is triggered only through the StartPlayback
     * action.
     */
    private fun playStreamPreview() {
        streamPlayerPresenter.play(STREAM_QUALITY)
    }

    private fun processStateUpdate(
        state: State,
        updateEvent: UpdateEvent
    ): StateAndAction<State, Action> {
        // The state machine receives UpdateEvents and it computes the following:
        // - the new State
        // - the new Action
        //
        // The Action is calculated based on the current State and New State.
        // As an example, if the State was Offline and the new State is Live with a
        // playerState of "Unloaded", then the required Action is "load stream preview".
        // The plus() function returns a StateAndAction, which holds
        // both the new State and the new Action.
        val newState = when (updateEvent) {
            is UpdateEvent.StreamPlayerStateUpdated -> {
                // Player state changes refine the preview only while Live; Offline and
                // Uninitialized ignore them, so late player events after hide() cannot revive the
                // preview.
                when (state) {
                    is State.Live ->
                        State.Live(
                            streamPreviewState = state.streamPreviewState.updatePlayerStateOnStreamPlayerStateChanged(
                                updateEvent.state
                            ),
                            streamPreviewUserInfo = state.streamPreviewUserInfo
                        )

                    is State.Offline -> State.Offline
                    is State.Uninitialized -> State.Uninitialized
                }
            }

            is UpdateEvent.PlayerPresenterStateUpdated -> {
                // A Finished player while Live means the broadcast ended, so the state drops to
                // Offline here; this check comes before the helper, which would throw on Finished.
                when (state) {
                    is State.Live ->
                        if (updateEvent.state is PlayerPresenterState.Finished) {
                            State.Offline
                        } else {
                            State.Live(
                                streamPreviewState = state.streamPreviewState.updatePlayerStateOnPlayerPresenterStateChanged(
                                    updateEvent.state
                                ),
                                streamPreviewUserInfo = state.streamPreviewUserInfo
                            )
                        }

                    is State.Offline -> State.Offline
                    is State.Uninitialized -> State.Uninitialized
                }
            }

            is UpdateEvent.LiveStatusUpdated -> {
                // Live always yields State.Live with the new user info, keeping the current player
                // state if already Live. For example, calling show() again while StreamLoading
                // only swaps the user info, and no new LoadStreamPreview follows. NotLive moves
                // Live to Offline but leaves Uninitialized as it is.
                when (updateEvent.state) {
                    is LiveState.Live ->
                        State.Live(
                            streamPreviewState = when (state) {
                                is State.Live -> state.streamPreviewState
                                else -> StreamPreviewPlayerState.Unloaded
                            },
                            streamPreviewUserInfo = StreamPreviewUserInfo(
                                userId = updateEvent.state.userId,
                                username = updateEvent.state.username
                            )
                        )

                    is LiveState.NotLive ->
                        when (state) {
                            is State.Live, is State.Offline -> State.Offline
                            is State.Uninitialized -> State.Uninitialized
                        }
                }
            }

            is UpdateEvent.ManifestResponseReceived -> {
                // A successful manifest returns the current state object unchanged. An error
                // replaces the player state with a StreamManifestError whose retry count builds on
                // a previous StreamError.
                when (state) {
                    is State.Live -> {
                        when (updateEvent.response) {
                            is ManifestResponse.Success -> state
                            is ManifestResponse.Error ->
                                State.Live(
                                    streamPreviewState = StreamPreviewPlayerState.StreamError(
                                        error = TwitchPlayerError.StreamManifestError(
                                            updateEvent.response.error
                                        ),
                                        retryCount = state.streamPreviewState.getUpdatedRetryCount()
                                    ),
                                    streamPreviewUserInfo = state.streamPreviewUserInfo
                                )
                        }
                    }

                    is State.Offline -> State.Offline
                    is State.Uninitialized -> State.Uninitialized
                }
            }
        }

        // The action depends on both the old and new state, so it fires on transitions and is not
        // repeated for every event that leaves the state the same.
        val action = when (newState) {
            is State.Live -> {
                when (val streamPreviewState = newState.streamPreviewState) {
                    is StreamPreviewPlayerState.Unloaded -> {
                        // Only load if we came from Uninitialized/Offline.
                        if (state in listOf(State.Uninitialized, State.Offline)) {
                            // Example: Offline plus show() gives Live(Unloaded) and a load; a Live
                            // state that falls back to Unloaded after a
                            // PlayerPresenterState.Unloaded event does not reload.
                            Action.LoadStreamPreview(newState.streamPreviewUserInfo)
                        } else {
                            null
                        }
                    }

                    is StreamPreviewPlayerState.StreamLoading -> {
                        // Playback starts once, on the edge into requested. StreamPlayerState.Init
                        // gives StreamLoading(false, false), with no action. Loaded gives
                        // StreamLoading(true, true), which starts playback. A later
                        // PlayerPresenterState.Loading keeps both flags true, so the old state
                        // already counts as requested and no second play happens.
                        if (!state.isPlaybackRequested() && newState.isPlaybackRequested()) {
                            Action.StartPlayback
                        } else {
                            null
                        }
                    }

                    is StreamPreviewPlayerState.StreamLoaded -> {
                        null
                    }

                    is StreamPreviewPlayerState.StreamError ->
                        when (streamPreviewState.error) {
                            is TwitchPlayerError.StreamLoadingError,
                            -> {
                                // Retry counts 0 through 4 schedule a delayed reload, five retries
                                // in all; the sixth consecutive loading error, with count 5, shows
                                // the error UI instead.
                                if (streamPreviewState.retryCount < MAX_RETRY_COUNT) {
                                    Action.RetryStreamPreview(newState.streamPreviewUserInfo)
                                } else {
                                    Action.ShowPlayerErrorUi(streamPreviewState.error.throwable)
                                }
                            }

                            is TwitchPlayerError.StreamManifestError,
                            -> {
                                // Manifest errors are never retried, whatever their retry count.
                                Action.ShowManifestErrorUi(streamPreviewState.error.error)
                            }

                            is TwitchPlayerError.PlaybackError,
                            -> {
                                Action.ShowPlayerErrorUi(streamPreviewState.error.exception)
                            }
                        }
                }
            }

            is State.Offline, is State.Uninitialized -> {
                // Leaving Live (hide() or a finished stream) stops playback once; repeated NotLive
                // events while already Offline issue nothing.
                if (state is State.Live) {
                    Action.StopPlayback
                } else {
                    null
                }
            }
        }

        // Pairs the new state with the chosen action, which is null where no side effect is
        // wanted.
        return newState + action
    }

    private fun retryStreamPreview(streamPreviewUserInfo: StreamPreviewUserInfo) {
        // Waits RETRY_TIME_S seconds on the main-thread scheduler, then repeats the same load path
        // used for the first attempt.
        retryTimerDisposable = Single.timer(RETRY_TIME_S, TimeUnit.SECONDS, mainThreadScheduler)
            .safeSubscribe {
                loadStreamPreview(streamPreviewUserInfo)
            }
    }

    private fun showManifestErrorUi(error: ManifestError) {
        // Manifest errors are passed to the player presenter as they are, without being mapped to
        // a string here.
        streamPlayerPresenter.showPlayerErrorUI(error)
    }

    private fun showPlayerErrorUi(error: Throwable) {
        // Picks a string resource by error type; anything unrecognised falls back to the generic
        // unexpected-error text.
        val text = when (error) {
            is IStreamApi.StreamOfflineError -> R.string.broadcast_ended_text

            is PlayerException.Network -> R.string.network_error_tap_to_retry

            is com.amazonaws.ivs.player.PlayerException -> {
                // Lowercasing makes the "widevine" substring check case-insensitive, so such
                // player errors show the DRM message.
                val cause = error.errorMessage.lowercase()
                if (cause.contains("widevine")) {
                    R.string.usher_drm_generic
                } else {
                    R.string.unexpected_error
                }
            }

            else -> R.string.unexpected_error
        }

        // Only the string resource is passed; the error object itself is not forwarded.
        streamPlayerPresenter.showPlayerErrorUI(null, text)
    }

    /**
     * Stops the player, drops its manifest and cancels any pending retry timer, so a retry
     * scheduled before hide() does not load the stream again.
     */
    private fun stopStreamPreview() {
        streamPlayerPresenter.stop()
        streamPlayerPresenter.invalidateManifest()
        retryTimerDisposable?.dispose()
    }

    /**
     * This method handles all the PlayerPresenterState events and returns the updated [StreamPreviewPlayerState]
     */
    private fun StreamPreviewPlayerState.updatePlayerStateOnPlayerPresenterStateChanged(
        playerPresenterState: PlayerPresenterState
    ) = when (playerPresenterState) {
        is PlayerPresenterState.Unloaded -> StreamPreviewPlayerState.Unloaded

        is PlayerPresenterState.Loading ->
            StreamPreviewPlayerState.StreamLoading(
                isPlaybackRequested = this.isPlaybackRequested(),
                isStreamModelLoaded =
                    when (this) {
                        is StreamPreviewPlayerState.Unloaded -> false
                        is StreamPreviewPlayerState.StreamError ->
                            this.error !is TwitchPlayerError.StreamLoadingError
                        is StreamPreviewPlayerState.StreamLoaded -> true
                        is StreamPreviewPlayerState.StreamLoading -> this.isStreamModelLoaded
                    }
            )

        is PlayerPresenterState.Paused, is PlayerPresenterState.Stopped ->
            StreamPreviewPlayerState.StreamLoaded(isPlaying = false)

        is PlayerPresenterState.FirstPlay, is PlayerPresenterState.Playing ->
            StreamPreviewPlayerState.StreamLoaded(isPlaying = true)

        is PlayerPresenterState.Finished -> {
            // Reached only if a caller skips the Finished check in processStateUpdate, which maps
            // that case to State.Offline.
            throw IllegalArgumentException("Use State.Offline when stream finishes.")
        }

        is PlayerPresenterState.Error ->
            StreamPreviewPlayerState.StreamError(
                error = TwitchPlayerError.PlaybackError(
                    exception = playerPresenterState.exception
                ),
                retryCount = this.getUpdatedRetryCount(),
            )
    }

    /**
     * Init means a load has begun but nothing can play yet. Loaded marks the model as loaded and
     * playback as wanted, which makes processStateUpdate issue StartPlayback. Error becomes a
     * StreamLoadingError, the only kind of error that is retried.
     */
    private fun StreamPreviewPlayerState.updatePlayerStateOnStreamPlayerStateChanged(
        streamPlayerState: StreamPlayerState
    ) = when (streamPlayerState) {
        is StreamPlayerState.Init ->
            StreamPreviewPlayerState.StreamLoading(
                isPlaybackRequested = false,
                isStreamModelLoaded = false
            )

        is StreamPlayerState.Loaded ->
            StreamPreviewPlayerState.StreamLoading(
                isPlaybackRequested = true,
                isStreamModelLoaded = true
            )

        is StreamPlayerState.Error ->
            StreamPreviewPlayerState.StreamError(
                error = TwitchPlayerError.StreamLoadingError(streamPlayerState.error),
                retryCount = this.getUpdatedRetryCount(),
            )
    }

    /**
     * Detaches the view and then reports NotLive, which stops playback if the preview was Live.
     */
    fun hide() {
        viewDelegateFactory.detach()
        stateMachine.pushEvent(UpdateEvent.LiveStatusUpdated(LiveState.NotLive))
    }

    /**
     * Detaching the container here too means the view is released even when the presenter is
     * detached without hide().
     */
    override fun onViewDetached() {
        super.onViewDetached()
        viewDelegateFactory.detach()
    }

    /**
     * Overrides the muted default applied in init.
     */
    fun setIsMuted(isMuted: Boolean) {
        streamPlayerPresenter.setMuted(isMuted)
    }

    /**
     * Inflates the view before pushing Live, so the first Live state, and the load it triggers,
     * come after the player view exists.
     */
    fun show(userId: String, username: String?) {
        viewDelegateFactory.inflate()
        stateMachine.pushEvent(UpdateEvent.LiveStatusUpdated(LiveState.Live(userId, username)))
    }

    /**
     * The wrapped player presenter renders into the same view delegate this presenter is attached
     * to.
     */
    override fun attach(viewDelegate: DefaultPlayerViewDelegate) {
        super.attach(viewDelegate)
        streamPlayerPresenter.attachViewDelegate(viewDelegate)
    }

    /**
     * True only for StreamLoading with both flags set, which happens after
     * StreamPlayerState.Loaded; StreamLoaded returns false because playback has already started.
     */
    private fun StreamPreviewPlayerState.isPlaybackRequested() = when (this) {
        is StreamPreviewPlayerState.Unloaded -> false
        is StreamPreviewPlayerState.StreamError -> false
        is StreamPreviewPlayerState.StreamLoaded -> false
        is StreamPreviewPlayerState.StreamLoading ->
            this.isStreamModelLoaded && this.isPlaybackRequested
    }
}
