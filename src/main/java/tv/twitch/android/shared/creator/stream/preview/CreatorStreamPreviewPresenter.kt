/*
 * Runs a creator's stream preview screen by reducing inputs from three sources into one State
 * through a state machine: host and live status from CreatorStreamPreviewDataProvider, playback
 * progress from CreatorStreamPreviewPlayerPresenter, and taps from the view delegate. Several
 * separate subscriptions to that state then do the work: they pick the overlay, show or hide the
 * player and choose whose channel it plays, fetch the offline banner, and log one preview
 * analytics event. Overlay mute changes are passed straight to the player. Button taps go through
 * the state machine as Actions and end in routing to the stream info or stream manager screens.
 */
package tv.twitch.android.shared.creator.stream.preview

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.broadcast.LiveStatus
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.routing.routers.StreamManagerRouter
import tv.twitch.android.shared.creator.stream.info.StreamInfoRouter
import tv.twitch.android.shared.creator.stream.preview.network.CreatorStreamPreviewOfflineBannerApi
import tv.twitch.android.shared.creator.stream.preview.network.OfflineBannerErrorType
import tv.twitch.android.shared.creator.stream.preview.network.OfflineBannerResponse
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe
import io.reactivex.disposables.Disposable

class CreatorStreamPreviewPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    private val creatorStreamPreviewOfflineBannerApi: CreatorStreamPreviewOfflineBannerApi,
    private val viewDelegateFactory: CreatorStreamPreviewViewDelegateFactory,
    private val creatorStreamPreviewDataProvider: CreatorStreamPreviewDataProvider,
    private val creatorStreamPreviewTracker: CreatorStreamPreviewTracker,
    private val streamManagerRouter: StreamManagerRouter,
    @Named("ScreenName") private val screenName: String,
    private val streamInfoRouter: StreamInfoRouter,
    private val streamOverlayPresenter: CreatorStreamPreviewOverlayPresenter,
    private val streamPlayerPresenter: CreatorStreamPreviewPlayerPresenter
) : RxPresenter<CreatorStreamPreviewPresenter.State, CreatorStreamPreviewViewDelegate>() {

    /**
     * previewStateTracked starts false and is set true only by PreviewStateTracked; nothing here
     * sets it back, so the preview load is logged at most once per presenter.
     */
    data class State(
        val streamPreviewState: StreamPreviewState,
        val hosting: CreatorStreamPreviewDataProvider.HostingState,
        val offlineBannerResponse: OfflineBannerResponse?,
        val previewStateTracked: Boolean = false
    ) : PresenterState, ViewDelegateState

    /**
     * Live is reached only after the player reports playback. An Online live status from the
     * provider maps to StreamLoading, not Live.
     */
    enum class StreamPreviewState {
        Unknown,
        Offline,
        StreamLoading,
        Live,
        StreamError
    }

    /**
     * Events from the data provider, the player, the banner request and the view all enter through
     * pushEvent and are reduced by processStateUpdate.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class HostModeAndLiveStatusUpdated(
            val hosting: CreatorStreamPreviewDataProvider.HostingState,
            val liveStatus: LiveStatus
        ) : UpdateEvent()

        data class LiveStatusUpdated(val liveStatus: LiveStatus) : UpdateEvent()
        data class OfflineBannerUrlUpdated(val offlineBannerResponse: OfflineBannerResponse) : UpdateEvent()
        object StreamLoadingStarted : UpdateEvent()
        object StreamPlaybackStarted : UpdateEvent()
        object StreamLoadingFailed : UpdateEvent()
        object EditStreamInfoRequested : UpdateEvent()
        object StreamManagerRequested : UpdateEvent()
        object PreviewStateTracked : UpdateEvent()
    }

    /**
     * Produced only by the two navigation request events. They carry no state and are handled in
     * performAction.
     */
    sealed class Action : PresenterAction {
        object NavigateToEditStreamInfo : Action()
        object NavigateToStreamManager : Action()
    }

    /**
     * Starts with an Unknown preview, Unknown hosting and no banner response, so the first overlay
     * shown is the offline one.
     */
    private val stateMachine: StateMachine<State, UpdateEvent, Action> =
        StateMachine(
            initialState = State(
                streamPreviewState = StreamPreviewState.Unknown,
                hosting = CreatorStreamPreviewDataProvider.HostingState.Unknown,
                offlineBannerResponse = null
            ),
            actionHandler = this::performAction,
            stateUpdater = this::processStateUpdate
        )
    /**
     * Holds only the latest banner request. fetchOfflineBannerUrl disposes the previous request
     * before replacing it, and the property disposes whatever is left on destroy.
     */
    private var offlineBannerRequestDisposable: Disposable? by AutoDisposeProperty(DisposeOn.DESTROY)

    /**
     * The state machine is registered before the state subscriptions below, and the child
     * presenters are registered so they get this presenter's lifecycle events.
     */
    init {
        registerWithContainer(viewDelegateFactory)
        registerSubPresentersForLifecycleEvents(streamOverlayPresenter, streamPlayerPresenter)
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        renderOverlayFromPreviewState()
        showOrHidePlayerPresenter()
        trackStreamPreviewState()
        observeLiveStatusUpdates()
        observeStreamPreviewPlayerState()
        observeStreamOverlayState()
        fetchOfflineBannerWhenPreviewIsOffline()
    }

    private fun fetchOfflineBannerWhenPreviewIsOffline() {
        // Keyed on streamPreviewState alone, so the banner response arriving does not trigger
        // another check; fetching happens only on a change of preview state.
        stateObserver().distinctUntilChanged { it.streamPreviewState }.directSubscribe {
            if (shouldFetchOfflineBanner(it)) {
                fetchOfflineBannerUrl(it.streamPreviewState)
            }
        }
    }

    /**
     * Offline with no response yet returns true, and so does Offline after an Unknown error. A
     * Success or a BannerNotAvailable error returns false. For example, a failed request becomes
     * Error(Unknown); it is retried only when the state leaves Offline and comes back, such as
     * Offline to StreamLoading to Offline.
     */
    private fun shouldFetchOfflineBanner(state: State) =
        when (state.streamPreviewState) {
            StreamPreviewState.Offline -> {
                when (state.offlineBannerResponse) {
                    is OfflineBannerResponse.Success -> false
                    is OfflineBannerResponse.Error ->
                        when (state.offlineBannerResponse.error) {
                            OfflineBannerErrorType.Unknown -> true
                            OfflineBannerErrorType.BannerNotAvailable -> false
                        }
                    null -> true
                }
            }
            else -> false
        }

    private fun fetchOfflineBannerUrl(streamPreviewState: StreamPreviewState) {
        // Drops any request still in flight, so an older response cannot overwrite a newer one.
        offlineBannerRequestDisposable?.dispose()
        when (streamPreviewState) {
            StreamPreviewState.Offline -> {
                offlineBannerRequestDisposable =
                    creatorStreamPreviewOfflineBannerApi.getOfflineBannerUrlForUser(
                        accountManager.userId.toString()
                    ).onErrorReturn {
                        OfflineBannerResponse.Error(OfflineBannerErrorType.Unknown)
                    }.async().safeSubscribe {
                        stateMachine.pushEvent(UpdateEvent.OfflineBannerUrlUpdated(it))
                    }
            }
            else -> Unit
        }
    }

    /**
     * Checks every state emission until the flag is set. Unknown and StreamLoading log nothing and
     * leave the flag false, so the first settled state (Offline, Live or StreamError) is the one
     * recorded.
     */
    private fun trackStreamPreviewState() {
        stateObserver().directSubscribe {
            if (!it.previewStateTracked) {
                tryLogStreamPreviewState(it.streamPreviewState, it.hosting)
            }
        }
    }

    private fun tryLogStreamPreviewState(
        streamPreviewState: StreamPreviewState,
        hosting: CreatorStreamPreviewDataProvider.HostingState
    ) {
        // Hosting wins over both Offline and Live, so a channel that is hosting is logged as
        // Hosting whatever its own live status.
        when (streamPreviewState) {
            StreamPreviewState.Offline ->
                when (hosting) {
                    is CreatorStreamPreviewDataProvider.HostingState.Hosting ->
                        logStreamPreviewState(CreatorStreamPreviewTracker.PreviewState.Hosting)
                    else ->
                        logStreamPreviewState(CreatorStreamPreviewTracker.PreviewState.Offline)
                }
            StreamPreviewState.Live ->
                when (hosting) {
                    is CreatorStreamPreviewDataProvider.HostingState.Hosting ->
                        logStreamPreviewState(CreatorStreamPreviewTracker.PreviewState.Hosting)
                    else ->
                        logStreamPreviewState(CreatorStreamPreviewTracker.PreviewState.Live)
                }
            StreamPreviewState.StreamError ->
                logStreamPreviewState(CreatorStreamPreviewTracker.PreviewState.FailedToLoad)
            else -> Unit
        }
    }

    private fun logStreamPreviewState(previewState: CreatorStreamPreviewTracker.PreviewState) {
        creatorStreamPreviewTracker.trackPreviewLoad(previewState)
        // Pushing this event sets previewStateTracked, which stops trackStreamPreviewState from
        // logging again.
        stateMachine.pushEvent(UpdateEvent.PreviewStateTracked)
    }

    override fun onDestroy() {
        // Tears down the data provider after the base class has handled destroy.
        super.onDestroy()
        creatorStreamPreviewDataProvider.tearDown()
    }

    fun show() {
        // Only inflates the view; the view delegate is then handed to attach through the container
        // registered in init.
        viewDelegateFactory.inflate()
    }

    /**
     * Gives the overlay presenter its own sub-view and the player presenter the container to place
     * its player in. It then turns each view event into an update event, which the state machine
     * turns into a navigation Action.
     */
    override fun attach(viewDelegate: CreatorStreamPreviewViewDelegate) {
        super.attach(viewDelegate)
        streamOverlayPresenter.attach(viewDelegate.streamPreviewOverlay)
        streamPlayerPresenter.setViewDelegateContainer(viewDelegate.streamPreviewContainer)
        viewDelegate.eventObserver().directSubscribe {
            val event = when (it) {
                is CreatorStreamPreviewViewDelegate.Event.OpenStreamManager -> UpdateEvent.StreamManagerRequested
                is CreatorStreamPreviewViewDelegate.Event.OpenEditStreamInfo -> UpdateEvent.EditStreamInfoRequested
            }
            stateMachine.pushEvent(event)
        }
    }

    private fun navigateToEditStreamInfo() {
        streamInfoRouter.showStreamInfo(activity, accountManager.getUserModel(), screenName)
    }

    private fun navigateToStreamManager() {
        streamManagerRouter.showStreamManager(activity, accountManager.getUserModel(), screenName)
    }

    /**
     * Receives the provider's state only while this presenter is active and attached. Each
     * emission replaces both hosting and live status in State.
     */
    private fun observeLiveStatusUpdates() {
        onActiveAndAttachedObservable().switchMapFlowable(creatorStreamPreviewDataProvider.stateObserver).directSubscribe {
            stateMachine.pushEvent(UpdateEvent.HostModeAndLiveStatusUpdated(it.hosting, it.liveStatus))
        }
    }

    private fun observeStreamOverlayState() {
        // Applies the overlay's mute flag to the player only while the overlay is Hosting or Live.
        // In other overlay states, mute changes are ignored.
        streamOverlayPresenter.stateObserver().distinctUntilChanged().directSubscribe { state ->
            when (state.overlayState) {
                CreatorStreamPreviewOverlayPresenter.StreamPreviewOverlayState.Hosting,
                CreatorStreamPreviewOverlayPresenter.StreamPreviewOverlayState.Live ->
                    streamPlayerPresenter.setIsMuted(state.isMuted)
                else -> Unit
            }
        }
    }

    private fun observeStreamPreviewPlayerState() {
        // Translates player states into update events. A player that goes Offline pushes an
        // Offline live status and keeps the current hosting value; Uninitialized and Unloaded push
        // nothing.
        streamPlayerPresenter.stateObserver().distinctUntilChanged().directSubscribe {
            when (it) {
                is CreatorStreamPreviewPlayerPresenter.State.Uninitialized -> Unit
                is CreatorStreamPreviewPlayerPresenter.State.Offline ->
                    stateMachine.pushEvent(UpdateEvent.LiveStatusUpdated(LiveStatus.Offline))
                is CreatorStreamPreviewPlayerPresenter.State.Live ->
                    when (it.streamPreviewState) {
                        is CreatorStreamPreviewPlayerPresenter.StreamPreviewPlayerState.Unloaded -> Unit
                        is CreatorStreamPreviewPlayerPresenter.StreamPreviewPlayerState.StreamLoading ->
                            stateMachine.pushEvent(UpdateEvent.StreamLoadingStarted)
                        is CreatorStreamPreviewPlayerPresenter.StreamPreviewPlayerState.StreamLoaded ->
                            if (it.streamPreviewState.isPlaying) {
                                stateMachine.pushEvent(UpdateEvent.StreamPlaybackStarted)
                            }
                        is CreatorStreamPreviewPlayerPresenter.StreamPreviewPlayerState.StreamError ->
                            stateMachine.pushEvent(UpdateEvent.StreamLoadingFailed)
                    }
            }
        }
    }

    private fun renderOverlayFromPreviewState() {
        // Keyed on the preview state and hosting pair, so banner responses and the tracking flag
        // do not re-render the overlay.
        stateObserver().distinctUntilChanged {
            Pair(
                it.streamPreviewState,
                it.hosting
            )
        }.directSubscribe {
            // StreamLoading shows the loading overlay even while hosting. In every other state,
            // Hosting takes priority over the live or offline overlay.
            when (it.streamPreviewState) {
                StreamPreviewState.Unknown,
                StreamPreviewState.Offline,
                StreamPreviewState.StreamError ->
                    when (it.hosting) {
                        is CreatorStreamPreviewDataProvider.HostingState.Hosting ->
                            streamOverlayPresenter.showHostingOverlay()
                        else ->
                            streamOverlayPresenter.showOfflineOverlay()
                    }
                StreamPreviewState.StreamLoading ->
                    streamOverlayPresenter.showLoadingOverlay()
                StreamPreviewState.Live ->
                    when (it.hosting) {
                        is CreatorStreamPreviewDataProvider.HostingState.Hosting ->
                            streamOverlayPresenter.showHostingOverlay()
                        else ->
                            streamOverlayPresenter.showLiveOverlay()
                    }
            }
        }
    }

    private fun showOrHidePlayerPresenter() {
        // Uses the same pair key as the overlay subscription, so the player is shown or hidden
        // only when preview state or hosting changes.
        stateObserver().distinctUntilChanged {
            Pair(
                it.streamPreviewState,
                it.hosting
            )
        }.directSubscribe {
            // When hosting, the player always shows the hosted channel by its userId and username.
            // Otherwise it plays the signed-in account's own channel only once loading, live or
            // errored, and is hidden while Unknown or Offline.
            when (it.streamPreviewState) {
                StreamPreviewState.Unknown,
                StreamPreviewState.Offline ->
                    when (it.hosting) {
                        is CreatorStreamPreviewDataProvider.HostingState.Hosting ->
                            streamPlayerPresenter.show(it.hosting.userId, it.hosting.username)
                        else ->
                            streamPlayerPresenter.hide()
                    }
                StreamPreviewState.StreamLoading,
                StreamPreviewState.StreamError,
                StreamPreviewState.Live ->
                    when (it.hosting) {
                        is CreatorStreamPreviewDataProvider.HostingState.Hosting ->
                            streamPlayerPresenter.show(it.hosting.userId, it.hosting.username)
                        else ->
                            streamPlayerPresenter.show(
                                accountManager.userId.toString(),
                                accountManager.username
                            )
                    }
            }
        }
    }

    /**
     * A pure reducer. Each event yields a new State plus at most one Action.
     */
    private fun processStateUpdate(state: State, event: UpdateEvent): StateAndAction<State, Action> {
        val updatedState =
            when (event) {
                is UpdateEvent.HostModeAndLiveStatusUpdated -> {
                    // Same status mapping as LiveStatusUpdated, but it also replaces hosting. Only
                    // this event changes hosting.
                    state.copy(
                        streamPreviewState = when (event.liveStatus) {
                            is LiveStatus.Unknown -> StreamPreviewState.Unknown
                            is LiveStatus.Online -> StreamPreviewState.StreamLoading
                            is LiveStatus.Offline -> StreamPreviewState.Offline
                        },
                        hosting = event.hosting
                    )
                }
                is UpdateEvent.LiveStatusUpdated -> {
                    state.copy(
                        streamPreviewState = when (event.liveStatus) {
                            is LiveStatus.Unknown -> StreamPreviewState.Unknown
                            is LiveStatus.Online -> StreamPreviewState.StreamLoading
                            is LiveStatus.Offline -> StreamPreviewState.Offline
                        }
                    )
                }
                is UpdateEvent.OfflineBannerUrlUpdated -> {
                    // Keeps the latest response, whether success or error;
                    // shouldFetchOfflineBanner reads it on the next preview state change.
                    state.copy(
                        offlineBannerResponse = event.offlineBannerResponse
                    )
                }
                is UpdateEvent.StreamLoadingStarted ->
                    state.copy(streamPreviewState = StreamPreviewState.StreamLoading)
                is UpdateEvent.StreamPlaybackStarted ->
                    state.copy(streamPreviewState = StreamPreviewState.Live)
                is UpdateEvent.StreamLoadingFailed ->
                    state.copy(streamPreviewState = StreamPreviewState.StreamError)
                is UpdateEvent.EditStreamInfoRequested -> state
                is UpdateEvent.StreamManagerRequested -> state
                is UpdateEvent.PreviewStateTracked ->
                    state.copy(previewStateTracked = true)
            }
        // Only the two request events produce an Action. All others give null, which the plus
        // operator combines with the state.
        val action =
            when (event) {
                is UpdateEvent.EditStreamInfoRequested -> Action.NavigateToEditStreamInfo
                is UpdateEvent.StreamManagerRequested -> Action.NavigateToStreamManager
                else -> null
            }
        return updatedState + action
    }

    /**
     * Called by the state machine with each Action that processStateUpdate returns. Both routes
     * pass the current user model and the injected screen name.
     */
    private fun performAction(action: Action) {
        when (action) {
            is Action.NavigateToEditStreamInfo -> navigateToEditStreamInfo()
            is Action.NavigateToStreamManager -> navigateToStreamManager()
        }
    }
}
