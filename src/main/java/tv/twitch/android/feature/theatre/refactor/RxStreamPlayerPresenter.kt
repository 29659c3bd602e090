/*
 * Drives live-stream playback on the theatre screen by folding many Rx inputs into one immutable
 * State through a StateMachine and turning state transitions into player Actions. Observers
 * started in init watch the stream model, manifest, player mode, configuration, watch eligibility,
 * active and background status, override state and player status, and each pushes an UpdateEvent.
 * processStateUpdate computes the next State plus an optional Action, and handleAction carries
 * that Action out on StreamPlayerPresenter, the background audio presenter, the cast controller or
 * the theatre request updater. Player errors and finished broadcasts become theatre error
 * requests. While the presenter is active and the user is logged in, a pubsub refetch-token event
 * for the current channel reloads the manifest.
 */
package tv.twitch.android.feature.theatre.refactor

import android.os.Bundle
import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StaticDataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.ChannelNameOnlyFallbackStreamModel
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.manifest.ManifestModel
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.ads.pub.DSADialogStatusProvider
import tv.twitch.android.shared.analytics.theatre.FmpTracker
import tv.twitch.android.shared.analytics.theatre.PlayerOverlayTracker
import tv.twitch.android.shared.background.audio.BackgroundAudioPresenter
import tv.twitch.android.shared.chat.pub.chatroom.ChatRoomPubSubEvent
import tv.twitch.android.shared.chromecast.CastMediaController
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.player.PlayerDisplayType
import tv.twitch.android.shared.player.core.PlayerException
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.presenters.StreamPlayerPresenter
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate
import tv.twitch.android.shared.stream.preloader.ChannelMetadataProvider
import tv.twitch.android.shared.theatre.data.pub.PlayableTimeOffsetProvider
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.PlayerConfiguration
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreErrorModel
import tv.twitch.android.shared.theatre.data.pub.model.TheatrePlayerOverrideState
import tv.twitch.android.shared.theatre.data.pub.model.TheatreWatchEligibility
import tv.twitch.android.shared.theatre.data.pub.model.VideoQuality
import tv.twitch.android.shared.ui.gestures.RxTouchEvent
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.flow

/**
 * Fragment-scoped, so one instance and its state machine exist per fragment; playerPresenter,
 * streamPlayerTracker and backgroundAudioPresenter are handed to
 * registerInternalObjectForLifecycleEvents in init so they receive this presenter's lifecycle
 * events.
 */
