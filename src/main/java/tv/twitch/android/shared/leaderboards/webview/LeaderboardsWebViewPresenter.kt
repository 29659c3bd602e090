/*
 * Drives the chat-header leaderboard web view. Once the chat broadcaster is a partner or
 * affiliate, it builds a mobile-web leaderboard URL and moves a state machine through loading,
 * loaded, hidden and error states. View events from the delegate, collapse requests from callers
 * and back presses are reduced by the stateUpdater into a new State plus Actions. The state is
 * rendered into the view, and each action is run by processActions against the current delegate.
 * Actions move the content between the pager and the header container, report load timings to the
 * tracker and push header visibility to other chat components. Visibility inputs are only observed
 * after attachLeaderboardsHeaderContainer has set the container and inflated the view.
 */
package tv.twitch.android.shared.leaderboards.webview

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.chat.ChatBroadcaster
import tv.twitch.android.provider.experiments.helpers.LeaderboardsWebViewSourceExperiment
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.events.ChatHeaderEvent
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.extensions.ExtensionsFetcher
import tv.twitch.android.shared.extensions.NetworkState
import tv.twitch.android.shared.leaderboards.ILeaderboardsPresenter
import tv.twitch.android.shared.leaderboards.model.LeaderboardButtonViewState
import tv.twitch.android.shared.leaderboards.model.LeaderboardHeaderState
import tv.twitch.android.shared.leaderboards.model.LeaderboardsChatViewContainers
import tv.twitch.android.shared.leaderboards.pager.LeaderboardsPagerDisplay
import tv.twitch.android.shared.leaderboards.tracking.LeaderboardsTracker
import tv.twitch.android.shared.theatre.data.pub.model.LiveChatEvent
import tv.twitch.android.shared.webview.mobileweb.TwitchMobileWebUri

/**
 * Implements ILeaderboardsPresenter for the web view variant; chatPropertiesProvider is used only
 * in init and is not kept as a field.
 */
