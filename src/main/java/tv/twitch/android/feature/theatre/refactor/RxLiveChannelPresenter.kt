/*
 * Runs the live-channel theatre screen: it obtains the channel's stream model, shares it with
 * sibling components through data updaters, and drives a small state machine from those updates.
 * The model comes from the stream preloader when one is ready, or from a direct fetch otherwise.
 * Each model update becomes a state-machine event. The first event marks the theatre UI ready and
 * starts a pubsub observer, which copies new title and game values into the model and pushes it
 * back through the same updater. Fetch failures and a broadcast ending become ShowTheatreError
 * requests, which this class also observes so it can route to the channel profile when the screen
 * was opened from a push notification. Child presenters are either registered up front or loaded
 * in three tiers, and attach fans the view delegate out to all of them.
 */
package tv.twitch.android.feature.theatre.refactor

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.fragments.LoadHomeFragmentDelayProvider
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.clip.editor.editor_panel.ClipEditorPanelPresenter
import tv.twitch.android.feature.theatre.ModelTheatreModeTracker
import tv.twitch.android.feature.theatre.ads.LiveAdsCoordinatorPresenter
import tv.twitch.android.feature.theatre.common.PlayableChannelFollowingStatusProvider
import tv.twitch.android.feature.theatre.common.StreamSettingsPresenter
import tv.twitch.android.feature.theatre.common.TheatreCoordinatorViewFactory
import tv.twitch.android.feature.theatre.common.refactor.TheatreCoordinator
import tv.twitch.android.feature.theatre.debug.VideoDebugListPresenter
import tv.twitch.android.feature.theatre.gueststar.LazyGuestStarHeartbeatPresenter
import tv.twitch.android.feature.theatre.live.LiveChatPresenter
import tv.twitch.android.feature.theatre.metadata.MetadataCoordinatorPresenter
import tv.twitch.android.feature.theatre.refactor.tier.LazyPresenter
import tv.twitch.android.feature.theatre.refactor.tier.TheatrePresenterLoader
import tv.twitch.android.feature.theatre.refactor.tier.TieredTheatreInitializer
import tv.twitch.android.models.ChannelNameOnlyFallbackStreamModel
import tv.twitch.android.models.Playable
import tv.twitch.android.models.Theatre
import tv.twitch.android.models.channelId
import tv.twitch.android.models.channelName
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.shared.age.gating.AgeGatingOverlayPresenter
import tv.twitch.android.shared.analytics.theatre.FmpTracker
import tv.twitch.android.shared.analytics.theatre.TheatreModeTracker
import tv.twitch.android.shared.background.audio.media.RxLiveChannelMediaNotification
import tv.twitch.android.shared.celebrations.ui.CelebrationsPresenter
import tv.twitch.android.shared.chat.callouts.PrivateCalloutsChatActionsPresenter
import tv.twitch.android.shared.mature.content.stopsign.MatureContentStopSignPresenter
import tv.twitch.android.shared.one.chat.OneChatPresenter
import tv.twitch.android.shared.one.chat.popup.ChatModePopupPresenter
import tv.twitch.android.shared.pip.PipPresenter
import tv.twitch.android.shared.player.manifest.StreamPreloader
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.network.stream.StreamModelFromPlayableFetcher
import tv.twitch.android.shared.player.overlay.RxPlayerOverlayPresenter
import tv.twitch.android.shared.player.overlay.ad.AdPausedOverlayPresenter
import tv.twitch.android.shared.player.routing.PlayerRouter
import tv.twitch.android.shared.player.visibility.PlayerVisibilityNotifier
import tv.twitch.android.shared.share.panel.SharePanelLiveChannelPresenter
import tv.twitch.android.shared.stream.preloader.LoadingStatus
import tv.twitch.android.shared.stream.pubsub.BroadcastSettingsPubSubClient
import tv.twitch.android.shared.subscriptions.overlay.TheatreOverlaySubscribeButtonPresenter
import tv.twitch.android.shared.subscriptions.theatre.ITheatreSubscriptionPresenter
import tv.twitch.android.shared.theatre.data.pub.MiniPlayerStateUpdater
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreErrorModel
import tv.twitch.android.util.async

/**
 * The DataProvider and DataUpdater pairs are the shared channels between this presenter and its
 * siblings. A model pushed to streamModelUpdater comes back to this class through
 * streamModelProvider. The LazyPresenter values are handed to the tiered initializer, and the
 * forwarding methods only reach them through doIfInitialized.
 */
class RxLiveChannelPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val playableModel: Playable,
    private val arguments: Bundle,
    private var accountManager: TwitchAccountManager,
    private val theatreCoordinatorViewFactory: TheatreCoordinatorViewFactory,
    private val streamFetcher: StreamModelFromPlayableFetcher,
    private val broadcastSettingsPubSubClient: BroadcastSettingsPubSubClient,
    private val streamPreloader: StreamPreloader,
    private val playerVisibilityNotifier: PlayerVisibilityNotifier,
    private val playableChannelFollowingStatusProvider: PlayableChannelFollowingStatusProvider,
    private val loadHomeFragmentDelayProvider: LoadHomeFragmentDelayProvider,
    private var profileRouter: ProfileRouter,
    private val playerRouter: PlayerRouter,
    private val theatreModeTracker: TheatreModeTracker,
    private val modelTheatreModeTracker: ModelTheatreModeTracker,
    private val fmpTracker: FmpTracker,
    private val fmpTrackingIdFactory: FmpTrackingId.Factory,
    private val streamModelProvider: DataProvider<StreamModel>,
    private val theatreRequestProvider: DataProvider<TheatreCoordinatorRequest>,
    private val playerPresenterStateProvider: DataProvider<PlayerPresenterState>,
    private val streamModelUpdater: DataUpdater<StreamModel>,
    private val channelNameOnlyFallbackStreamModelUpdater: DataUpdater<ChannelNameOnlyFallbackStreamModel>,
    private val theatreRequestUpdater: DataUpdater<TheatreCoordinatorRequest>,
    private val miniPlayerStateUpdater: MiniPlayerStateUpdater,
    private val theatreViewCoordinator: TheatreViewCoordinatorPresenter,
    private val playerPresenter: RxStreamPlayerPresenter,
    private val liveAdsCoordinatorPresenter: LiveAdsCoordinatorPresenter,
    private val theatreTieredInitializer: TieredTheatreInitializer,
    private val playerOverlayPresenter: LazyPresenter<RxPlayerOverlayPresenter>,
    private val liveChatPresenter: LazyPresenter<LiveChatPresenter>,
    private val metadataCoordinatorPresenter: LazyPresenter<MetadataCoordinatorPresenter>,
    private val sharePanelPresenter: LazyPresenter<SharePanelLiveChannelPresenter>,
    private val streamSettingsPresenter: LazyPresenter<StreamSettingsPresenter>,
    private val pipPresenter: LazyPresenter<PipPresenter>,
    private val clipEditorPanelPresenter: LazyPresenter<ClipEditorPanelPresenter>,
    private val ageGatingOverlayPresenter: LazyPresenter<AgeGatingOverlayPresenter>,
    private val subOnlyLivePresenter: LazyPresenter<SubOnlyLivePresenter>,
    private val subscriptionPresenter: LazyPresenter<ITheatreSubscriptionPresenter>,
    private val debugStatsPresenter: LazyPresenter<VideoDebugListPresenter>,
    private val adPausedOverlayPresenter: LazyPresenter<AdPausedOverlayPresenter>,
    private val theatreOverlaySubscribeButtonPresenter: LazyPresenter<TheatreOverlaySubscribeButtonPresenter>,
    private val celebrationsPresenter: LazyPresenter<CelebrationsPresenter>,
    private val mediaNotification: LazyPresenter<RxLiveChannelMediaNotification>,
    private val matureContentStopSignPresenter: LazyPresenter<MatureContentStopSignPresenter>,
    private val oneChatPresenter: LazyPresenter<OneChatPresenter>,
    private val chatModePopupPresenter: LazyPresenter<ChatModePopupPresenter>,
    private val watchStreaksDataSource: LazyPresenter<LifecycleAware>,
    private val privateCalloutsChatActionsPresenter: LazyPresenter<PrivateCalloutsChatActionsPresenter>,
    private val guestStarHeartbeatPresenter: LazyGuestStarHeartbeatPresenter
) : RxPresenter<RxLiveChannelPresenter.State, TheatreViewCoordinatorViewDelegate>(), TheatreCoordinator {
    // Holds the pubsub stream-update subscription created by StartStreamUpdatesObserver. It is
    // stored in this property instead of going through directSubscribe, and the
    // AutoDisposeProperty delegate handles its lifetime.
    private var streamUpdateDisposable: Disposable? by AutoDisposeProperty()

    override fun getPlayableModel(): Playable = playableModel
    // Starts in Loading. Each pushed event runs processStateUpdate, and the returned actions are
    // handled in observeActionsAndView.
    private val stateMachine = StateMachine(
        State.Loading,
        stateUpdater = ::processStateUpdate
    )
    // Seeded with false so that theatreUiReadyObserver subscribers see "not ready" until a
    // TriggerUiReady action pushes true.
    private val theatreUiReadyStateObserver = StateObserver<Boolean>().apply {
        pushState(false)
    }

    // Action handling is wired before any observer that pushes events into the state machine. The
    // tier loaders are set up before the stream model starts arriving.
    init {
        registerStateMachine(stateMachine)
        observeActionsAndView()
        initEssentialPresenters()
        setupTieredPresenterLoading()
        observeStreamModelUpdates()
        observeTheatreEvents()
        observeStreamModelPreloader()
        observePlaybackStartedOrError()
    }

    // These four presenters get lifecycle events directly and are attached in attach(). All other
    // child presenters wait for the tiered initializer.
    private fun initEssentialPresenters() {
        registerInternalObjectForLifecycleEvents(
            theatreViewCoordinator,
            playerPresenter,
            theatreTieredInitializer,
            liveAdsCoordinatorPresenter
        )
    }

    private fun observeActionsAndView() {
        // Turns state-machine actions into side effects. The actions come from processStateUpdate,
        // so StartStreamUpdatesObserver fires only on the first successful model after a
        // non-DataReady state.
        directSubscribe(stateMachine.observeActions()) { action ->
            when (action) {
                Action.TriggerUiReady -> theatreUiReadyStateObserver.pushState(true)
                Action.PushTheatreError -> pushGlobalTheatreError()
                Action.StartStreamUpdatesObserver -> observeStreamModelPubSubUpdates()
            }
        }
    }

    private fun observePlaybackStartedOrError() {
        // FirstPlay and Error both mean the player has settled one way or the other, so the
        // deferred home-fragment load is released. The when is exhaustive, so adding a player
        // state forces a decision here.
        directSubscribe(playerPresenterStateProvider.dataObserver()) { playerState ->
            when (playerState) {
                PlayerPresenterState.FirstPlay,
                is PlayerPresenterState.Error -> loadHomeFragmentDelayProvider.loadHomeFragment()
                PlayerPresenterState.Unloaded,
                PlayerPresenterState.Loading,
                PlayerPresenterState.Playing,
                PlayerPresenterState.Paused,
                PlayerPresenterState.Stopped,
                is PlayerPresenterState.Finished -> {}
            }
        }
    }

    private fun observeStreamModelPreloader() {
        // The same tracking id is used for every timer in this method, so the start and stop calls
        // pair up on one measurement.
        val streamModelFmpTrackingId = fmpTrackingIdFactory.fromPlayable(playableModel)
        // distinctUntilChanged drops repeated identical statuses, so the same status cannot
        // trigger a second fetch.
        val preloadStatusFlowable = streamPreloader.observeStreamUpdate(playableModel).distinctUntilChanged()

        // switchMapSingle drops any pending inner Single when a new status arrives. For example,
        // with NotStarted followed by Loaded, the fetch begun for NotStarted is discarded and the
        // preloaded resource is emitted. Loading maps to Single.never, so nothing is emitted until
        // the next status arrives.
        val fetcherFlowable = preloadStatusFlowable.switchMapSingle { preloadStatus ->
            when (preloadStatus) {
                is LoadingStatus.Empty,
                is LoadingStatus.NotStarted -> streamFetcher.fetchStream(playableModel)
                is LoadingStatus.Loading -> Single.never()
                is LoadingStatus.Loaded -> Single.just(preloadStatus.resource)
            }
        }.async()
            .doOnSubscribe {
                // Both timers start when the chain is subscribed, which is when directSubscribe
                // below is set up.
                fmpTracker.startProductRequirementsTimer(streamModelFmpTrackingId)
                fmpTracker.startStreamModelFetchTimer(streamModelFmpTrackingId)
            }.doOnNext {
                // Runs on every emission. Later preload statuses for the same playable call stop
                // again with the same id.
                fmpTracker.stopStreamModelFetchTimer(streamModelFmpTrackingId)
            }.doOnError {
                fmpTracker.stopStreamModelFetchTimer(streamModelFmpTrackingId, error = true)
            }.doFinally {
                // When the chain completes, errors or is disposed, the preloader's status for this
                // playable is cleared.
                streamPreloader.clearStatus(playableModel)
            }

        // The resource is either a full StreamModel or a fallback that carries only the channel
        // name, and each goes to its own updater. Only StreamModel values reach
        // streamModelProvider and so advance the state machine. Any error ends the chain and shows
        // the non-recoverable error.
        directSubscribe(
            fetcherFlowable,
            onNext = {
                when (it) {
                    is StreamModel -> streamModelUpdater.pushUpdate(it)
                    is ChannelNameOnlyFallbackStreamModel -> channelNameOnlyFallbackStreamModelUpdater.pushUpdate(it)
                }
            },
            onError = {
                handleStreamModelFetchError()
            }
        )
    }

    private fun observeStreamModelPubSubUpdates() {
        // Pubsub work is gated on the presenter being both active and attached. switchMapFlowable
        // below uses this stream to start or stop the model stream.
        val startStreamFlowable = onActiveAndAttachedObservable()
        // Keyed on channelId because the updated models pushed at the bottom of this method come
        // back through this same provider. With the key, a title change for channel 42 re-emits a
        // model with channelId 42, which is filtered out, and the pubsub subscription is not
        // restarted. A different channel switches to a new subscription.
        val streamModelFlowable = streamModelProvider.dataObserver().distinctUntilChanged {
            it.channelId
        }.switchMap { streamModel ->
            broadcastSettingsPubSubClient.broadcastSettingsUpdates(streamModel.channelId.toString()).map { broadcastSettings ->
                streamModel.copy(
                    title = broadcastSettings.title,
                    game = broadcastSettings.game
                )
            }
        }
        // Results go back into streamModelUpdater, so sibling components and
        // observeStreamModelUpdates see the refreshed title and game.
        streamUpdateDisposable = startStreamFlowable.switchMapFlowable(streamModelFlowable).subscribe {
            streamModelUpdater.pushUpdate(it)
        }
    }

    private fun observeStreamModelUpdates() {
        // Every provider emission becomes an event, including the pubsub refreshes from
        // observeStreamModelPubSubUpdates. A provider error becomes an error event.
        directSubscribe(streamModelProvider.dataObserver(), {
            stateMachine.pushEvent(UpdateEvent.StreamModelUpdated(it))
        }, {
            stateMachine.pushEvent(UpdateEvent.StreamModelUpdateError(it))
        })
    }

    private fun observeTheatreEvents() {
        directSubscribe(theatreRequestProvider.dataObserver()) {
            when (it) {
                // A retry bypasses the preloader and fetches again, pushing the result through the
                // normal update path.
                TheatreCoordinatorRequest.RetryVideoPlay -> updateStreamModel()
                is TheatreCoordinatorRequest.ShowTheatreError -> {
                    // The error requests handled here include those pushed by this class in
                    // pushGlobalTheatreError and handleStreamModelFetchError. The redirect happens
                    // only when the Bundle flag is true, and a missing key reads as false.
                    if (arguments.getBoolean("fromPushNotification")) {
                        val channelName = playableModel.channelName
                        // A missing channel id becomes 0, which the check below treats as "no id".
                        val channelId = playableModel.channelId ?: 0

                        theatreModeTracker.trackOfflineFromPush(channelId, accountManager.getUserId())
                        fmpTracker.cancelTimeToVideoTimer(fmpTrackingIdFactory.fromPlayable(playableModel))
                        // Navigation needs either a name or a non-zero id. If the name is null and
                        // the id is 0, the offline event is still tracked and the timer cancelled,
                        // but the user stays on the theatre.
                        if (channelName != null || channelId != 0) {
                            // Only remove the player from the player pool if we are about to
                            // immediately show the channel profile.
                            playerRouter.removePlayer(activity, playerVisibilityNotifier)
                            profileRouter.showProfile(activity, channelId, channelName, Theatre.Profile)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    // Pure reducer: it returns the next state plus the actions to emit and does no side effects
    // itself. Examples: Loading with StreamModelUpdated gives DataReady plus TriggerUiReady and
    // StartStreamUpdatesObserver. DataReady with StreamModelUpdated gives DataReady with no
    // actions. Error with StreamModelUpdated emits both actions again, because Error is not
    // DataReady.
    internal fun processStateUpdate(
        state: State,
        event: UpdateEvent
    ): StateAndAction<State, Action> {
        return when (event) {
            is UpdateEvent.StreamModelUpdated -> {
                // If we enter this function with a DataReady state, we've already
                // processed this event once before, so no actions are emitted again.
                val actions = if (state !is State.DataReady) {
                    listOf(
                        Action.TriggerUiReady,
                        Action.StartStreamUpdatesObserver
                    )
                } else {
                    emptyList()
                }
                State.DataReady + actions
            }
            is UpdateEvent.StreamModelUpdateError -> {
                // Any current state moves to Error. TriggerUiReady is still emitted, so the UI
                // leaves its loading state and can show the error pushed by PushTheatreError.
                State.Error(event.error) + Action.TriggerUiReady + Action.PushTheatreError
            }
        }
    }

    private fun pushGlobalTheatreError() {
        // Marked recoverable with the broadcast-ended title. This is the error raised when the
        // stream-model provider itself reports an error.
        theatreRequestUpdater.pushUpdate(
            TheatreCoordinatorRequest.ShowTheatreError(
                TheatreErrorModel(
                    isRecoverable = true,
                    title = StringResource.fromStringId(R.string.broadcast_ended_text)
                )
            )
        )
    }

    // Loaders with a second argument are given a binder, attacher or registrar object together
    // with the lazy presenter. Those without one pass only the presenter. Placement in a list sets
    // the tier.
    private fun setupTieredPresenterLoading() {
        // Presenters are loaded in three tiers.
        theatreTieredInitializer.loadTheatrePresenters(
            listOf(
                // s-tier presenters
                TheatrePresenterLoader(liveChatPresenter, LiveChatContainersBinder),
                TheatrePresenterLoader(metadataCoordinatorPresenter, MetadataCoordinatorAttacher),
                TheatrePresenterLoader(ageGatingOverlayPresenter, AgeGatingErrorContainerBinder),
                TheatrePresenterLoader(subOnlyLivePresenter, SubOnlyErrorContainerBinder),
                TheatrePresenterLoader(playerOverlayPresenter, PlayerOverlayAttacher)
            ),
            listOf(
                // a-tier presenters
                TheatrePresenterLoader(adPausedOverlayPresenter, AdPausedContainerBinder),
                TheatrePresenterLoader(subscriptionPresenter),
                TheatrePresenterLoader(theatreOverlaySubscribeButtonPresenter, LiveChannelSubscribeButtonBinder),
                TheatrePresenterLoader(oneChatPresenter, LiveChannelOneChatBinder)
            ),
            listOf(
                // b-tier presenters
                TheatrePresenterLoader(pipPresenter, LiveChannelPipBinder),
                TheatrePresenterLoader(streamSettingsPresenter, StreamSettingsBottomSheetRegistrar),
                TheatrePresenterLoader(sharePanelPresenter, SharePanelBottomSheetRegistrar),
                TheatrePresenterLoader(clipEditorPanelPresenter, ClipEditorBottomSheetRegistrar),
                TheatrePresenterLoader(debugStatsPresenter, VideoDebugStatsBinder),
                TheatrePresenterLoader(mediaNotification),
                TheatrePresenterLoader(matureContentStopSignPresenter),
                TheatrePresenterLoader(celebrationsPresenter, CelebrationsOverlayAttacher),
                TheatrePresenterLoader(chatModePopupPresenter, ChatModePopupAttacher),
                TheatrePresenterLoader(watchStreaksDataSource),
                TheatrePresenterLoader(privateCalloutsChatActionsPresenter),
                TheatrePresenterLoader(guestStarHeartbeatPresenter)
            )
        )
    }

    // Reached through RetryVideoPlay. Success flows through streamModelUpdater and so back into
    // the state machine, and failure shows the non-recoverable error.
    private fun updateStreamModel() {
        asyncSubscribe(streamFetcher.fetchStream(playableModel), {
            streamModelUpdater.pushUpdate(it)
        }, {
            handleStreamModelFetchError()
        })
    }

    private fun handleStreamModelFetchError() {
        // Marked non-recoverable with a generic title. It is shared by the preloader chain and the
        // retry fetch.
        theatreRequestUpdater.pushUpdate(
            TheatreCoordinatorRequest.ShowTheatreError(
                TheatreErrorModel(
                    isRecoverable = false,
                    title = StringResource.fromStringId(R.string.unexpected_error)
                )
            )
        )
    }

    // TheatreCoordinator functions
    override fun createAndAttachViewToContainer(container: ViewGroup): BaseViewDelegate {
        // Creates a fresh view delegate, moves it into the given container, then calls attach so
        // the child presenters receive their sub-views.
        return theatreCoordinatorViewFactory.createTheatreViewCoordinatorViewDelegate().apply {
            removeFromParentAndAddTo(container)
        }.also {
            attach(it)
        }
    }

    override fun expandPlayer(): Boolean = miniPlayerStateUpdater.expandPlayer()

    override fun maybeStartBackgroundAudioNotificationService() {
        // The ads context is sent before the extras are read into the background-audio request.
        liveAdsCoordinatorPresenter.sendAudioAdsContextFromForeground()
        theatreRequestUpdater.pushUpdate(
            TheatreCoordinatorRequest.BackgroundAudioRequested(
                liveAdsCoordinatorPresenter.getExtrasForBackgroundAudioService()
            )
        )
    }

    override fun onActive() {
        super.onActive()
        // Runs on every activation, so a page view is tracked each time. If the follow-status
        // lookup fails, the page view is still tracked, just without the status.
        asyncSubscribe(playableChannelFollowingStatusProvider.getFollowingStatus(), {
            modelTheatreModeTracker.trackPageViewed(it)
        }, {
            modelTheatreModeTracker.trackPageViewed()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Dropped unless the clip editor presenter has already been loaded by its tier.
        clipEditorPanelPresenter.doIfInitialized(ActivityResultForwarder(requestCode, resultCode, intent))
    }

    override fun onBackPressed(): Boolean = theatreViewCoordinator.onBackPressed()

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // Forwarded only if the PiP presenter has been loaded. Otherwise the mode change is not
        // delivered.
        pipPresenter.doIfInitialized(PipStateForwarder(isInPictureInPictureMode))
    }

    override fun onViewScaled(scale: Float) {}

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Only gaining focus is forwarded, and losing focus is ignored.
        if (hasFocus) {
            theatreViewCoordinator.windowFocusRequested()
        }
    }

    override fun popOutPlayer() {
        // Pop-out is requested only when the clip editor is loaded and allows it. If the clip
        // editor is not yet initialized the result is not true, so no pop-out happens.
        clipEditorPanelPresenter.doIfInitialized(ShouldPopoutSelector).takeIf {
            it == true
        }?.let {
            pipPresenter.doIfInitialized(PipEnterCaller)
        }
    }

    override fun shrinkPlayer(): Boolean = miniPlayerStateUpdater.shrinkPlayer()

    // Emits false from construction and true after the first TriggerUiReady, whether that came
    // from success or error.
    override fun theatreUiReadyObserver(): Flowable<Boolean> = theatreUiReadyStateObserver.stateObserver()

    override fun attach(viewDelegate: TheatreViewCoordinatorViewDelegate) {
        // The base attach runs first, then the essential presenters receive their parts of the
        // delegate. The tier initializer gets the view last.
        super.attach(viewDelegate)
        theatreViewCoordinator.attach(viewDelegate)
        playerPresenter.attach(viewDelegate.playerViewDelegate)
        liveAdsCoordinatorPresenter
            .attachForRxLiveStream(
                viewDelegate.playerViewDelegate,
                viewDelegate.audioAdsOverlayContainer,
                viewDelegate.pbypViewDelegate,
                viewDelegate.contentView,
                viewDelegate.streamDisplayAdsComponents,
                viewDelegate.appInstallContainer,
                viewDelegate.bottomSheetViewDelegate,
                viewDelegate.adMetadataViewDelegate,
                viewDelegate.sponsoredStreamContainer,
                viewDelegate.channelSkinsContainer,
                viewDelegate.turboUpsellContainer
            )
        theatreTieredInitializer.attachView(viewDelegate)
    }

    // Side effects requested by processStateUpdate and carried out in observeActionsAndView.
    sealed class Action : PresenterAction {
        object TriggerUiReady : Action()
        object PushTheatreError : Action()
        object StartStreamUpdatesObserver : Action()
    }

    // Loading is the initial state. DataReady suppresses repeat actions for later model updates,
    // while Error does not.
    sealed class State : PresenterState {
        object DataReady: State()
        data class Error(private val throwable: Throwable): State()
        object Loading : State()
    }

    sealed class UpdateEvent : StateUpdateEvent {
        /**
         * The wrapped model is private and unused by the reducer, which only switches on the event
         * type.
         */
        data class StreamModelUpdated(private val streamModel: StreamModel) : UpdateEvent()
        data class StreamModelUpdateError(val error: Throwable) : UpdateEvent()
    }
}