@FragmentScoped
class RxStreamPlayerPresenter @Inject constructor(
    streamPlayerTracker: RxStreamPlayerTracker,
    val playerPresenter: StreamPlayerPresenter,
    private val backgroundAudioPresenter: BackgroundAudioPresenter,
    private val streamModelProvider: DataProvider<StreamModel>,
    private val channelNameOnlyFallbackStreamModelProvider: DataProvider<ChannelNameOnlyFallbackStreamModel>,
    private val streamModelUpdater: DataUpdater<StreamModel>,
    private val playerConfigurationProvider: DataProvider<PlayerConfiguration>,
    private val playerModeProvider: PlayerModeProvider,
    private val playerModeUpdater: DataUpdater<PlayerMode>,
    private val theatreRequestUpdater: DataUpdater<TheatreCoordinatorRequest>,
    private val theatreRequestProvider: DataProvider<TheatreCoordinatorRequest>,
    private val watchEligibilityProvider: DataProvider<TheatreWatchEligibility>,
    private val channelMetadataProvider: ChannelMetadataProvider,
    private val fmpTracker: FmpTracker,
    private val fmpTrackingIdFactory: FmpTrackingId.Factory,
    private val playerOverlayTracker: PlayerOverlayTracker,
    private val castMediaController: CastMediaController,
    private val accountManager: TwitchAccountManager,
    private val pubSubController: PubSubController,
    private val dsaDialogStatusProvider: DSADialogStatusProvider,
    private val theatrePlayerOverrideStateProvider: DataProvider<TheatrePlayerOverrideState>
) : RxPresenter<RxStreamPlayerPresenter.State, PlayerViewDelegate>() {

    // Holds the channel id of the latest stream model and stays null until the first model
    // arrives; it is read only by the refetch-token subscription to match pubsub events to the
    // current channel.
    private var channelId: Int? = null
    // Shared source of player states; forwardPlayerErrors, observeInitialPlayerState and
    // observePlayerStateChanges each subscribe to it separately and apply their own filtering.
    private val playerPresenterStateProvider: Flowable<PlayerPresenterState> = playerPresenter.playerStateObserver()
    // handleAction pushes each PlayCastMedia request here, and observePlayCastMediaWhenInCastMode
    // switchMaps over it, so a newer cast request replaces any cast attempt still in progress.
    private val castMediaObserver = StateObserver<Triple<StreamModel?, ManifestModel?, VideoQuality>>()
    // Exposes only successful manifest models from the player; error responses are filtered out by
    // ofType, so consumers never see a failed fetch here.
    val streamManifestProvider = StaticDataProvider(
        playerPresenter.manifestObservable
            .ofType(ManifestResponse.Success::class.java)
            .map { it.model }
            .flow()
    )

    // Reads the player's current segment offset on every access instead of caching a value.
    val playerOffsetProvider = object : PlayableTimeOffsetProvider {
        override val currentOffsetInSeconds: Long
            get() = playerPresenter.getCurrentSegmentOffsetInSeconds()
    }

    // Derived from PlayerMode by toPlayerType; createPlayAction chooses which play Action to emit
    // based on this value.
    enum class PlayerType {
        VIDEO,
        AUDIO,
        CAST,
        NO_PLAYER
    }

    data class State(
        val streamModel: StreamModel?,
        val manifestResponse: ManifestResponse?,
        val playerType: PlayerType,
        val playerDisplayType: PlayerDisplayType,
        val playerConfig: PlayerConfiguration,
        val isEligibleToWatch: Boolean,
        val isPlaying: Boolean,
        private val isActive: Boolean,
        val isInBackground: Boolean,
        val theatrePlayerOverrideState: TheatrePlayerOverrideState
    ) : PresenterState {
        /**
         * Playback starts only when both flags are true; both start as false in initialState, so
         * nothing plays until an eligibility event and an active event have each arrived. isActive
         * is private, so this method is the only way other code reads it.
         */
        fun isReadyToPlayStream() = isEligibleToWatch && isActive
    }

    // Inputs to the state machine; each one is reduced in processStateUpdate into a new State and
    // at most a few Actions.
    sealed class UpdateEvent : StateUpdateEvent {
        data class FallbackScenarioWithChannelNameStarted(val channelName: String) : UpdateEvent()
        data class StreamModelUpdated(val streamModel: StreamModel) : UpdateEvent()
        data class ManifestResponseUpdated(val manifestResponse: ManifestResponse) : UpdateEvent()
        data class WatchEligibilityChanged(val isEligibleToWatch: Boolean) : UpdateEvent()
        data class PlayerStateUpdated(val isPlaying: Boolean) : UpdateEvent()
        data class PlayerConfigurationUpdated(val config: PlayerConfiguration) : UpdateEvent()
        data class PlayerModeUpdated(val playerMode: PlayerMode) : UpdateEvent()
        data class TheatreOverrideStateChanged(val state: TheatrePlayerOverrideState) : UpdateEvent()
        data class ActiveStateChanged(val isActive: Boolean) : UpdateEvent()
        data class OnBackgroundAudioStatusChanged(val isInBackground: Boolean) : UpdateEvent()
        data class AudioBackgroundRequested(val extras: Bundle) : UpdateEvent()

        sealed class View : UpdateEvent() {
            data class PinchToZoom(val scaleFactor: Float) : View()
        }
    }

    // Side effects produced by processStateUpdate and executed by handleAction; State itself never
    // touches the player.
    sealed class Action : PresenterAction {
        data class InitializePlayer(val streamModel: StreamModel) : Action()
        data class InitializePlayerWithChannelNameOnly(val channelName: String) : Action()
        data class Play(val playerConfig: PlayerConfiguration) : Action()
        data class PlayAudioOnly(val audioOnlyName: String?) : Action()
        data class PlayCastMedia(
            val streamModel: StreamModel?,
            val manifest: ManifestModel?,
            val quality: VideoQuality
        ) : Action()
        data class ShowManifestFetchError(val error: ManifestResponse.Error) : Action()
        data class UpdatePlayerMode(val playerMode: PlayerMode) : Action()
        data class StartAudioBackground(
            val manifestResponse: ManifestResponse.Success,
            val streamModel: StreamModel,
            val audioOnlyName: String,
            val extras: Bundle
        ) : Action()
        object ReturnFromBackgroundAudio : Action()
        object Pause : Action()
        object Stop : Action()
        object TrackScaleToFill : Action()
    }

    // Starts as inactive, ineligible and not playing, with VIDEO type, aspect-ratio display and a
    // configuration whose quality is null.
    private val initialState = State(
        streamModel = null,
        manifestResponse = null,
        playerType = PlayerType.VIDEO,
        playerDisplayType = PlayerDisplayType.AspectRatio,
        playerConfig = PlayerConfiguration(VideoQuality(null), 1.0f, false),
        isEligibleToWatch = false,
        isPlaying = false,
        isActive = false,
        isInBackground = false,
        theatrePlayerOverrideState = TheatrePlayerOverrideState(false)
    )

    // processStateUpdate is the reducer and handleAction runs whatever Actions it returns.
    private val stateMachine = StateMachine(
        initialState,
        stateUpdater = ::processStateUpdate,
        actionHandler = ::handleAction
    )

    // The lifecycle objects and the state machine are registered before any observer subscribes
    // and starts pushing events into the machine.
    init {
        registerInternalObjectForLifecycleEvents(playerPresenter, streamPlayerTracker, backgroundAudioPresenter)
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        observeFallbackScenarioWithChannelNameOnly()
        observeStreamModelChanges()
        observeManifestResponseChanges()
        observeOnActiveState()
        observePlayerModeChanges()
        observePlayerConfigurationChanges()
        observeInitialPlayerState()
        observePlayerStateChanges()
        observeWatchEligibility()
        observeBackgroundAudioRequests()
        observePlayCastMediaWhenInCastMode()
        observeBackgroundAudioState()
        observePlayableContentChanges()
        forwardPlayerErrors()
    }

    // While a video ad is playing, AudioBackgroundRequested produces no StartAudioBackground
    // action.
    private fun canStartBackgroundAudioNotificationService() = !playerPresenter.getAdPlaybackMode().isVideoAdPlaying

    // Picks the play Action for the current player type. A manifest that is not a Success yields
    // null fields: AUDIO with an error manifest plays with a null audioOnlyName, and CAST sends a
    // null manifest model. NO_PLAYER maps to Stop.
    private fun createPlayAction(state: State): Action {
        return when (state.playerType) {
            PlayerType.VIDEO -> Action.Play(state.playerConfig)
            PlayerType.AUDIO -> Action.PlayAudioOnly((state.manifestResponse as? ManifestResponse.Success)?.model?.audioOnlyName)
            PlayerType.CAST -> Action.PlayCastMedia(state.streamModel, (state.manifestResponse as? ManifestResponse.Success)?.model, state.playerConfig.quality)
            PlayerType.NO_PLAYER -> Action.Stop
        }
    }

    // distinctUntilChanged keeps repeated identical states from pushing duplicate error requests.
    // An Error is shown with the unexpected flag set and a message from toErrorMessage; Finished
    // shows the broadcast-ended text with the flag cleared.
    private fun forwardPlayerErrors() {
        directSubscribe(playerPresenterStateProvider.distinctUntilChanged()) {
            when (it) {
                is PlayerPresenterState.Error -> theatreRequestUpdater.pushUpdate(
                    TheatreCoordinatorRequest.ShowTheatreError(
                        TheatreErrorModel(true, toErrorMessage(it))
                    )
                )
                is PlayerPresenterState.Finished -> theatreRequestUpdater.pushUpdate(
                    TheatreCoordinatorRequest.ShowTheatreError(
                        TheatreErrorModel(false, StringResource.fromStringId(R.string.broadcast_ended_text))
                    )
                )
                // All other states are ignored; because the when is exhaustive, any new
                // PlayerPresenterState must be listed here.
                PlayerPresenterState.FirstPlay,
                PlayerPresenterState.Loading,
                PlayerPresenterState.Paused,
                PlayerPresenterState.Playing,
                PlayerPresenterState.Stopped,
                PlayerPresenterState.Unloaded -> Unit
            }
        }
    }

    // Executes one Action from the state machine; every branch ends in a call on a collaborator or
    // a pushed update, and none changes State directly.
    internal fun handleAction(action: Action) {
        when (action) {
            is Action.InitializePlayerWithChannelNameOnly -> playerPresenter.initializeWithStreamModel(
                StreamModel(channel = ChannelModel(name = action.channelName))
            )
            is Action.InitializePlayer -> {
                // Metadata is requested right after initialization; the enriched model returns
                // through streamModelUpdater, and the reducer re-initializes the player only if
                // its id differs from the stored one.
                playerPresenter.initializeWithStreamModel(action.streamModel)
                requestMetadata(action.streamModel)
            }
            is Action.Play -> {
                // Audio-only mode is turned off before playing, since the previous play may have
                // been audio-only.
                playerPresenter.setAudioOnlyMode(false)
                playerPresenter.setCcEnabled(action.playerConfig.isCcEnabled)
                playerPresenter.play(action.playerConfig.quality.qualityString)
            }
            is Action.PlayAudioOnly -> {
                // audioOnlyName can be null when the manifest was not a Success; it is passed to
                // play unchanged.
                playerPresenter.setAudioOnlyMode(true)
                playerPresenter.play(action.audioOnlyName)
            }
            is Action.ShowManifestFetchError -> theatreRequestUpdater.pushUpdate(
                TheatreCoordinatorRequest.ShowTheatreError(
                    TheatreErrorModel(action.error.error.isUnexpectedError, StringResource.fromStringId(action.error.error.errorString))
                )
            )
            is Action.UpdatePlayerMode -> {
                // Picture-in-picture maps to the PIP request type, and every other mode maps to
                // NORMAL.
                playerPresenter.onPlayerModeChanged(action.playerMode)
                playerPresenter.setPlayerType(if (action.playerMode == PlayerMode.PICTURE_IN_PICTURE) VideoRequestPlayerType.PIP else VideoRequestPlayerType.NORMAL)
            }
            is Action.ReturnFromBackgroundAudio -> backgroundAudioPresenter.onForegroundResumed()
            is Action.Stop -> playerPresenter.stop()
            is Action.Pause -> playerPresenter.pause()
            is Action.PlayCastMedia -> {
                // The cast request is recorded first and the local player is then stopped; the
                // cast itself is started by the observePlayCastMediaWhenInCastMode subscription.
                castMediaObserver.pushState(Triple(action.streamModel, action.manifest, action.quality))
                playerPresenter.stop()
            }
            is Action.TrackScaleToFill -> playerOverlayTracker.trackScaleToFill()
            is Action.StartAudioBackground -> backgroundAudioPresenter.maybeStartBackgroundAudioForLive(
                Single.just<ManifestResponse>(action.manifestResponse).toObservable(),
                action.streamModel.channel,
                action.streamModel,
                action.extras,
                playerPresenter.playerTracker.playbackSessionId
            )
        }
    }

    // Forwards only BackgroundAudioRequested theatre requests, together with their extras bundle,
    // to the state machine.
    private fun observeBackgroundAudioRequests() = directSubscribe(
        theatreRequestProvider.dataObserver()
            .ofType(TheatreCoordinatorRequest.BackgroundAudioRequested::class.java)
    ) {
        stateMachine.pushEvent(UpdateEvent.AudioBackgroundRequested(it.extras))
    }

    // Keeps State.isInBackground in step with the background audio presenter; ActiveStateChanged
    // reads that flag to choose ReturnFromBackgroundAudio.
    private fun observeBackgroundAudioState() = directSubscribe(
        backgroundAudioPresenter.isInBackgroundAudio()
    ) {
        stateMachine.pushEvent(UpdateEvent.OnBackgroundAudioStatusChanged(it))
    }

    // A fallback model carrying only a channel name starts the player from that name through
    // InitializePlayerWithChannelNameOnly.
    private fun observeFallbackScenarioWithChannelNameOnly() = directSubscribe(
        channelNameOnlyFallbackStreamModelProvider.dataObserver()
    ) {
        stateMachine.pushEvent(UpdateEvent.FallbackScenarioWithChannelNameStarted(it.channelName))
    }

    // switchMap pairs each player state with every stream model emitted until the next player
    // state, so the time-to-video timer for that stream is stopped on FirstPlay and cancelled on
    // Error or Finished.
    private fun observeInitialPlayerState() = directSubscribe(
        playerPresenterStateProvider.switchMap { playerState -> streamModelProvider.dataObserver().map { playerState to it } }
    ) { (state, streamModel) ->
        if (state == PlayerPresenterState.FirstPlay) {
            fmpTracker.stopTimeToVideoTimer(fmpTrackingIdFactory.fromPlayable(streamModel))
        } else if (state is PlayerPresenterState.Error || state is PlayerPresenterState.Finished) {
            fmpTracker.cancelTimeToVideoTimer(fmpTrackingIdFactory.fromPlayable(streamModel))
        }
    }

    // Every manifest response, success or error, reaches the reducer, which decides between
    // showing an error, stopping and playing.
    private fun observeManifestResponseChanges() = directSubscribe(
        playerPresenter.manifestObservable
    ) {
        stateMachine.pushEvent(UpdateEvent.ManifestResponseUpdated(it))
    }

    // Active and inactive transitions drive ActiveStateChanged, which can start playback or return
    // from background audio.
    private fun observeOnActiveState() = directSubscribe(
        onActiveObserver()
            .map { UpdateEvent.ActiveStateChanged(it) }
    ) { stateMachine.pushEvent(it) }

    // maybePlayCastMedia emits whether casting can proceed; a false result pushes VIDEO_AND_CHAT
    // through playerModeUpdater. All the work happens in doOnNext, so the subscriber body is
    // empty.
    private fun observePlayCastMediaWhenInCastMode() = directSubscribe(
        castMediaObserver.stateObserver()
            .switchMap { (streamModel, manifest, quality) ->
                castMediaController.maybePlayCastMedia(streamModel, manifest, quality.qualityString)
            }
            .doOnNext { canPlayCastMedia ->
                // Fall back to the regular player when casting is not possible
                if (!canPlayCastMedia) {
                    // Push VIDEO_AND_CHAT so playback falls back to the regular video player.
                    playerModeUpdater.pushUpdate(PlayerMode.VIDEO_AND_CHAT)
                }
            }
    ) {}

    // Only changes in the override state are forwarded; the reducer pauses or resumes playback on
    // them.
    private fun observePlayableContentChanges() {
        directSubscribe(
            theatrePlayerOverrideStateProvider.dataObserver().distinctUntilChanged()
        ) { state ->
            stateMachine.pushEvent(UpdateEvent.TheatreOverrideStateChanged(state))
        }
    }

    // Only distinct configurations are forwarded, so pushing the same configuration again never
    // restarts playback.
    private fun observePlayerConfigurationChanges() = directSubscribe(
        playerConfigurationProvider.dataObserver().distinctUntilChanged()
    ) {
        stateMachine.pushEvent(UpdateEvent.PlayerConfigurationUpdated(it))
    }

    // Distinct player modes are forwarded; the reducer maps each one to a PlayerType.
    private fun observePlayerModeChanges() = directSubscribe(
        playerModeProvider.playerModeObserver().distinctUntilChanged()
    ) {
        stateMachine.pushEvent(UpdateEvent.PlayerModeUpdated(it))
    }

    // Collapses player states into a playing flag: only Playing gives true, and Paused, Loading,
    // Stopped and the rest all give false.
    private fun observePlayerStateChanges() = directSubscribe(
        playerPresenterStateProvider.map { it == PlayerPresenterState.Playing }.distinctUntilChanged()
    ) {
        stateMachine.pushEvent(UpdateEvent.PlayerStateUpdated(it))
    }

    // The event is pushed before channelId is updated, and the refetch-token filter reads
    // channelId afterwards.
    private fun observeStreamModelChanges() = directSubscribe(
        streamModelProvider.dataObserver(),
    ) {
        stateMachine.pushEvent(UpdateEvent.StreamModelUpdated(it))
        channelId = it.channelId
    }

    // Subscribed on each attach and disposed on view detach, so a re-attached view gets a fresh
    // pinch subscription.
    private fun observeViewEvents(delegate: PlayerViewDelegate) = directSubscribe(
        delegate.userEventsObserver().ofType(RxTouchEvent.Pinch::class.java),
        DisposeOn.VIEW_DETACHED
    ) {
        stateMachine.pushEvent(UpdateEvent.View.PinchToZoom(it.scaleFactor))
    }

    // withLatestFrom pairs each eligibility value with the latest State and drops eligibility
    // values emitted before the state observer has emitted. A sub-only restriction depends on the
    // current manifest, and age gating always blocks.
    private fun observeWatchEligibility() = directSubscribe(
        watchEligibilityProvider.dataObserver()
            .withLatestFrom(stateObserver()
            ) { eligibility, state -> eligibility to state }
    ) { (eligibility, state) ->
        val isEligible = when (eligibility) {
            TheatreWatchEligibility.NoRestrictions -> true
            is TheatreWatchEligibility.Restricted.AgeGating -> false
            is TheatreWatchEligibility.Restricted.SubOnly -> canPreviewSubOnly(state.manifestResponse)
        }
        stateMachine.pushEvent(UpdateEvent.WatchEligibilityChanged(isEligible))
    }

    // Pure reducer over State, except that it reads dsaDialogStatusProvider and the ad playback
    // mode. Each branch returns the copied State plus zero, one or two Actions.
    internal fun processStateUpdate(state: State, event: UpdateEvent): StateAndAction<State, Action> {
        return when (event) {
            is UpdateEvent.StreamModelUpdated -> state.copy(streamModel = event.streamModel) +
                if (state.streamModel?.id != event.streamModel.id) Action.InitializePlayer(event.streamModel) else null
            is UpdateEvent.FallbackScenarioWithChannelNameStarted -> state + Action.InitializePlayerWithChannelNameOnly(event.channelName)
            is UpdateEvent.ManifestResponseUpdated -> {
                // Checked against the stream model from before this update, together with the new
                // manifest response.
                val subOnlyPreviewExpired = isSubOnlyPreviewExpired(state.streamModel, event.manifestResponse)
                // A manifest update can only clear eligibility, never grant it; eligibility is
                // granted only by WatchEligibilityChanged.
                val newState = state.copy(
                    manifestResponse = event.manifestResponse,
                    isEligibleToWatch = state.isEligibleToWatch && !subOnlyPreviewExpired
                )
                when {
                    // A fetch error always shows the error, but it stops the player only if it was
                    // playing.
                    event.manifestResponse is ManifestResponse.Error -> newState + listOfNotNull(
                        Action.ShowManifestFetchError(event.manifestResponse),
                        Action.Stop.takeIf { state.isPlaying }
                    )
                    // An expired sub-only preview stops playback even if the stream was otherwise
                    // ready.
                    subOnlyPreviewExpired -> newState + Action.Stop
                    else -> newState + if (newState.isReadyToPlayStream()) createPlayAction(newState) else null
                }
            }
            is UpdateEvent.PlayerConfigurationUpdated -> {
                // The new configuration is always stored.
                val newState = state.copy(playerConfig = event.config)
                // Playback restarts only for a VIDEO player that is ready and already playing. For
                // example, a quality change while paused is only stored, and applies at the next
                // play.
                newState + if (newState.isReadyToPlayStream() && newState.playerConfig != state.playerConfig && newState.isPlaying && newState.playerType == PlayerType.VIDEO) {
                    createPlayAction(newState)
                } else null
            }
            is UpdateEvent.PlayerModeUpdated -> {
                // Mode is stored as a coarse PlayerType, so MINIMIZED after VIDEO_AND_CHAT counts
                // as no type change.
                val newState = state.copy(playerType = event.playerMode.toPlayerType())
                // UpdatePlayerMode is always emitted. A play action also follows when a ready
                // stream changes type, when AUDIO switches to VIDEO whether or not the stream is
                // ready, and on every CAST mode update, even a repeated one.
                newState + listOfNotNull(
                    Action.UpdatePlayerMode(event.playerMode),
                    if ((newState.isReadyToPlayStream() && newState.playerType != state.playerType) ||
                        state.playerType == PlayerType.AUDIO && newState.playerType == PlayerType.VIDEO ||
                        (newState.playerType == PlayerType.CAST)
                    ) {
                        createPlayAction(newState)
                    } else null
                )
            }
            is UpdateEvent.TheatreOverrideStateChanged -> {
                // A forced pause pauses any non-cast player. Releasing it replays only a ready,
                // non-cast stream, so the cast session is left untouched both ways.
                state.copy(theatrePlayerOverrideState = event.state).let { newState ->
                    newState + if (event.state.forcePausePlayer) {
                        Action.Pause.takeUnless { newState.playerType == PlayerType.CAST }
                    } else {
                        createPlayAction(newState).takeIf { newState.isReadyToPlayStream() && newState.playerType != PlayerType.CAST }
                    }
                }
            }
            is UpdateEvent.PlayerStateUpdated -> state.copy(isPlaying = event.isPlaying).noAction()
            is UpdateEvent.WatchEligibilityChanged -> {
                // Eligible and active gives a play action. Eligible but inactive gives no action,
                // because takeUnless returns null. Ineligible gives Stop.
                val newState = state.copy(isEligibleToWatch = event.isEligibleToWatch)
                newState + if (newState.isReadyToPlayStream()) createPlayAction(newState) else Action.Stop.takeUnless { newState.isEligibleToWatch }
            }
            is UpdateEvent.ActiveStateChanged -> {
                // Activation does nothing while the DSA dialog is showing or the stream is not
                // ready. Otherwise it returns from background audio if that is on, stays paused
                // under a forced pause, and in every other case plays by type.
                val newState = state.copy(isActive = event.isActive)
                newState + if (newState.isReadyToPlayStream() && !dsaDialogStatusProvider.isDSADialogActive()) {
                    when {
                        newState.isInBackground -> Action.ReturnFromBackgroundAudio
                        newState.theatrePlayerOverrideState.forcePausePlayer -> null
                        else -> createPlayAction(newState)
                    }
                } else null
            }
            is UpdateEvent.View.PinchToZoom -> {
                // Pinch changes the display type only for the VIDEO player. For example, scale 1.3
                // gives ForceCrop and 0.8 gives AspectRatio.
                val newState = if (state.playerType == PlayerType.VIDEO) {
                    state.copy(
                        playerDisplayType = when {
                            event.scaleFactor > 1f -> PlayerDisplayType.ForceCrop
                            else -> PlayerDisplayType.AspectRatio
                        }
                    )
                } else state
                when {
                    // Scale-to-fill is tracked only on the transition into ForceCrop, so repeated
                    // zoom-in pinches are tracked once.
                    newState.playerDisplayType == PlayerDisplayType.ForceCrop && state.playerDisplayType != newState.playerDisplayType ->
                        newState + Action.TrackScaleToFill
                    else -> newState.noAction()
                }
            }
            is UpdateEvent.OnBackgroundAudioStatusChanged -> state.copy(isInBackground = event.isInBackground).noAction()
            is UpdateEvent.AudioBackgroundRequested -> state +
            NullableUtils.ifNotNull(
                state.streamModel,
                (state.manifestResponse as? ManifestResponse.Success)?.model?.audioOnlyName,
                state.manifestResponse as? ManifestResponse.Success
            ) { streamModel, audioOnlyName, manifest ->
                if (canStartBackgroundAudioNotificationService()) {
                    // Emitted only when the stream model, the success manifest and its audio-only
                    // name are all non-null and no video ad is playing; otherwise the request
                    // produces no action.
                    Action.StartAudioBackground(
                        manifestResponse = manifest,
                        audioOnlyName = audioOnlyName,
                        extras = event.extras,
                        streamModel = streamModel
                    )
                } else null
            }
        }
    }

    // The view is updated only when the view instance or the display type changes, and it receives
    // nothing from State except the display type.
    private fun renderViewOnStateChange() = directSubscribe(
        viewAndStateObserver()
            .map { it.view to it.state.playerDisplayType }
            .distinctUntilChanged()
    ) { (view, displayType) ->
        view.playerDisplayType = displayType
    }

    // Subscribed once per InitializePlayer. When the enriched model arrives, the
    // product-requirements timer is stopped and the model is pushed back into the stream model
    // flow.
    private fun requestMetadata(model: StreamModel) = directSubscribe(
        channelMetadataProvider.updateModelWithMetadata(model, fmpTrackingIdFactory.fromPlayable(model))
    ) {
        fmpTracker.stopProductRequirementsTimer(fmpTrackingIdFactory.fromPlayable(it))
        streamModelUpdater.pushUpdate(it)
    }

    // Subscribed on each onActive for logged-in users only and disposed when inactive; the topic
    // is the user's own chat-room notifications.
    private fun subscribeToRefetchVideoToken() {
        if (accountManager.isLoggedIn) {
            directSubscribe(
                pubSubController.subscribeToTopic(
                    PubSubTopic.CHAT_ROOM_NOTIFICATIONS.forUserId(accountManager.userId),
                    ChatRoomPubSubEvent::class.java
                ).ofType(ChatRoomPubSubEvent.RefetchVideoTokenType::class.java),
                DisposeOn.INACTIVE
            ) {
                // Events for other channels are ignored; a matching one hides the current error,
                // drops the cached manifest and fetches a new one.
                if (channelId == it.container.channelId) {
                    theatreRequestUpdater.pushUpdate(TheatreCoordinatorRequest.HideTheatreError)
                    playerPresenter.invalidateManifest()
                    playerPresenter.fetchNewManifest(true)
                }
            }
        }
    }

    // Network errors map to the tap-to-retry text. An IVS player exception whose message contains
    // "widevine", ignoring case, maps to the DRM text. Everything else, including an IVS message
    // without that word, falls back to unexpected_error.
    private fun toErrorMessage(e: PlayerPresenterState.Error) = StringResource.fromStringId(
        when (e.exception) {
            is PlayerException.Network -> R.string.network_error_tap_to_retry
            is com.amazonaws.ivs.player.PlayerException -> {
                (e.exception as? com.amazonaws.ivs.player.PlayerException)?.errorMessage?.takeIf { it.contains("widevine", true) }?.let { R.string.usher_drm_generic }
            }
            else -> null
        } ?: R.string.unexpected_error
    )

    // Exhaustive mapping of PlayerMode to PlayerType; both chat-only modes have no player, which
    // createPlayAction turns into Stop.
    private fun PlayerMode.toPlayerType() = when(this) {
        PlayerMode.VIDEO_AND_CHAT,
        PlayerMode.MINIMIZED,
        PlayerMode.PICTURE_IN_PICTURE -> PlayerType.VIDEO
        PlayerMode.AUDIO_AND_CHAT,
        PlayerMode.MINIMIZED_AUDIO_ONLY -> PlayerType.AUDIO
        PlayerMode.CHROMECAST -> PlayerType.CAST
        PlayerMode.MINIMIZED_CHAT_ONLY,
        PlayerMode.CHAT_ONLY -> PlayerType.NO_PLAYER
    }

    // The refetch-token subscription is made here, not in init, because it is disposed on each
    // inactive transition.
    override fun onActive() {
        super.onActive()

        subscribeToRefetchVideoToken()
    }

    // Pinch events are observed only after the player presenter has the view delegate.
    override fun attach(viewDelegate: PlayerViewDelegate) {
        super.attach(viewDelegate)

        playerPresenter.attachViewDelegate(viewDelegate)

        observeViewEvents(viewDelegate)
    }
}