class LeaderboardsWebViewPresenter @Inject constructor(
    chatPropertiesProvider: IChatPropertiesProvider,
    private val activity: FragmentActivity,
    private val mobileWebUri: TwitchMobileWebUri,
    private val visibilityCoordinator: LeaderboardsWebViewVisibilityCoordinator,
    private val communityHighlightUpdater: CommunityHighlightUpdater,
    private val viewDelegateFactory: LeaderboardsWebViewDelegateFactory,
    private val leaderboardsTracker: LeaderboardsTracker,
    private val chatHeaderEventsProvider: DataProvider<ChatHeaderEvent>,
    private val leaderboardHeaderStateUpdater: DataUpdater<LeaderboardHeaderState>,
    private val liveChatEventProvider: DataProvider<LiveChatEvent>,
    private val extensionsFetcher: ExtensionsFetcher,
    private val leaderboardsWebViewExperiment: LeaderboardsWebViewSourceExperiment,
    private val backPressManager: BackPressManager,
) : RxPresenter<LeaderboardsWebViewPresenter.State, LeaderboardsWebViewDelegate>(), ILeaderboardsPresenter {
    /**
     * Carries UsernameClicked and GiftSubFlowRequested events to whoever subscribes through
     * observeLeaderboardEvents; nothing else is pushed to it here.
     */
    private val leaderboardsEventDispatcher =
        EventDispatcher<ILeaderboardsPresenter.Event>()
    /**
     * Null until attachLeaderboardPagerDisplayer is called; pager show and hide calls are skipped
     * while it is null, so expanding before attachment only registers the back handler.
     */
    private var pagerDisplay: LeaderboardsPagerDisplay? = null
    /**
     * Set by attachLeaderboardsHeaderContainer; CollapseContainer does nothing while it is null,
     * and the combined extensions header visibility is only applied once it is present.
     */
    private var headerContainers: LeaderboardsChatViewContainers? = null

    /**
     * The reducer maps each event and the current state to the next state and zero or more
     * actions. Host-side timestamps are taken here with System.currentTimeMillis at reduction
     * time, while web view timings come from the event itself.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Uninitialized,
        stateUpdater = { oldState, event ->
            when (event) {
                is Event.ChannelReceived -> State.Loading(
                    channelLogin = event.channelInfo.name,
                    channelId = event.channelInfo.id.toString(),
                    url = buildLeaderboardUrl(event.channelInfo.name),
                    source = when (leaderboardsWebViewExperiment.isTachyon) {
                        // ChannelReceived moves to Loading from any state, including Loaded, and
                        // always queues TrackLoadStart; the source reads the same experiment flag
                        // that buildLeaderboardUrlWithFragment uses for the URL domain.
                        true -> TwitchMobileWebUri.TwitchDomain.TACHYON

                        false -> TwitchMobileWebUri.TwitchDomain.TWILIGHT
                    },
                ) + Action.TrackLoadStart(
                    channelId = event.channelInfo.id.toString(),
                    hostEpochTimeMillis = System.currentTimeMillis(),
                )

                // App boot, navigation start and load success timings are tracked only while a
                // channel id is held, in Loading or Loaded; these three events never change the
                // state.
                Event.ViewEvent.WebViewAppBooted -> when (oldState) {
                    State.Uninitialized, is State.Error, State.Hidden, is State.Preloading -> oldState.noAction()
                    is State.Loaded -> oldState + Action.TrackWebViewAppBooted(
                        channelId = oldState.channelId,
                        hostEpochTimeMillis = System.currentTimeMillis(),
                    )

                    is State.Loading -> oldState + Action.TrackWebViewAppBooted(
                        channelId = oldState.channelId,
                        hostEpochTimeMillis = System.currentTimeMillis(),
                    )
                }

                is Event.ViewEvent.WebViewNavigationStart -> when (oldState) {
                    State.Uninitialized, is State.Error, State.Hidden, is State.Preloading -> oldState.noAction()
                    is State.Loaded -> oldState + Action.TrackWebViewNavigationStartTime(
                        channelId = oldState.channelId,
                        webViewEpochTimeMillis = event.webViewEpochTimeMillis,
                    )

                    is State.Loading -> oldState + Action.TrackWebViewNavigationStartTime(
                        channelId = oldState.channelId,
                        webViewEpochTimeMillis = event.webViewEpochTimeMillis,
                    )
                }

                is Event.ViewEvent.WebViewLoadSuccessTime -> when (oldState) {
                    State.Uninitialized, is State.Error, State.Hidden, is State.Preloading -> oldState.noAction()
                    is State.Loaded -> oldState + Action.TrackWebViewLoadSuccessTime(
                        channelId = oldState.channelId,
                        webViewEpochTimeMillis = event.webViewEpochTimeMillis,
                    )

                    is State.Loading -> oldState + Action.TrackWebViewLoadSuccessTime(
                        channelId = oldState.channelId,
                        webViewEpochTimeMillis = event.webViewEpochTimeMillis,
                    )
                }

                is Event.ViewEvent.WebContentLoadingSuccess -> when (oldState) {
                    is State.Loading -> if (event.isContentEmpty) {
                        // Empty content hides the leaderboard and tracks a successful load with
                        // isEmpty true; unlike the non-empty branch, the visibility coordinator is
                        // not told.
                        State.Hidden + Action.NotifyEmptyState(
                            channelId = oldState.channelId,
                            hostEpochTimeMillis = System.currentTimeMillis(),
                        )
                    } else {
                        // Content always starts collapsed and visible. This event only acts while
                        // Loading, so a repeated success after Loaded is ignored. Example:
                        // Loading(foo, 123, url, source) with isContentEmpty false becomes
                        // Loaded(foo, 123, url, isCollapsed = true, isVisible = true).
                        State.Loaded(
                            channelLogin = oldState.channelLogin,
                            channelId = oldState.channelId,
                            url = oldState.url,
                            isCollapsed = true,
                            isVisible = true,
                        ) + Action.NotifyLoadedState(
                            channelId = oldState.channelId,
                            hostEpochTimeMillis = System.currentTimeMillis(),
                        )
                    }

                    else -> oldState.noAction()
                }

                // Page start and finish are accepted from the view but change nothing and emit no
                // action.
                Event.ViewEvent.WebViewPageStartedLoading -> oldState.noAction()
                Event.ViewEvent.WebViewPageFinishedLoading -> oldState.noAction()
                // A click toggles collapse only when Loaded: isCollapsed true becomes false and
                // emits ExpandContainer, and false becomes true and emits CollapseContainer; in
                // other states it is ignored.
                Event.ViewEvent.ContainerClicked -> when (oldState) {
                    is State.Loaded -> {
                        val newIsCollapsed = !oldState.isCollapsed
                        oldState.copy(
                            isCollapsed = newIsCollapsed,
                        ) + if (newIsCollapsed) {
                            Action.CollapseContainer
                        } else {
                            Action.ExpandContainer
                        }
                    }

                    else -> oldState.noAction()
                }

                is Event.ViewEvent.ContentCollapseStateUpdated -> when (oldState) {
                    is State.Loaded -> oldState.copy(
                        isCollapsed = event.isCollapsed,
                    ) + when (event.isCollapsed) {
                        // The web content reports its own collapse state. The state copies it, and
                        // the matching container action is emitted even when the value did not
                        // change.
                        true -> Action.CollapseContainer
                        false -> Action.ExpandContainer
                    }

                    else -> oldState.noAction()
                }

                is Event.ViewEvent.OnUserClicked -> oldState + Action.LaunchUserCard(event.login)
                // Raised by hide, picture-in-picture and the back handler. It leaves the state as
                // it is and, only when Loaded and expanded, asks the delegate to collapse the web
                // content; isCollapsed changes only when a later view event reports it.
                Event.CollapseRequested -> when {
                    oldState is State.Loaded && !oldState.isCollapsed -> oldState + Action.RequestCollapseContent
                    else -> oldState.noAction()
                }

                is Event.VisibilityUpdated -> when (oldState) {
                    is State.Loaded -> oldState.copy(
                        isVisible = event.visibility.isVisible,
                    ) + Action.NotifyVisibilityState(
                        visibility = event.visibility,
                    )

                    else -> oldState + Action.NotifyVisibilityState(
                        visibility = event.visibility,
                    )
                }

                is Event.ViewEvent.WebViewError -> {
                    // The error keeps the channel id from Loading, Loaded or a previous Error and
                    // uses null when no id is held. An error is accepted in every state, so it can
                    // replace Loaded; errorCode and webViewErrorType are not read here.
                    val errorState = when (oldState) {
                        is State.Loaded -> State.Error(oldState.channelId)
                        is State.Loading -> State.Error(oldState.channelId)
                        is State.Hidden, is State.Preloading -> State.Error(null)
                        is State.Error -> State.Error(oldState.channelId)
                        State.Uninitialized -> State.Error(null)
                    }
                    // The tracked reason is the web view's error message, which may be null.
                    errorState + Action.NotifyErrorState(
                        channelId = errorState.channelId,
                        errorReason = event.errorMessage,
                        hostEpochTimeMillis = System.currentTimeMillis(),
                    )
                }

                is Event.ViewEvent.OnGiftButtonClicked ->
                    oldState + Action.RequestCollapseContent +
                            Action.LaunchGiftFlow(event.giftButtonText)
            }
        },
    )

    /**
     * The state machine and view rendering are registered before the container, and the action
     * pipeline is subscribed before the broadcaster stream, so the first TrackLoadStart already
     * has a subscriber when ChannelReceived is pushed.
     */
    init {
        // Register the state machine and render its state in the view
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        registerWithContainer(viewDelegateFactory)
        // Perform actions returned from state machine
        observeStateMachineActionsWithView()

        // Each broadcaster emission that passes shouldFetchLeaderboards restarts loading for that
        // channel; other broadcasters are dropped without changing state.
        directSubscribe(
            chatPropertiesProvider.chatBroadcaster()
                .filter {
                    shouldFetchLeaderboards(it)
                },
        ) {
            stateMachine.pushEvent(Event.ChannelReceived(it.channelInfo))
        }

        // Header leaderboard button clicks and keyboard or bottom widget visibility go to the
        // visibility coordinator, whose output reaches the state machine only after a header
        // container is attached.
        observeChatHeaderLeaderboardButtonClickEvents()

        observeKeyboardOrBottomWidgetVisibilityChangeEvents()
    }

    /**
     * Called here only with the default isCollapsed of true and a null fragment host.
     */
    private fun buildLeaderboardUrl(
        channelLogin: String,
        isCollapsed: Boolean = true,
    ): Uri = buildLeaderboardUrlWithFragment(
        fragment = null,
        login = channelLogin,
        isCollapsed = isCollapsed,
    )

    private fun buildLeaderboardUrlWithFragment(
        fragment: String?,
        login: String,
        isCollapsed: Boolean,
    ): Uri {
        // Builds the base mobile-web URI for the experiment's domain, then appends the
        // portal-leaderboard path, the collapsed flag and the tracker's session id as query
        // parameters.
        val leaderboardsWebViewUriWithoutFragment = mobileWebUri.createBuilder(
            context = activity,
            location = "theatre_chat_header",
            host = fragment,
            domain = when (leaderboardsWebViewExperiment.isTachyon) {
                true -> TwitchMobileWebUri.TwitchDomain.TACHYON

                false -> TwitchMobileWebUri.TwitchDomain.TWILIGHT
            },
        )
            .appendPath("portal-leaderboard")
            .appendQueryParameter(
                "is-collapsed",
                isCollapsed.toString(),
            )
            .appendQueryParameter(
                "leaderboard-session-id",
                leaderboardsTracker.leaderboardSessionId,
            )
            .build()

        // The login and the query parameters are passed in the fragment.
        val encodedJsLoginFragment = "login=${login}&${leaderboardsWebViewUriWithoutFragment.query}"

        // The query is moved into the fragment behind the login. With login foo, isCollapsed true
        // and session id abc, a query of is-collapsed=true&leaderboard-session-id=abc becomes the
        // fragment login=foo&is-collapsed=true&leaderboard-session-id=abc, and the query is
        // cleared. Any other query parameters the builder added move along too. The fragment is
        // set as already encoded text.
        val leaderboardsWebViewUriWithFragment = leaderboardsWebViewUriWithoutFragment
            .buildUpon()
            .clearQuery()
            .encodedFragment(encodedJsLoginFragment)
            .build()

        return leaderboardsWebViewUriWithFragment
    }

    /**
     * Only LeaderboardButtonClicked is handled; other header events are ignored, and the
     * coordinator decides the resulting visibility.
     */
    private fun observeChatHeaderLeaderboardButtonClickEvents() {
        directSubscribe(chatHeaderEventsProvider.dataObserver()) { chatHeaderEvent ->
            if (chatHeaderEvent is ChatHeaderEvent.LeaderboardButtonClicked) {
                visibilityCoordinator.onToggleLeaderboardRequested()
            }
        }
    }

    /**
     * ofType narrows the live chat stream to keyboard or bottom widget visibility changes, and
     * each isVisible value is passed to the coordinator.
     */
    private fun observeKeyboardOrBottomWidgetVisibilityChangeEvents() {
        directSubscribe(
            liveChatEventProvider
                .dataObserver()
                .ofType(LiveChatEvent.KeyboardOrBottomWidgetVisibilityChanged::class.java),
        ) { event ->
            visibilityCoordinator.onKeyboardVisibilityUpdated(event.isVisible)
        }
    }

    /**
     * Only stores the reference; it is read when the container expands or collapses.
     */
    override fun attachLeaderboardPagerDisplayer(pagerDisplay: LeaderboardsPagerDisplay) {
        this.pagerDisplay = pagerDisplay
    }

    /**
     * The container is set before inflate is called, and the visibility inputs are subscribed
     * afterwards with VIEW_DETACHED disposal, so they last only as long as the attached view.
     */
    override fun attachLeaderboardsHeaderContainer(containers: LeaderboardsChatViewContainers) {
        headerContainers = containers
        setViewDelegateContainer(containers.leaderboardsHeaderContainer.toContainer())
        viewDelegateFactory.inflate()
        observeVisibilityUpdates()
    }

    /**
     * Hiding does not change state directly; it asks expanded content to collapse through
     * CollapseRequested.
     */
    override fun hide() {
        stateMachine.pushEvent(Event.CollapseRequested)
    }

    override fun observeLeaderboardEvents(): Flowable<ILeaderboardsPresenter.Event> =
        leaderboardsEventDispatcher.eventObserver()

    /**
     * Entering picture-in-picture collapses expanded content the same way hide does.
     */
    override fun onPictureInPictureModeRequested() {
        stateMachine.pushEvent(Event.CollapseRequested)
    }

    /**
     * Delegate events are moved to the main thread before reaching the state machine and are
     * disposed when the view detaches, so each attach subscribes again to the new delegate.
     */
    override fun attach(viewDelegate: LeaderboardsWebViewDelegate) {
        super.attach(viewDelegate)

        directSubscribe(
            viewDelegate.eventObserver()
                .observeOn(AndroidSchedulers.mainThread()),
            DisposeOn.VIEW_DETACHED,
        ) { event ->
            stateMachine.pushEvent(event)
        }
    }

    /**
     * switchMap pairs the latest action with a present delegate. If no view is present, the action
     * waits for one, and a newer action replaces a still-waiting one. The paired action is
     * processed again for each present view emitted until the next action arrives.
     */
    private fun observeStateMachineActionsWithView() {
        directSubscribe(
            stateMachine.observeActions()
                // Pair each action with the current view
                .switchMap { action ->
                    viewObserver()
                        .flatMapMaybe { viewOptional ->
                            viewOptional.get()?.let { view -> Maybe.just(view) } ?: Maybe.empty()
                        }
                        .map { view -> action to view }
                },
        ) { (action, view) ->
            processActions(action, view)
        }
    }

    /**
     * All four subscriptions end when the view detaches. Community highlight visibility is
     * deduplicated first, so the coordinator is told only on changes. Configuration changes and
     * extension data also feed the coordinator, whose output becomes VisibilityUpdated.
     */
    private fun observeVisibilityUpdates() {
        val disposeOn = DisposeOn.VIEW_DETACHED

        directSubscribe(visibilityCoordinator.observeVisibility(), disposeOn) { visibility ->
            stateMachine.pushEvent(Event.VisibilityUpdated(visibility))
        }

        directSubscribe(
            communityHighlightUpdater.highlightVisibilityObservable()
                .distinctUntilChanged(),
            disposeOn,
        ) { isVisible ->
            visibilityCoordinator.onCommunityHighlightVisibilityUpdated(isVisible)
        }

        directSubscribe(configurationChangedObserver, disposeOn) {
            visibilityCoordinator.onConfigurationUpdated()
        }

        directSubscribe(extensionsFetcher.observer(), disposeOn) { extensionsNetworkState ->
            if (extensionsNetworkState is NetworkState.DataReady) {
                // Only the DataReady state counts; other extension fetch states are ignored. The
                // coordinator receives whether at least one extension was returned.
                visibilityCoordinator.onExtensionsDataReady(extensionsNetworkState.data.isNotEmpty())
            }
        }
    }

    /**
     * Handles an action emitted by the state machine using the current view delegate.
     */
    private fun processActions(action: Action, delegate: LeaderboardsWebViewDelegate) {
        when (action) {
            Action.RequestCollapseContent -> delegate.collapseWebContent()
            // Collapsing hides the pager if it is shown, moves the delegate's view back into the
            // header container and stops intercepting back presses; nothing happens while
            // headerContainers is null.
            Action.CollapseContainer -> {
                // Attach leaderboard container as header container
                headerContainers?.leaderboardsHeaderContainer?.let { container ->
                    if (pagerDisplay?.isPagerDisplayed() == true) {
                        pagerDisplay?.hide()
                    }
                    delegate.addToContainer(container.toContainer())

                    // Stop intercepting back navigation
                    backPressManager.disableBackPressFor(this@LeaderboardsWebViewPresenter)
                }
            }
            // Expanding hands the delegate to the pager and registers a back handler that pushes
            // CollapseRequested, so a back press collapses the expanded content.
            Action.ExpandContainer -> {
                // Launch leaderboards pager when expanded
                pagerDisplay?.show(delegate)
                // Intercept back navigation
                backPressManager.enableBackPressFor(
                    this@LeaderboardsWebViewPresenter,
                ) {
                    // Collapse container
                    stateMachine.pushEvent(Event.CollapseRequested)
                }
            }
            is Action.LaunchUserCard -> leaderboardsEventDispatcher.pushEvent(
                ILeaderboardsPresenter.Event.UsernameClicked(
                    username = action.login,
                ),
            )

            is Action.NotifyLoadedState -> {
                // A non-empty load is tracked as a success and then reported to the coordinator.
                leaderboardsTracker.trackLeaderboardLoadSuccess(
                    channelId = action.channelId,
                    clientTimeMillis = action.hostEpochTimeMillis,
                    isEmpty = false,
                )
                visibilityCoordinator.onLeaderboardsLoaded()
            }

            is Action.NotifyErrorState -> {
                // Errors track the possibly null channel id and reason, then notify the
                // coordinator.
                leaderboardsTracker.trackLeaderboardLoadError(
                    channelId = action.channelId,
                    clientTimeMillis = action.hostEpochTimeMillis,
                    cause = action.errorReason,
                )
                visibilityCoordinator.onLeaderboardsError()
            }
            is Action.NotifyEmptyState -> {
                // Empty loads are tracked as successes with isEmpty true but are not reported to
                // the coordinator.
                leaderboardsTracker.trackLeaderboardLoadSuccess(
                    channelId = action.channelId,
                    clientTimeMillis = action.hostEpochTimeMillis,
                    isEmpty = true,
                )
            }
            is Action.LaunchGiftFlow -> {
                // Raised in any state, queued after RequestCollapseContent from the same click, so
                // the content is asked to collapse before the gift flow event goes out.
                leaderboardsEventDispatcher.pushEvent(
                    ILeaderboardsPresenter.Event.GiftSubFlowRequested(
                        StringResource.fromString(action.giftButtonText),
                    ),
                )
            }

            is Action.TrackLoadStart -> {
                leaderboardsTracker.trackLeaderboardLoadStart(
                    channelId = action.channelId,
                    clientTimeMillis = action.hostEpochTimeMillis,
                )
            }

            is Action.TrackWebViewAppBooted -> {
                // The host timestamp taken at reduction is passed as the client time.
                leaderboardsTracker.trackLeaderboardAppBooted(
                    channelId = action.channelId,
                    clientTimeMillis = action.hostEpochTimeMillis,
                )
            }

            is Action.TrackWebViewNavigationStartTime -> {
                // Here the client time is the web view's own clock value from the event, not the
                // host's.
                leaderboardsTracker.trackLeaderboardWebViewNavigationStartTime(
                    channelId = action.channelId,
                    clientTimeMillis = action.webViewEpochTimeMillis,
                )
            }

            is Action.TrackWebViewLoadSuccessTime -> {
                leaderboardsTracker.trackLeaderboardWebViewLoadSuccessTime(
                    channelId = action.channelId,
                    clientTimeMillis = action.webViewEpochTimeMillis,
                )
            }

            is Action.NotifyVisibilityState -> {
                // VisibilityUpdated produces this action in every state, while only Loaded also
                // stores isVisible. The coordinator's visibility is copied field by field into the
                // shared header state.
                leaderboardHeaderStateUpdater.pushUpdate(
                    LeaderboardHeaderState(
                        leaderboardButtonViewState = LeaderboardButtonViewState(
                            isVisible = action.visibility.buttonViewState.isVisible,
                            isHighlighted = action.visibility.buttonViewState.isHighlighted,
                        ),
                        areLeaderboardsAvailable = action.visibility.isLeaderboardAvailable,
                        isVisible = action.visibility.isVisible,
                        isExtensionButtonEnabled =
                        action.visibility.shouldShowLeaderboardsExtensionsEntry,
                        areExtensionsAvailable = action.visibility.areExtensionsAvailable,
                    ),
                )

                // The combined leaderboards and extensions header follows isVisible whenever that
                // container exists.
                headerContainers?.leaderboardsWithExtensionsHeader?.let { container ->
                    container.visibilityForBoolean(action.visibility.isVisible)
                }
            }
        }
    }

    /**
     * True for partners, or for affiliates when channelInfo is a ChannelModel; any other
     * ChannelInfo counts as non-affiliate. Example: isPartner false with a non-ChannelModel gives
     * false, so no ChannelReceived is pushed.
     */
    internal fun shouldFetchLeaderboards(broadcaster: ChatBroadcaster): Boolean {
        val isPartner = broadcaster.channelInfo.isPartner
        val isAffiliate = (broadcaster.channelInfo as? ChannelModel)?.isAffiliate ?: false
        return isPartner || isAffiliate
    }

    /**
     * Rendered into the view by renderViewOnStateChange. Preloading holds only a URL and source
     * and no channel id, so channel-scoped tracking ignores it.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data class Loaded(
            val channelLogin: String,
            val channelId: String,
            val url: Uri,
            val isCollapsed: Boolean,
            val isVisible: Boolean,
        ) : State()

        data class Loading(
            val channelLogin: String,
            val channelId: String,
            val url: Uri,
            val source: TwitchMobileWebUri.TwitchDomain,
        ) : State()

        data class Preloading(val url: Uri, val source: TwitchMobileWebUri.TwitchDomain) : State()

        /**
         * channelId is null when the error arrives while no channel id is held.
         */
        data class Error(val channelId: String?) : State()

        /**
         * Entered when content finishes loading empty.
         */
        object Hidden : State()

        /**
         * Initial state, held until a qualifying broadcaster arrives.
         */
        object Uninitialized : State()
    }

    /**
     * ChannelReceived, VisibilityUpdated and CollapseRequested are pushed by the presenter;
     * ViewEvent subclasses arrive from the delegate through attach.
     */
    sealed class Event : StateUpdateEvent {
        data class ChannelReceived(val channelInfo: ChannelInfo) : Event()

        data class VisibilityUpdated(
            val visibility: LeaderboardsWebViewVisibilityCoordinator.LeaderboardHeaderVisibility,
        ) : Event()

        object CollapseRequested : Event()

        sealed class ViewEvent : Event(), ViewDelegateEvent {
            object WebViewPageStartedLoading : ViewEvent()

            object WebViewPageFinishedLoading : ViewEvent()

            /**
             * Only errorMessage is read by the reducer.
             */
            data class WebViewError(
                val errorCode: Int?,
                val errorMessage: String?,
                val webViewErrorType: WebViewErrorType,
            ) : ViewEvent()

            /**
             * Times measured by the web view, tracked as they are.
             */
            data class WebViewNavigationStart(val webViewEpochTimeMillis: Long) : ViewEvent()

            data class WebViewLoadSuccessTime(val webViewEpochTimeMillis: Long) : ViewEvent()

            /**
             * isContentEmpty chooses between Hidden and Loaded.
             */
            data class WebContentLoadingSuccess(val isContentEmpty: Boolean) : ViewEvent()

            object WebViewAppBooted : ViewEvent()

            object ContainerClicked : ViewEvent()

            data class OnUserClicked(val login: String) : ViewEvent()

            data class ContentCollapseStateUpdated(val isCollapsed: Boolean) : ViewEvent()

            data class OnGiftButtonClicked(val giftButtonText: String) : ViewEvent()

            enum class WebViewErrorType {
                Client,
                Content,
            }
        }
    }

    /**
     * Side effects produced by the reducer and run by processActions against the current view
     * delegate.
     */
    sealed class Action : PresenterAction {
        object CollapseContainer : Action()

        object ExpandContainer : Action()

        /**
         * Asks the web content to collapse; unlike CollapseContainer, it does not move the view.
         */
        object RequestCollapseContent : Action()

        data class NotifyLoadedState(val channelId: String, val hostEpochTimeMillis: Long) : Action()

        data class NotifyEmptyState(val channelId: String, val hostEpochTimeMillis: Long) : Action()

        data class NotifyErrorState(
            val channelId: String?,
            val errorReason: String?,
            val hostEpochTimeMillis: Long,
        ) : Action()

        data class NotifyVisibilityState(
            val visibility: LeaderboardsWebViewVisibilityCoordinator.LeaderboardHeaderVisibility,
        ) : Action()

        data class TrackLoadStart(
            val channelId: String,
            val hostEpochTimeMillis: Long,
        ) : Action()

        data class TrackWebViewAppBooted(
            val channelId: String,
            val hostEpochTimeMillis: Long,
        ) : Action()

        data class TrackWebViewNavigationStartTime(
            val channelId: String,
            val webViewEpochTimeMillis: Long,
        ) : Action()

        data class TrackWebViewLoadSuccessTime(
            val channelId: String,
            val webViewEpochTimeMillis: Long,
        ) : Action()

        data class LaunchUserCard(val login: String) : Action()

        data class LaunchGiftFlow(val giftButtonText: String) : Action()
    }

    companion object
}
