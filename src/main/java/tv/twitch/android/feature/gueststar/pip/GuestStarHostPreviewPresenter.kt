/*
 * Runs a single-stream video preview for the injected Playable and merges two asynchronous
 * results, the stream model and the manifest, into one presenter state. attach gives the inner
 * stream player presenter its view and model. onActive subscribes to the player's state and
 * manifest streams until the presenter goes inactive. Each emission becomes an UpdateEvent pushed
 * to the state updater, which reduces it with updatePresenterState, so StreamPlaying is reached
 * only once both halves have arrived, in either order.
 */
package tv.twitch.android.feature.gueststar.pip

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.Playable
import tv.twitch.android.models.analytics.PlayerSize
import tv.twitch.android.models.manifest.ManifestModel
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestError
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.player.StreamPlayerState
import tv.twitch.android.shared.player.presenters.SingleStreamPlayerPresenter
import tv.twitch.android.shared.player.trackers.PlayerSizeProvider
import tv.twitch.android.util.flow

class GuestStarHostPreviewPresenter @Inject constructor(
    private val model: Playable,
    private val playerSizeProvider: PlayerSizeProvider,
    private val streamPlayerPresenterFactory: SingleStreamPlayerPresenter.Factory
) :
    RxPresenter<GuestStarHostPreviewPresenter.State, GuestStarHostPreviewViewDelegate>() {
    /**
     * The inner player that does the actual loading and playback; init registers it so it receives
     * this presenter's lifecycle events.
     */
    private val streamPlayerPresenter: SingleStreamPlayerPresenter =
        streamPlayerPresenterFactory.createSingleStreamPlayerPresenter(
            VideoRequestPlayerType.NORMAL
        )
    /**
     * Starts in Loading; every pushed event is folded into the current state by
     * updatePresenterState.
     */
    private val stateUpdater = object : StateUpdater<State, UpdateEvent>(State.Loading) {
        override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State {
            return updatePresenterState(currentState, updateEvent)
        }
    }

    init {
        registerSubPresentersForLifecycleEvents(streamPlayerPresenter)
        registerStateUpdater(stateUpdater)
    }

    private fun observeManifestModel() {
        // Only turns results into state events; unlike the player-state subscription it never
        // shows or hides the view.
        streamPlayerPresenter.manifestObservable
            .directSubscribe(DisposeOn.INACTIVE) { event ->
                when (event) {
                    is ManifestResponse.Success -> stateUpdater.pushStateUpdate(
                        UpdateEvent.ManifestFetched(
                            event.model
                        )
                    )
                    is ManifestResponse.Error -> stateUpdater.pushStateUpdate(
                        UpdateEvent.ManifestFetchFailed(event.error)
                    )
                }
            }
    }

    private fun observeStreamPlayerState() {
        // withLatestFrom pairs each player state with the most recent view emission, so player
        // states that arrive before any view has been emitted are dropped; the paired view can
        // still be null, hence the safe calls below.
        streamPlayerPresenter.stateObservable
            .flow()
            .withLatestFrom(viewObserver()) { streamState, view -> streamState to view.get() }
            .directSubscribe(DisposeOn.INACTIVE) { (streamState, viewDelegate) ->
                when (streamState) {
                    is StreamPlayerState.Init -> {
                        // Init hides the preview and resets the state to Loading, discarding any
                        // manifest already held.
                        viewDelegate?.hide()
                        stateUpdater.pushStateUpdate(UpdateEvent.StreamLoadStarted)
                    }
                    is StreamPlayerState.Loaded -> {
                        viewDelegate?.show()
                        // The view is shown and playback started before the stream model is
                        // recorded in the state.
                        tryPlayStreamModel(streamState.streamModel)
                    }
                    is StreamPlayerState.Error -> {
                        viewDelegate?.hide()
                        stateUpdater.pushStateUpdate(UpdateEvent.StreamLoadFailed(streamState.error))
                    }
                }
            }
    }

    private fun stop() {
        streamPlayerPresenter.stop()
    }

    private fun tryPlayStreamModel(model: StreamModel) {
        streamPlayerPresenter.setAudioLevel(1f)
        // Always requests the "auto" quality for the preview.
        play("auto")
        stateUpdater.pushStateUpdate(UpdateEvent.StreamLoaded(model))
    }

    /**
     * Pure reducer: a success event fills in its half and keeps the other half. For example,
     * Loading plus ManifestFetched(m) gives StreamModelLoading(m), and a following StreamLoaded(s)
     * gives StreamPlaying(s, m). Either failure event replaces any state with ErrorPlayingStream,
     * and a later success from that error state starts waiting for the other half again.
     */
    private fun updatePresenterState(state: State, event: UpdateEvent): State {
        return when (event) {
            is UpdateEvent.StreamLoadStarted -> State.Loading
            is UpdateEvent.StreamLoaded -> when (state) {
                is State.Loading -> State.StreamManifestLoading(event.streamModel)
                is State.StreamModelLoading -> State.StreamPlaying(
                    event.streamModel,
                    state.manifest
                )
                is State.StreamManifestLoading -> state.copy(streamModel = event.streamModel)
                is State.StreamPlaying -> state.copy(streamModel = event.streamModel)
                is State.ErrorPlayingStream -> State.StreamManifestLoading(event.streamModel)
            }
            is UpdateEvent.ManifestFetched -> when (state) {
                is State.Loading -> State.StreamModelLoading(event.manifest)
                is State.StreamModelLoading -> state.copy(manifest = event.manifest)
                is State.StreamManifestLoading -> State.StreamPlaying(
                    state.streamModel,
                    event.manifest
                )
                is State.StreamPlaying -> state.copy(manifest = event.manifest)
                is State.ErrorPlayingStream -> State.StreamModelLoading(event.manifest)
            }
            is UpdateEvent.ManifestFetchFailed -> State.ErrorPlayingStream(
                TwitchPlayerError.StreamManifestError(
                    event.error
                )
            )
            is UpdateEvent.StreamLoadFailed -> State.ErrorPlayingStream(
                TwitchPlayerError.StreamLoadingError(
                    event.error
                )
            )
        }
    }

    /**
     * Only stops playback; the subscriptions end separately when the presenter becomes inactive.
     */
    fun detach() {
        stop()
    }

    override fun onActive() {
        super.onActive()

        // Subscribed on every activation and disposed on INACTIVE, so repeated activations do not
        // stack subscriptions.
        observeStreamPlayerState()
        observeManifestModel()
    }

    /**
     * Turns off audio-only mode and captions before every play call, so each play starts with
     * video and no captions.
     */
    fun play(quality: String) {
        streamPlayerPresenter.setAudioOnlyMode(false)
        streamPlayerPresenter.setCcEnabled(false)
        streamPlayerPresenter.play(quality)
    }

    override fun attach(viewDelegate: GuestStarHostPreviewViewDelegate) {
        super.attach(viewDelegate)

        // Reports the standard player size before the player view is attached.
        playerSizeProvider.pushUpdate(PlayerSize.Standard)

        streamPlayerPresenter.attachViewDelegate(viewDelegate.twitchPlayerViewDelegate)
        // Initialize is called only after the player view delegate is attached.
        streamPlayerPresenter.initialize(model)
    }

    companion object {}

    /**
     * Each case records which of the stream model and the manifest are currently held; only
     * StreamPlaying holds both.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Loading : State()
        data class StreamModelLoading(val manifest: ManifestModel) : State()
        data class StreamManifestLoading(val streamModel: StreamModel) : State()
        data class StreamPlaying(
            val streamModel: StreamModel,
            val manifest: ManifestModel
        ) : State()

        data class ErrorPlayingStream(val error: TwitchPlayerError) : State()
    }

    /**
     * Keeps apart a failure from the manifest fetch and a failure from the stream load.
     */
    sealed class TwitchPlayerError {
        data class StreamManifestError(val error: ManifestError) : TwitchPlayerError()
        data class StreamLoadingError(val throwable: Throwable) : TwitchPlayerError()
    }

    /**
     * Inputs to the reducer: one reset event, two success events and two failure events.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        object StreamLoadStarted : UpdateEvent()
        data class StreamLoaded(val streamModel: StreamModel) : UpdateEvent()
        data class ManifestFetched(val manifest: ManifestModel) : UpdateEvent()
        data class ManifestFetchFailed(val error: ManifestError) : UpdateEvent()
        data class StreamLoadFailed(val error: Throwable) : UpdateEvent()
    }
}
