/*
 * Decides when a custom picture-in-picture window may start, and starts it when asked. Five
 * streams (player mode, selected quality, stream, channel and the interruptive-ad flag) each push
 * an update event into one state machine. processStateUpdate folds those events into either
 * InvalidState, which holds partial data, or Ready, which holds all of it. A request from
 * maybeEnterPipMode is ignored while the state is invalid. In Ready it emits StartCustomPip, which
 * handleAction turns into a player-mode push, a service start and an impression event.
 */
package tv.twitch.android.shared.pip

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.activities.permissions.PermissionHelperWrapper
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.feature.pictureinpicture.pub.PictureInPictureServiceStarter
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.pip.tracker.PictureInPictureTracker
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.PlayerConfiguration
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest
import tv.twitch.android.shared.theatre.data.pub.model.VideoQuality
import tv.twitch.android.util.NullableUtils

class RxCustomPipPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val customPipServiceStarter: PictureInPictureServiceStarter,
    private val theatreAdsStateProvider: TheatreAdsStateProvider,
    private val theatreCoordinatorRequestUpdater: DataUpdater<TheatreCoordinatorRequest>,
    private val playerConfigurationProvider: DataProvider<PlayerConfiguration>,
    private val streamModelProvider: DataProvider<StreamModel>,
    @Named("streamChannelProvider") private val channelModelProvider: DataProvider<ChannelModel>,
    private val playerModeProvider: PlayerModeProvider,
    private val playerModeUpdater: DataUpdater<PlayerMode>,
    private val pipTracker: PictureInPictureTracker
) : RxPresenter<RxCustomPipPresenter.State, BaseViewDelegate>(),
    PipPresenter {

    /**
     * Used only by maybeEnterPipMode, to check whether the overlay permission must be requested
     * and to request it.
     */
    private val permissionWrapper = PermissionHelperWrapper(activity)

    /**
     * Starts invalid in VIDEO_AND_CHAT mode with no data and no ad. Reaching Ready therefore needs
     * quality, stream and channel events, with no ad running, before any PiP request can succeed.
     */
    private val stateMachine: StateMachine<State, StateUpdate, Action> = StateMachine(
        initialState = State.InvalidState(
            playerMode = PlayerMode.VIDEO_AND_CHAT,
            quality = null,
            streamModel = null,
            channelModel = null,
            isAdActive = false
        ),
        stateUpdater = ::processStateUpdate
    )

    init {
        // Every observer below feeds the same state machine, so events from all sources are
        // reduced one at a time through processStateUpdate.
        registerStateMachine(stateMachine)

        // Routes the actions produced by the reducer (only StartCustomPip exists) to handleAction,
        // which causes the side effects.
        observeStateMachineActions(stateMachine)
        observePlayerModeUpdates(stateMachine)
        observeSelectedQualityUpdates(stateMachine)
        observeStreamModelUpdates(stateMachine)
        observeChannelModelUpdates(stateMachine)
        observeAdStateUpdatesUpdates(stateMachine)
    }

    private fun observeAdStateUpdatesUpdates(stateMachine: StateMachine<State, StateUpdate, Action>) {
        theatreAdsStateProvider.isInterruptiveAdActive()
            .directSubscribe {
                stateMachine.pushEvent(StateUpdate.InterruptiveAdStateChanged(it))
            }
    }

    private fun observeChannelModelUpdates(stateMachine: StateMachine<State, StateUpdate, Action>) {
        channelModelProvider.dataObserver()
            .directSubscribe {
                stateMachine.pushEvent(StateUpdate.ChannelModelUpdated(it))
            }
    }

    private fun observePlayerModeUpdates(stateMachine: StateMachine<State, StateUpdate, Action>) {
        playerModeProvider.playerModeObserver()
            .directSubscribe {
                stateMachine.pushEvent(StateUpdate.PlayerModeUpdated(it))
            }
    }

    private fun observeSelectedQualityUpdates(stateMachine: StateMachine<State, StateUpdate, Action>) {
        // Other fields of PlayerConfiguration are dropped here. Because of distinctUntilChanged, a
        // configuration change that keeps the same quality pushes no event.
        playerConfigurationProvider.dataObserver()
            .map { it.quality }
            .distinctUntilChanged()
            .directSubscribe {
                stateMachine.pushEvent(StateUpdate.SelectedQualityUpdated(it))
            }
    }

    private fun observeStateMachineActions(stateMachine: StateMachine<State, StateUpdate, Action>) {
        stateMachine.observeActions().directSubscribe { action ->
            handleAction(action)
        }
    }

    private fun observeStreamModelUpdates(stateMachine: StateMachine<State, StateUpdate, Action>) {
        streamModelProvider.dataObserver()
            .directSubscribe {
                stateMachine.pushEvent(StateUpdate.StreamModelUpdated(it))
            }
    }

    /**
     * Pure reducer with no side effects; only the PipRequested branch in Ready returns an action.
     * In InvalidState, each data update is stored and the readiness check runs again. In Ready,
     * data updates are stored, while a mode change or an ad start drops the state back to invalid.
     */
    internal fun processStateUpdate(
        state: RxCustomPipPresenter.State,
        stateUpdate: RxCustomPipPresenter.StateUpdate
    ): StateAndAction<State, Action> = when (state) {
        is State.InvalidState -> {
            when (stateUpdate) {
                is StateUpdate.SelectedQualityUpdated -> {
                    state
                        .copy(quality = stateUpdate.quality)
                        .maybeConvertToReadyState()
                        .noAction()
                }
                is StateUpdate.StreamModelUpdated -> {
                    state
                        .copy(streamModel = stateUpdate.streamModel)
                        .maybeConvertToReadyState()
                        .noAction()
                }
                is StateUpdate.ChannelModelUpdated -> {
                    state
                        .copy(channelModel = stateUpdate.channelModel)
                        .maybeConvertToReadyState()
                        .noAction()
                }
                is StateUpdate.InterruptiveAdStateChanged -> {
                    state
                        .copy(isAdActive = stateUpdate.isAdActive)
                        .maybeConvertToReadyState()
                        .noAction()
                }
                is StateUpdate.PlayerModeUpdated -> {
                    state
                        .copy(playerMode = stateUpdate.playerMode)
                        .maybeConvertToReadyState()
                        .noAction()
                }
                // The request is dropped, not queued, so a request made before the data arrives
                // has no effect once Ready is reached.
                StateUpdate.PipRequested -> {
                    state.noAction()
                }
            }
        }
        is State.Ready -> {
            when (stateUpdate) {
                is StateUpdate.SelectedQualityUpdated -> {
                    state
                        .copy(quality = stateUpdate.quality)
                        .noAction()
                }
                is StateUpdate.StreamModelUpdated -> {
                    state
                        .copy(streamModel = stateUpdate.streamModel)
                        .noAction()
                }
                is StateUpdate.ChannelModelUpdated -> {
                    state
                        .copy(channelModel = stateUpdate.channelModel)
                        .noAction()
                }
                is StateUpdate.PlayerModeUpdated -> {
                    // For example, PICTURE_IN_PICTURE arriving from playerModeProvider gives
                    // InvalidState(PICTURE_IN_PICTURE, ...), so further requests are ignored until
                    // VIDEO_AND_CHAT comes back. Because the data is kept, that later event
                    // returns the state straight to Ready.
                    if (stateUpdate.playerMode != PlayerMode.VIDEO_AND_CHAT) {
                        state.toInvalidState(stateUpdate.playerMode)
                    } else {
                        state
                    }.noAction()
                }
                is StateUpdate.InterruptiveAdStateChanged -> {
                    // An ad start keeps the mode VIDEO_AND_CHAT but marks the ad as active, so
                    // maybeConvertToReadyState stays invalid until a false event arrives. An ad
                    // ending while already Ready changes nothing.
                    if (stateUpdate.isAdActive) {
                        state
                            .toInvalidState(PlayerMode.VIDEO_AND_CHAT)
                            .copy(isAdActive = stateUpdate.isAdActive)
                    } else {
                        state
                    }.noAction()
                }
                StateUpdate.PipRequested -> {
                    // The values come from Ready, so they are non-null by construction.
                    state + Action.StartCustomPip(
                        quality = state.quality,
                        streamModel = state.streamModel,
                        channelModel = state.channelModel
                    )
                }
            }
        }
    }

    /**
     * InvalidState keeps nullable data so that each value can arrive in any order. Ready exists
     * only when all three values are present.
     */
    sealed class State : PresenterState {
        data class InvalidState(
            val playerMode: PlayerMode,
            val quality: VideoQuality?,
            val streamModel: StreamModel?,
            val channelModel: ChannelModel?,
            val isAdActive: Boolean
        ) : State()

        /**
         * isAdActive here is always false, because maybeConvertToReadyState builds Ready only when
         * no ad is active, and an ad start leaves Ready.
         */
        data class Ready(
            val quality: VideoQuality,
            val streamModel: StreamModel,
            val channelModel: ChannelModel,
            val isAdActive: Boolean
        ) : State()
    }

    sealed class StateUpdate : StateUpdateEvent {
        data class PlayerModeUpdated(val playerMode: PlayerMode) : StateUpdate()
        data class SelectedQualityUpdated(val quality: VideoQuality) : StateUpdate()
        data class StreamModelUpdated(val streamModel: StreamModel) : StateUpdate()
        data class ChannelModelUpdated(val channelModel: ChannelModel) : StateUpdate()
        data class InterruptiveAdStateChanged(val isAdActive: Boolean) : StateUpdate()
        /**
         * Carries no data; it is pushed only by maybeEnterPipMode once the overlay permission is
         * not needed.
         */
        object PipRequested : StateUpdate()
    }

    sealed class Action : PresenterAction {
        data class StartCustomPip(
            val quality: VideoQuality,
            val streamModel: StreamModel,
            val channelModel: ChannelModel
        ) : Action()
    }

    private fun handleAction(action: Action) {
        when (action) {
            is Action.StartCustomPip -> startCustomPip(
                quality = action.quality,
                streamModel = action.streamModel,
                channelModel = action.channelModel
            )
        }
    }
    /**
     * The player mode is switched to PICTURE_IN_PICTURE before the service starts. The impression
     * is tracked after the start call.
     */
    private fun startCustomPip(
        quality: VideoQuality,
        streamModel: StreamModel,
        channelModel: ChannelModel
    ) {
        playerModeUpdater.pushUpdate(PlayerMode.PICTURE_IN_PICTURE)
        // When the quality has no qualityString, the source name falls back to "auto".
        customPipServiceStarter.start(
            activity = activity,
            sourceName = quality.qualityString ?: "auto",
            channel = channelModel,
            stream = streamModel
        )
        pipTracker.trackPipImpression()
    }

    /**
     * Converts to Ready only when no ad is active, the mode is VIDEO_AND_CHAT, and quality, stream
     * and channel are all non-null. For example, with quality and stream known but channel null,
     * the result stays invalid (ifNotNull yields null, so the elvis returns this). The next
     * ChannelModelUpdated then produces Ready.
     */
    private fun State.InvalidState.maybeConvertToReadyState(): State =
        if (isAdActive || playerMode != PlayerMode.VIDEO_AND_CHAT) {
            this
        } else {
            NullableUtils.ifNotNull(
                quality,
                streamModel,
                channelModel
            ) { quality, streamModel, channelModel ->
                State.Ready(
                    quality = quality,
                    streamModel = streamModel,
                    channelModel = channelModel,
                    isAdActive = isAdActive
                )
            } ?: this
        }

    /**
     * Keeps all the data, so only a mode or ad event is needed to become Ready again.
     */
    private fun State.Ready.toInvalidState(playerMode: PlayerMode): State.InvalidState = State.InvalidState(
        playerMode = playerMode,
        quality = quality,
        streamModel = streamModel,
        channelModel = channelModel,
        isAdActive = isAdActive
    )

    override fun attachViewContainer(viewDelegate: PlayerViewDelegate) {
    }

    override fun maybeEnterPipMode() {
        // Hiding the bottom sheet is pushed first and happens whether or not PiP goes ahead.
        theatreCoordinatorRequestUpdater.pushUpdate(TheatreCoordinatorRequest.HideBottomSheetRequested)
        // When the permission must be requested, no PipRequested event is sent. Nothing here sends
        // it again after the permission dialog, so a new call is needed.
        if (permissionWrapper.shouldRequestOverlayPermission()) {
            permissionWrapper.requestDrawOverlayPermission()
        } else {
            stateMachine.pushEvent(StateUpdate.PipRequested)
        }
    }

    override fun onPipStateChanged(isPictureInPicture: Boolean) {
        // Maps the system PiP flag onto the player mode. If that mode reaches playerModeProvider,
        // leaving PiP (false) pushes VIDEO_AND_CHAT, which lets the state machine become Ready
        // again.
        playerModeUpdater.pushUpdate(if (isPictureInPicture) PlayerMode.PICTURE_IN_PICTURE else PlayerMode.VIDEO_AND_CHAT)
    }
}
