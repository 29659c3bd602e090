/*
 * Keeps two metadata views around the theatre player in step: an extended player metadata view and
 * an optional sticky metadata view, with one shown and the other hidden. Channel metadata
 * visibility from the theatre view state drives a state machine between PlayerMetadata and
 * StickyMetadata, and the state subscription in init calls show and hide on the sub-presenters. A
 * combined layout state from five sources is pushed as an event that re-lays out both presenters
 * without changing state. On each attach, orientation decides which container each sub-presenter
 * renders into, and video and channel data are bound to the player presenter whenever either
 * source emits.
 */
package tv.twitch.android.feature.theatre.metadata

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.models.MetadataLayoutState
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.gueststar.GuestStarMetadataBarPresenter
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState

class MetadataCoordinatorPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val playerMetadataPresenter: ExtendedPlayerMetadataPresenter,
    private val stickyMetadataPresenter: StickyMetadataPresenter?,
    private val experience: Experience,
    private val theatreAdsStateProvider: TheatreAdsStateProvider,
    private val guestStarMetadataBarPresenter: GuestStarMetadataBarPresenter,
    private val videoMetadataModelProvider: DataProvider<VideoMetadataModel>,
    @Named("streamChannelProvider")
    private val channelModelProvider: DataProvider<ChannelModel>,
    private val theatreViewProvider: DataProvider<TheatreViewState>,
    private val playerModeProvider: PlayerModeProvider
) : RxPresenter<MetadataCoordinatorPresenter.State, MetadataCoordinatorViewDelegate>() {

    /**
     * Starts in Loading. MetadataModelUpdated keeps the current state and only emits a layout
     * action. PlayerMetadataVisibilityRequested replaces the state and emits no action.
     */
    private val stateMachine = StateMachine<State, UpdateEvent, Action>(
        initialState = State.Loading,
        actionHandler = {
            when (it) {
                is Action.UpdateMetadataModel -> {
                    // Both presenters receive the same layout state, whichever one is currently
                    // shown.
                    playerMetadataPresenter?.layoutPlayerMetadataForState(it.metadataModel)
                    stickyMetadataPresenter?.layoutMetadataForState(it.metadataModel)
                }
            }
        },
        stateUpdater = { currentState, event ->
            when (event) {
                is UpdateEvent.MetadataModelUpdated -> currentState + Action.UpdateMetadataModel(
                    event.metadataModel
                )
                is UpdateEvent.PlayerMetadataVisibilityRequested -> {
                    // For example, a request with false moves any state, Loading included, to
                    // StickyMetadata. The resulting show and hide calls come from the state
                    // subscription in init, not from an action.
                    if (event.isPlayerMetadataVisible) {
                        State.PlayerMetadata
                    } else {
                        State.StickyMetadata
                    }.noAction()
                }
            }
        }
    )

    /**
     * The state machine is registered before the observers that push events into it are set up.
     */
    init {
        registerStateMachine(stateMachine)
        playerMetadataPresenter?.let { registerSubPresenterForLifecycleEvents(it) }
        stickyMetadataPresenter?.let { registerSubPresenterForLifecycleEvents(it) }
        observeStreamAndChatChanges()
        observeDataForMetadataStateUpdates()
        observeGlobalOverlayVisibilityChanges()

        directSubscribe(stateObserver()) {
            when (it) {
                // In Loading neither sub-presenter is shown or hidden, so both keep their current
                // visibility until the first visibility request arrives.
                State.Loading -> Unit
                State.PlayerMetadata -> {
                    playerMetadataPresenter?.show()
                    stickyMetadataPresenter?.hide()
                }
                State.StickyMetadata -> {
                    playerMetadataPresenter?.hide()
                    stickyMetadataPresenter?.show()
                }
            }
        }
    }

    /**
     * startWith emits the current orientation at once, so a container is registered as soon as the
     * view attaches. distinctUntilChanged skips configuration changes that keep the orientation.
     * The subscription ends on view detach and is created again by the next attach.
     */
    private fun observeContainerForExtendedMetadata(viewDelegate: MetadataCoordinatorViewDelegate) {
        val containerObserver = detachedConfigurationChangedObserver.map {
            experience.isLandscapeMode(activity)
        }.startWith(experience.isLandscapeMode(activity)).map { isLandscape ->
            if (isLandscape) {
                viewDelegate.landscapePlayerMetadataContainer
            } else {
                viewDelegate.playerMetadataContainer
            }
        }.distinctUntilChanged()

        directSubscribe(containerObserver, DisposeOn.VIEW_DETACHED) {
            playerMetadataPresenter?.registerViewContainer(it)
        }
    }

    private fun observeContainerForStickyMetadata(viewDelegate: MetadataCoordinatorViewDelegate) {
        // Does nothing when there is no sticky presenter.
        stickyMetadataPresenter?.let { stickyMetadataPresenter ->
            val containerObserver = detachedConfigurationChangedObserver.map {
                experience.isLandscapeMode(activity)
            }.startWith(experience.isLandscapeMode(activity)).switchMap { isLandscape ->
                if (isLandscape) {
                    // In landscape the guest star container is preferred when rendering below the player
                    stickyMetadataPresenter.shouldRenderBelowPlayerObserver().map { shouldShowBelowMetadata ->
                        if (shouldShowBelowMetadata) {
                            // The guest star container is nullable, so this falls back to the
                            // landscape sticky container.
                            viewDelegate.landscapeGuestStarMetadataContainer
                                ?: viewDelegate.landscapeStickyMetadataContainer
                        } else {
                            viewDelegate.landscapeStickyMetadataContainer
                        }
                    }
                } else {
                    Flowable.just(viewDelegate.stickyMetadataContainer)
                }
            }.distinctUntilChanged()

            directSubscribe(containerObserver, DisposeOn.VIEW_DETACHED) {
                stickyMetadataPresenter.setViewDelegateContainer(it)
            }
        }
    }

    private fun observeDataForMetadataStateUpdates() {
        // combineLatest emits only after all five sources have emitted once, then again on each
        // change. For example, rotating to landscape during an ad yields a MetadataLayoutState
        // with isLandscapeMode and isAdPlaying both true. Its constructor takes the values in a
        // different order from the lambda parameters.
        val layoutStateObserver = Flowable.combineLatest(
            theatreMetadataVisibilityObserver().distinctUntilChanged(),
            theatreViewProvider.dataObserver().map {
                it.isBitsInfoVisible
            }.distinctUntilChanged(),
            playerModeProvider.playerModeObserver(),
            detachedConfigurationChangedObserver.map {
                experience.isLandscapeMode(activity)
            }.startWith(experience.isLandscapeMode(activity)).distinctUntilChanged(),
            theatreAdsStateProvider.isVideoAdActive().distinctUntilChanged()
        ) { shouldShowPlayerMetadata: Boolean, isBitsInfoVisible: Boolean, playerMode: PlayerMode,
            isLandscapeMode: Boolean, isAdPlaying: Boolean ->
            MetadataLayoutState(
                shouldShowPlayerMetadata,
                isLandscapeMode,
                playerMode,
                isAdPlaying,
                isBitsInfoVisible
            )
        }

        // Each emission of onActiveAndAttachedObservable restarts the layout stream through
        // switchMapFlowable, which subscribes combineLatest to its sources again.
        directSubscribe(onActiveAndAttachedObservable().switchMapFlowable(layoutStateObserver)) { state ->
            stateMachine.pushEvent(UpdateEvent.MetadataModelUpdated(state))
        }
    }

    private fun observeGlobalOverlayVisibilityChanges() {
        // A visible value calls onShowOverlay and moves the machine to PlayerMetadata. A hidden
        // value moves it to StickyMetadata.
        directSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(theatreMetadataVisibilityObserver())
        ) { isTheatreMetadataVisible ->
            if (isTheatreMetadataVisible) {
                onShowOverlay()
            } else {
                onHideOverlay()
            }
        }
    }

    private fun observeStreamAndChatChanges() {
        // Unlike the layout stream, this is not gated by onActiveAndAttachedObservable. It binds
        // once both providers have emitted, then again whenever either one emits.
        directSubscribe(
            Flowable.combineLatest(
                videoMetadataModelProvider.dataObserver(),
                channelModelProvider.dataObserver()
            ) { videoMetadata: VideoMetadataModel, chatChannel: ChannelModel ->
                videoMetadata to chatChannel
            }
        ) { (videoMetadata, channelModel) ->
            bindPlayerMetadataPresenter(videoMetadata, channelModel)
        }
    }

    /**
     * Each call builds a new chain. The layout stream and the overlay stream each subscribe to the
     * provider separately.
     */
    private fun theatreMetadataVisibilityObserver(): Flowable<Boolean> {
        return theatreViewProvider.dataObserver().map {
            it.isChannelMetadataVisible
        }.distinctUntilChanged()
    }

    fun bindPlayerMetadataPresenter(metadataModel: VideoMetadataModel, channelModel: ChannelModel) {
        playerMetadataPresenter?.bind(metadataModel, channelModel)
    }

    /**
     * Public entry that pushes the same event as the internal layout stream. It re-lays out both
     * presenters without changing which one is shown.
     */
    fun layoutMetadataForState(metadataLayoutState: MetadataLayoutState) {
        stateMachine.pushEvent(UpdateEvent.MetadataModelUpdated(metadataLayoutState))
    }

    fun metadataViewEventObserver(): Flowable<MetadataViewEvent> {
        // Falls back to an empty stream, so the merge below always has a non-null source.
        val playerMetadataEvents = playerMetadataPresenter?.metadataViewEventObserver()
            ?: Flowable.empty<MetadataViewEvent>()
        // Without a sticky presenter, only player metadata events are returned.
        return stickyMetadataPresenter?.metadataViewEventObserver()?.mergeWith(playerMetadataEvents)
            ?: playerMetadataEvents
    }

    fun observeGuestStarMetadataBar(): Flowable<Boolean> {
        return guestStarMetadataBarPresenter.observeGuestStarBarVisibility()
    }

    /**
     * Hands the visible area to the sticky metadata view.
     */
    fun onHideOverlay() {
        stateMachine.pushEvent(UpdateEvent.PlayerMetadataVisibilityRequested(false))
    }

    /**
     * Hands the visible area back to the player metadata view.
     */
    fun onShowOverlay() {
        stateMachine.pushEvent(UpdateEvent.PlayerMetadataVisibilityRequested(true))
    }

    override fun attach(viewDelegate: MetadataCoordinatorViewDelegate) {
        // The base attach runs first. The container observers then subscribe against this delegate
        // until it detaches.
        super.attach(viewDelegate)

        observeContainerForExtendedMetadata(viewDelegate)
        observeContainerForStickyMetadata(viewDelegate)
    }

    /**
     * Loading lasts only until the first visibility request. After that the state only alternates
     * between the two visible modes.
     */
    sealed class State : PresenterState {
        object Loading : State()
        object PlayerMetadata : State()
        object StickyMetadata : State()
    }

    /**
     * MetadataModelUpdated carries layout data only. PlayerMetadataVisibilityRequested is the only
     * event that changes state.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class MetadataModelUpdated(val metadataModel: MetadataLayoutState) : UpdateEvent()
        data class PlayerMetadataVisibilityRequested(val isPlayerMetadataVisible: Boolean) :
            UpdateEvent()
    }

    /**
     * UpdateMetadataModel is emitted for each MetadataModelUpdated event, in every state.
     */
    sealed class Action : PresenterAction {
        data class UpdateMetadataModel(val metadataModel: MetadataLayoutState) : Action()
    }

}
