/*
 * Drives the leaderboard header shown with chat as a small state machine that decides whether the
 * header is enabled (its view inflated) and whether it is visible. Leaderboard data, header
 * configuration, orientation, keyboard, community highlight, chat header and extension events are
 * each turned into an UpdateEvent and pushed to stateUpdater, which folds them into a new State.
 * Each new State is rendered, switches the view delegate factory between inflate and detach, and
 * is mapped to a LeaderboardHeaderState that is published to other listeners. Once a view delegate
 * is attached, its clicks and swipes are paired with the latest Loaded data to track them and to
 * emit LeaderboardsViewEvents through observeHeaderEvents.
 */
package tv.twitch.android.shared.leaderboards.header

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.leaderboard.LeaderboardType
import tv.twitch.android.provider.experiments.helpers.LeaderboardsExperiment
import tv.twitch.android.provider.experiments.helpers.SubsCtaLeaderboardExperiment
import tv.twitch.android.shared.chat.pub.events.ChatHeaderEvent
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.extensions.ExtensionsFetcher
import tv.twitch.android.shared.extensions.NetworkState
import tv.twitch.android.shared.leaderboards.LeaderboardsViewEvent
import tv.twitch.android.shared.leaderboards.model.LeaderboardButtonViewState
import tv.twitch.android.shared.leaderboards.model.LeaderboardHeaderState
import tv.twitch.android.shared.leaderboards.repository.LeaderboardsDataSource
import tv.twitch.android.shared.leaderboards.repository.LeaderboardsDataState
import tv.twitch.android.shared.leaderboards.tracking.LeaderboardsTracker
import tv.twitch.android.shared.theatre.data.pub.model.LiveChatEvent
import tv.twitch.android.shared.ui.elements.snackbar.DefaultSnackBarUtil

/**
 * Only the constructor wires up streams; attachLeaderboardsHeaderContainer supplies the container,
 * and no view is inflated until it has been called.
 */
class LeaderboardsHeaderPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val leaderboardsTracker: LeaderboardsTracker,
    private val dataSource: LeaderboardsDataSource,
    communityHighlightUpdater: CommunityHighlightUpdater,
    private val experience: Experience,
    private val experiment: LeaderboardsExperiment,
    private val subsCtaLeaderboardExperiment: SubsCtaLeaderboardExperiment,
    private val adapterBinder: LeaderboardsHeaderAdapterBinder,
    private val extensionsFetcher: ExtensionsFetcher,
    private val subsLeaderboardHeaderDataSource: SubsLeaderboardHeaderDataSource,
    private val defaultSnackBarUtil: DefaultSnackBarUtil,
    private val leaderboardHeaderStateUpdater: DataUpdater<LeaderboardHeaderState>,
    liveChatEventsProvider: DataProvider<LiveChatEvent>,
    chatHeaderEventsProvider: DataProvider<ChatHeaderEvent>
) : RxPresenter<LeaderboardsHeaderPresenter.State, LeaderboardsHeaderViewDelegate>() {

    /**
     * Carries header events out to whoever subscribes through observeHeaderEvents; it is only
     * pushed to from the attach subscriptions.
     */
    private val headerEventDispatcher = EventDispatcher<LeaderboardsViewEvent>()
    /**
     * Holds the factory created by attachLeaderboardsHeaderContainer so the inflate/detach stream
     * in init can start once a container exists.
     */
    private val viewDelegateFactoryDispatcher = EventDispatcher<LeaderboardsHeaderViewDelegateFactory>()

    /**
     * Reduces the presenter State to the smaller LeaderboardHeaderState shared outside this
     * presenter; extension availability is read live from extensionsFetcher on every call rather
     * than stored in State.
     */
    private fun mapStateToLeaderboardHeaderState(state: State): LeaderboardHeaderState {
        return when (state) {
            is State.Disabled -> {
                // A disabled header reports everything hidden and unavailable, and only extension
                // availability is passed through.
                LeaderboardHeaderState(
                    LeaderboardButtonViewState(
                        isVisible = false,
                        isHighlighted = false
                    ),
                    areLeaderboardsAvailable = false,
                    isVisible = false,
                    isExtensionButtonEnabled = false,
                    areExtensionsAvailable = extensionsFetcher.hasExtensions()
                )
            }
            is State.Enabled -> {
                // The button is shown only in landscape and is highlighted while the header is
                // visible; leaderboards count as available only once data is Loaded.
                LeaderboardHeaderState(
                    LeaderboardButtonViewState(
                        isVisible = experience.isLandscapeMode(activity),
                        isHighlighted = state.isVisible
                    ),
                    areLeaderboardsAvailable = state.dataState is LeaderboardsDataState.Loaded,
                    isVisible = state.isVisible,
                    isExtensionButtonEnabled = state.shouldDisplayExtensionButton &&
                            state.leaderboardHeaderConfiguration.let {
                                // Elvis binds tighter than &&, so a null
                                // followSubscribeHeaderPageUiModel counts as true; for example
                                // shouldDisplayExtensionButton true, shouldHide false and a null
                                // model give an enabled extension button.
                                it.shouldHideLeaderboardsHeader.not() &&
                                    it.followSubscribeHeaderPageUiModel?.shouldHideExtensionButton?.not() ?: true
                            },
                    areExtensionsAvailable = extensionsFetcher.hasExtensions()
                )
            }
        }
    }

    /**
     * Starts Disabled, with isChatHeaderHidden seeded from the subs CTA experiment and the current
     * orientation, until a data and configuration pair arrives.
     */
    private val stateUpdater = object : StateUpdater<State, UpdateEvent>(
        State.Disabled(
            isChatHeaderHidden = subsCtaLeaderboardExperiment.isExperimentEnabled,
            hasBeenShownInLandscape = false,
            isPortrait = experience.isPortraitMode(activity)
        )
    ) {
        // Maps the current State and one UpdateEvent to the next State; most events leave a
        // Disabled state untouched and only reshape an Enabled one.
        override fun processStateUpdate(
            currentState: State,
            updateEvent: UpdateEvent
        ): State {
            return when (updateEvent) {
                is UpdateEvent.DataStateUpdated -> processLeaderboardDataStateUpdate(
                    currentState,
                    updateEvent
                )
                is UpdateEvent.ActiveLeaderboardUpdated -> {
                    // A chosen leaderboard type is kept only while Enabled; when Disabled it is
                    // dropped, and a later Loaded state falls back to the default leaderboard.
                    when (currentState) {
                        is State.Disabled -> currentState
                        is State.Enabled -> currentState.copy(
                            type = updateEvent.type
                        )
                    }
                }
                // When the landscape reveal animation ends the header hides and is marked as
                // shown, so later configuration or data updates in landscape keep it hidden.
                UpdateEvent.AnimationFinished -> {
                    when (currentState) {
                        is State.Disabled -> currentState
                        is State.Enabled -> refreshEnabledState(
                            currentState,
                            isVisible = false,
                            hasBeenShownInLandscape = true
                        )
                    }
                }
                // Rotation rebuilds a Disabled state so isPortrait is refreshed, and recomputes
                // visibility for an Enabled one.
                UpdateEvent.ConfigurationUpdated -> {
                    when (currentState) {
                        is State.Disabled -> transitionToDisabledState(currentState)
                        is State.Enabled -> {
                            val isInLandscapeMode = experience.isLandscapeMode(activity)
                            val shouldBeVisible = !currentState.leaderboardHeaderConfiguration.shouldHideLeaderboardsHeader
                            val shouldAnimateInLandscape = isInLandscapeMode && !currentState.hasBeenShownInLandscape && shouldBeVisible
                            // In landscape the header shows only for its first reveal, for example
                            // landscape, not yet shown and not hidden gives true, while after
                            // AnimationFinished it gives false; in portrait it follows the
                            // configuration alone.
                            val shouldBeVisibleMapping = if (isInLandscapeMode) shouldAnimateInLandscape else shouldBeVisible
                            refreshEnabledState(currentState, shouldBeVisibleMapping)
                        }
                    }
                }
                // Flips visibility each time the chat header's leaderboard button is clicked;
                // while Disabled the click is ignored.
                UpdateEvent.LeaderboardButtonClicked -> {
                    when (currentState) {
                        is State.Disabled -> currentState
                        is State.Enabled -> refreshEnabledState(
                            currentState,
                            isVisible = !currentState.isVisible
                        )
                    }
                }
                // Nothing in the state changes directly, but refreshing recomputes the condensed
                // layout and extension button, which depend on extensionsFetcher.hasExtensions().
                UpdateEvent.ExtensionDataReady -> {
                    when (currentState) {
                        is State.Disabled -> currentState
                        is State.Enabled -> refreshEnabledState(
                            currentState // when the extension data is ready we have to calculate the clickability of the button.
                        )
                    }
                }
                is UpdateEvent.KeyboardVisibilityUpdated -> {
                    when (currentState) {
                        is State.Disabled -> currentState
                        is State.Enabled -> {
                            val shouldBeVisible = !currentState.leaderboardHeaderConfiguration.shouldHideLeaderboardsHeader
                            // Visible only in portrait with the keyboard or bottom widget hidden
                            // and the configuration not hiding the header; in landscape this
                            // always yields false.
                            val shouldBeVisibleLandscape = !experience.isLandscapeMode(activity) && !updateEvent.isKeyboardVisible && shouldBeVisible
                            refreshEnabledState(currentState, shouldBeVisibleLandscape)
                        }
                    }
                }
                is UpdateEvent.CommunityHighlightVisibilityUpdated -> {
                    when (currentState) {
                        is State.Disabled -> currentState

                        is State.Enabled -> {
                            // Orientation is read at event time, so a highlight update in
                            // landscape always hides the header.
                            val isPortraitMode = experience.isPortraitMode(activity)
                            // True when no highlight is showing or either experiment is on; with
                            // both experiments off a visible highlight hides the header.
                            val shouldToggleLeaderboardHeaderVisibilityWithCommunityHighlight =
                                updateEvent.isHighlightVisible.not()
                                        || experiment.isLeaderboardsV4Enabled
                                        || subsCtaLeaderboardExperiment.isExperimentEnabled

                            // if not in portrait mode, hide
                            // if in portrait mode, determine if we should hide/show based on community highlight visibility
                            refreshEnabledState(
                                currentState,
                                isVisible = isPortraitMode && shouldToggleLeaderboardHeaderVisibilityWithCommunityHighlight
                            )
                        }
                    }
                }

                is UpdateEvent.ChatHeaderVisibilityUpdated -> {
                    when (currentState) {
                        is State.Disabled -> {
                            // Disabled also records the flag so it carries into the Enabled state
                            // built later by transitionToEnabledState.
                            currentState.copy(isChatHeaderHidden = !updateEvent.isVisible)
                        }
                        is State.Enabled -> {
                            // Changing the chat header flag can switch the condensed layout and
                            // extension button through refreshEnabledState.
                            refreshEnabledState(currentState, isChatHeaderHidden = !updateEvent.isVisible)
                        }
                    }
                }
            }
        }
    }

    /**
     * Subscriptions set up here use directSubscribe without a DisposeOn argument, unlike the ones
     * in attach, which pass VIEW_DETACHED.
     */
    init {
        // Lets the header data source follow this presenter's lifecycle events so it can emit the
        // configuration events combined below.
        registerSubPresentersForLifecycleEvents(subsLeaderboardHeaderDataSource)

        renderViewOnStateChange()
        // Rendering is hooked up before the updater is registered, so state produced from the
        // first pushed events is rendered.
        registerStateUpdater(stateUpdater)

        // Observe header data state changes (including configuration updates)
        val dataStateWithConfiguration = Flowable.combineLatest(
            dataSource.observeLeaderboardsState(),
            subsLeaderboardHeaderDataSource.eventsObserver
                .ofType(SubsLeaderboardHeaderDataSource.SubsLeaderboardHeaderEvents.LeaderboardHeaderConfigurationUpdated::class.java),
            BiFunction { leaderboardEvent: LeaderboardsDataState,
                         headerConfigurationUpdatedEvent: SubsLeaderboardHeaderDataSource.SubsLeaderboardHeaderEvents.LeaderboardHeaderConfigurationUpdated ->
                leaderboardEvent to headerConfigurationUpdatedEvent
            }
        )

        // combineLatest emits only after both the data source and at least one configuration event
        // have produced a value; after that either side re-emits the pair with the other's latest
        // value.
        directSubscribe(dataStateWithConfiguration) { (dataState, configuration) ->
            stateUpdater.pushStateUpdate(
                UpdateEvent.DataStateUpdated(dataState, configuration.leaderboardHeaderConfiguration)
            )
        }

        // Observe the events that have to track various states of the leaderboard data state
        directSubscribe(dataSource.observeLeaderboardsState().distinctUntilChanged()) {
            // Tracking uses its own subscription with distinctUntilChanged, so repeated identical
            // data states are not tracked twice.
            trackLoadingDataStateEvents(it)
        }

        // Observe when the view delegate is ready to
        // inflate/detach based on the leaderboard data state
        directSubscribe(
            Flowable.combineLatest(
                viewDelegateFactoryDispatcher.eventObserver(),
                stateObserver().map { state ->
                    when (state) {
                        is State.Disabled -> false
                        is State.Enabled -> true
                    }
                }.distinctUntilChanged(),
                BiFunction { viewDelegateFactory: LeaderboardsHeaderViewDelegateFactory, isLeaderboardHeaderEnabled: Boolean ->
                    viewDelegateFactory to isLeaderboardHeaderEnabled
                }
            )
        ) { (viewDelegateFactory, isLeaderboardHeaderEnabled) ->
            if (isLeaderboardHeaderEnabled) {
                // The Boolean is deduplicated upstream, so inflate or detach runs only when the
                // header switches between Disabled and Enabled, or when a new factory arrives.
                viewDelegateFactory.inflate()
            } else viewDelegateFactory.detach()
        }

        // Sets up the outward LeaderboardHeaderState stream after the state updater is registered.
        publishLeaderboardStateUpdatesOnStateChange()

        // Keyboard and bottom widget visibility both arrive as one event type and feed the same
        // visibility rule.
        directSubscribe(
            liveChatEventsProvider.dataObserver()
                .ofType(LiveChatEvent.KeyboardOrBottomWidgetVisibilityChanged::class.java)
        ) { dataUpdate ->
            stateUpdater.pushStateUpdate(
                UpdateEvent.KeyboardVisibilityUpdated(dataUpdate.isVisible)
            )
        }

        // observe changes in community highlight visibility
        directSubscribe(
            communityHighlightUpdater.highlightVisibilityObservable().distinctUntilChanged()
        ) {
            // Highlight visibility is deduplicated before it becomes an update, so only real
            // changes recompute header visibility.
            stateUpdater.pushStateUpdate(
                UpdateEvent.CommunityHighlightVisibilityUpdated(it)
            )
        }

        // Only the DataReady network state matters; other fetch states are ignored.
        extensionsFetcher.observe {
            if (it is NetworkState.DataReady) {
                stateUpdater.pushStateUpdate(UpdateEvent.ExtensionDataReady)
            }
        }

        directSubscribe(
            chatHeaderEventsProvider.dataObserver()
        ) {
            // Only two chat header events are handled; all others fall through the empty else
            // branch.
            when (it) {
                is ChatHeaderEvent.LeaderboardButtonClicked -> {
                    stateUpdater.pushStateUpdate(UpdateEvent.LeaderboardButtonClicked)
                }
                is ChatHeaderEvent.ChatHeaderVisibilityUpdated -> {
                    stateUpdater.pushStateUpdate(UpdateEvent.ChatHeaderVisibilityUpdated(it.isVisible))
                }
                else -> {}
            }
        }
    }

    /**
     * Rebuilds an Enabled state, where a null argument keeps the current value, and always
     * re-reads orientation and extension availability so the derived layout flags stay consistent.
     */
    private fun refreshEnabledState(
        state: State.Enabled,
        isVisible: Boolean? = null,
        hasBeenShownInLandscape: Boolean? = null,
        isChatHeaderHidden: Boolean? = null
    ): State.Enabled {
        val newIsChatHeaderHidden = isChatHeaderHidden ?: state.isChatHeaderHidden
        val newIsVisible = isVisible ?: state.isVisible
        // For example a hidden chat header with extensions available gives a condensed layout; if
        // either is false the layout is not condensed.
        val shouldShowCondensedLayout = shouldShowHeaderCondensedLayout(newIsChatHeaderHidden, extensionsFetcher.hasExtensions())
        // The extension button needs both the condensed layout and a visible header, so hiding the
        // header also clears the button.
        return state.copy(
            isChatHeaderHidden = newIsChatHeaderHidden,
            hasBeenShownInLandscape = hasBeenShownInLandscape ?: state.hasBeenShownInLandscape,
            isPortrait = experience.isPortraitMode(activity),
            isVisible = newIsVisible,
            shouldShowCondensedLayout = shouldShowCondensedLayout,
            shouldDisplayExtensionButton = shouldDisplayExtensionButton(
                shouldShowCondensedLayout = shouldShowCondensedLayout,
                newIsVisible
            )
        )
    }

    /**
     * True only when both inputs are true.
     */
    private fun shouldDisplayExtensionButton(shouldShowCondensedLayout: Boolean, isVisible: Boolean) = shouldShowCondensedLayout && isVisible

    /**
     * True only when the chat header is hidden and extensions exist.
     */
    private fun shouldShowHeaderCondensedLayout(isChatHeaderHidden: Boolean, hasExtensions: Boolean) = isChatHeaderHidden && hasExtensions

    /**
     * Chooses Enabled or Disabled from the data state and header configuration; the
     * follow/subscribe page model keeps the header enabled even without a usable leaderboard.
     */
    private fun processLeaderboardDataStateUpdate(
        currentState: State,
        dataStateUpdate: UpdateEvent.DataStateUpdated
    ): State {
        // Destructures the data class in declaration order, so dataState comes first and the
        // configuration second.
        val (dataState, leaderboardHeaderConfiguration) = dataStateUpdate
        return when (dataState) {
            is LeaderboardsDataState.Init, is LeaderboardsDataState.Loading, is LeaderboardsDataState.Error -> {
                // Init, Loading and Error states have no leaderboard, so the header is enabled
                // with a null type only when a follow/subscribe model is present.
                if (dataStateUpdate.leaderboardHeaderConfiguration.followSubscribeHeaderPageUiModel != null) {
                    transitionToEnabledState(
                        currentState = currentState,
                        leaderboardHeaderConfiguration = leaderboardHeaderConfiguration,
                        type = null,
                        dataState = dataState
                    )
                } else {
                    transitionToDisabledState(currentState)
                }
            }
            is LeaderboardsDataState.Loaded -> {
                if (dataState.leaderboardsSettings.isLeaderboardEnabled) {
                    // Keeps the type already chosen when Enabled with a non-null type; otherwise,
                    // for example after Disabled or a null type, it uses the channel's default
                    // leaderboard.
                    val defaultLeaderboardType =
                        (currentState as? State.Enabled)?.type
                            ?: dataState.leaderboardsSettings.defaultLeaderboard
                    transitionToEnabledState(
                        currentState = currentState,
                        leaderboardHeaderConfiguration = leaderboardHeaderConfiguration,
                        type = defaultLeaderboardType,
                        dataState = dataState
                    )
                } else {
                    // Leaderboards switched off for the channel still enable the header, with no
                    // type, when the follow/subscribe model exists.
                    if (dataStateUpdate.leaderboardHeaderConfiguration.followSubscribeHeaderPageUiModel != null) {
                        transitionToEnabledState(
                            currentState = currentState,
                            leaderboardHeaderConfiguration = leaderboardHeaderConfiguration,
                            type = null,
                            dataState = dataState
                        )
                    } else {
                        transitionToDisabledState(currentState)
                    }
                }
            }
        }
    }

    /**
     * Publishes only distinct mapped states, so State changes that map to an equal
     * LeaderboardHeaderState are not pushed again.
     */
    private fun publishLeaderboardStateUpdatesOnStateChange() {
        directSubscribe(
            stateObserver()
                .map(::mapStateToLeaderboardHeaderState)
                .distinctUntilChanged()
        ) {
            leaderboardHeaderStateUpdater.pushUpdate(it)
        }
    }

    /**
     * Keeps the chat header and landscape flags across the transition so they are not lost when
     * the header is enabled again.
     */
    private fun transitionToDisabledState(currentState: State): State.Disabled =
        State.Disabled(
            isChatHeaderHidden = currentState.isChatHeaderHidden,
            hasBeenShownInLandscape = currentState.hasBeenShownInLandscape,
            isPortrait = experience.isPortraitMode(activity)
        )

    /**
     * Builds a fresh Enabled state from data and configuration while carrying over the shared
     * flags.
     */
    private fun transitionToEnabledState(
        currentState: State,
        leaderboardHeaderConfiguration: SubsLeaderboardHeaderDataSource.LeaderboardHeaderConfiguration,
        type: LeaderboardType?,
        dataState: LeaderboardsDataState
    ): State.Enabled {
        // Portrait visibility follows the configuration only; landscape keeps the header visible
        // only if it was already visible, is not hidden by configuration and has not yet finished
        // its reveal, so entering Enabled from Disabled in landscape gives false.
        val shouldDisplayHeader = if (experience.isPortraitMode(activity)) {
            !leaderboardHeaderConfiguration.shouldHideLeaderboardsHeader
        } else {
            (currentState as? State.Enabled)?.isVisible == true
                    && !leaderboardHeaderConfiguration.shouldHideLeaderboardsHeader
                    && !currentState.hasBeenShownInLandscape
        }
        // The same rules as refreshEnabledState are applied, so both paths agree on the condensed
        // layout and the extension button.
        val shouldShowCondensedLayout = shouldShowHeaderCondensedLayout(currentState.isChatHeaderHidden, extensionsFetcher.hasExtensions())
        return State.Enabled(
            isChatHeaderHidden = currentState.isChatHeaderHidden,
            hasBeenShownInLandscape = currentState.hasBeenShownInLandscape,
            isPortrait = experience.isPortraitMode(activity),
            type = type,
            dataState = dataState,
            isVisible = shouldDisplayHeader,
            shouldShowCondensedLayout = shouldShowCondensedLayout,
            shouldDisplayExtensionButton = shouldDisplayExtensionButton(shouldShowCondensedLayout, shouldDisplayHeader),
            leaderboardHeaderConfiguration = leaderboardHeaderConfiguration
        )
    }

    /**
     * We only keep track of the loading start and end events.
     */
    private fun trackLoadingDataStateEvents(dataState: LeaderboardsDataState) {
        // Timestamps are taken at the moment the state is observed; Loaded passes the negation of
        // isLeaderboardEnabled, and Init falls through untracked.
        when (dataState) {
            is LeaderboardsDataState.Loading ->
                leaderboardsTracker.trackLeaderboardLoadStart(
                    dataState.channelId,
                    System.currentTimeMillis()
                )
            is LeaderboardsDataState.Loaded ->
                leaderboardsTracker.trackLeaderboardLoadSuccess(
                    dataState.channelId,
                    System.currentTimeMillis(),
                    !dataState.leaderboardsSettings.isLeaderboardEnabled
                )
            is LeaderboardsDataState.Error ->
                leaderboardsTracker.trackLeaderboardLoadError(
                    dataState.channelId,
                    System.currentTimeMillis(),
                    dataState.throwable.message
                )
            else -> {
                // noop
            }
        }
    }

    /**
     * Must be called for a header view to appear, because the inflate/detach stream in init waits
     * for a factory.
     */
    fun attachLeaderboardsHeaderContainer(container: ViewGroup) {
        val viewDelegateFactory = LeaderboardsHeaderViewDelegateFactory(container, adapterBinder)

        // The container is set and the factory registered before the factory is pushed, so it is
        // already wired when the inflate/detach subscriber reacts.
        setViewDelegateContainer(ViewDelegateContainer(container))
        registerWithContainer(viewDelegateFactory)
        viewDelegateFactoryDispatcher.pushEvent(viewDelegateFactory)
    }

    /**
     * Emits rankings, contribution and active leaderboard events raised from header interactions.
     */
    fun observeHeaderEvents(): Flowable<LeaderboardsViewEvent> = headerEventDispatcher.eventObserver()

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        // The base behaviour runs first, then visibility is recomputed for the new orientation.
        stateUpdater.pushStateUpdate(UpdateEvent.ConfigurationUpdated)
    }

    fun updateActiveLeaderboard(type: LeaderboardType) {
        // Lets callers outside the header set the active type; it has no effect while Disabled.
        stateUpdater.pushStateUpdate(UpdateEvent.ActiveLeaderboardUpdated(type))
    }

    /**
     * These subscriptions end when the view detaches, so attaching a new view delegate starts a
     * fresh set.
     */
    override fun attach(viewDelegate: LeaderboardsHeaderViewDelegate) {
        super.attach(viewDelegate)
        // withLatestFrom drops view events that arrive before any Loaded data state, so tracking
        // always has channel and settings data.
        directSubscribe(
            viewDelegate.eventObserver().withLatestFrom(
                dataSource.observeLeaderboardsState()
                    .ofType(LeaderboardsDataState.Loaded::class.java),
                BiFunction { event: LeaderboardsHeaderViewDelegate.Event, loadedState: LeaderboardsDataState.Loaded ->
                    event to loadedState
                }
            ),
            DisposeOn.VIEW_DETACHED
        ) {
            val (event, loadedState) = it
            when (event) {
                is LeaderboardsHeaderViewDelegate.Event.RankingsClicked -> {
                    leaderboardsTracker.trackHeaderClick(
                        event.type,
                        loadedState.channelId,
                        loadedState.leaderboardsSettings,
                        loadedState.channelLeaderboards
                    )
                    headerEventDispatcher.pushEvent(LeaderboardsViewEvent.DetailedRankingsRequested(event.type))
                }
                is LeaderboardsHeaderViewDelegate.Event.ContributionSuggestionClicked -> {
                    leaderboardsTracker.trackContributionButtonClick(
                        event.type, LeaderboardsTracker.ContributionSource.LEADERBOARD_HEADER
                    )
                    // A contribution click opens the purchase flow only if the viewer is eligible
                    // for that type; otherwise it falls back to the detailed rankings.
                    val eventType = if (loadedState.purchaseEligibility.isEligibleForLeaderboardType(event.type)) {
                        LeaderboardsViewEvent.MakeContributionClicked(event.type, event.suggestionText)
                    } else {
                        LeaderboardsViewEvent.DetailedRankingsRequested(event.type)
                    }
                    headerEventDispatcher.pushEvent(eventType)
                }
                LeaderboardsHeaderViewDelegate.Event.AnimationFinished -> {
                    // Routed through the state updater so the header hides and the landscape
                    // reveal is marked done.
                    stateUpdater.pushStateUpdate(UpdateEvent.AnimationFinished)
                }
                is LeaderboardsHeaderViewDelegate.Event.HeaderSwiped -> {
                    // The positions index enabledLeaderboardTypes directly, so they must match the
                    // order and size of that list in the latest Loaded state.
                    val oldLeaderboard = loadedState.enabledLeaderboardTypes[event.previousPosition]
                    val newLeaderboard = loadedState.enabledLeaderboardTypes[event.currentPosition]
                    leaderboardsTracker.trackLeaderboardsHeaderSwipe(
                        oldLeaderboard,
                        newLeaderboard,
                        loadedState.channelId,
                        loadedState.leaderboardsSettings,
                        loadedState.channelLeaderboards
                    )
                    // The swipe is reported outward as the new active type; this presenter's own
                    // type changes only if a caller then calls updateActiveLeaderboard.
                    headerEventDispatcher.pushEvent(
                        LeaderboardsViewEvent.ActiveLeaderboardUpdated(
                            newLeaderboard
                        )
                    )
                }
                else -> {}
            }
        }

        // A separate subscription without withLatestFrom, so follow, subscribe and avatar clicks
        // are forwarded even before leaderboard data has loaded.
        directSubscribe(
            viewDelegate.eventObserver(),
            DisposeOn.VIEW_DETACHED
        ) { event ->
            when (event) {
                is LeaderboardsHeaderViewDelegate.Event.SubscribeButtonClicked -> {
                    subsLeaderboardHeaderDataSource.notifySubscribeButtonClicked(event.subscribeButtonTrackingMetadata)
                }
                is LeaderboardsHeaderViewDelegate.Event.FollowButtonClicked -> {
                    subsLeaderboardHeaderDataSource.notifyFollowButtonClicked()
                }
                is LeaderboardsHeaderViewDelegate.Event.AvatarClicked -> {
                    subsLeaderboardHeaderDataSource.notifyAvatarClicked()
                }
                else -> {}
            }
        }

        directSubscribe(
            subsLeaderboardHeaderDataSource.eventsObserver
                .ofType(SubsLeaderboardHeaderDataSource.SubsLeaderboardHeaderEvents.DisplayFollowedMessageRequested::class.java),
            DisposeOn.VIEW_DETACHED
        ) {
            // Shows the requested message over the view delegate's content view for the fixed
            // duration.
            defaultSnackBarUtil.showDefaultSnackBar(
                parent = viewDelegate.contentView,
                title = StringResource.fromString(it.message),
                duration = 2750
            )
        }
    }

    companion object {}

    /**
     * Every input to the state machine, each handled in processStateUpdate.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class DataStateUpdated(
            val dataState: LeaderboardsDataState,
            val leaderboardHeaderConfiguration: SubsLeaderboardHeaderDataSource.LeaderboardHeaderConfiguration
        ) : UpdateEvent()

        data class CommunityHighlightVisibilityUpdated(val isHighlightVisible: Boolean) : UpdateEvent()
        data class ActiveLeaderboardUpdated(val type: LeaderboardType) : UpdateEvent()
        object ConfigurationUpdated : UpdateEvent()
        object AnimationFinished : UpdateEvent()
        object LeaderboardButtonClicked : UpdateEvent()
        object ExtensionDataReady : UpdateEvent()
        /**
         * Also carries bottom widget visibility, since both come from one live chat event.
         */
        data class KeyboardVisibilityUpdated(val isKeyboardVisible: Boolean) : UpdateEvent()
        data class ChatHeaderVisibilityUpdated(val isVisible: Boolean) : UpdateEvent()
    }

    /**
     * Both variants carry the flags that must survive switching between them, and the variant
     * alone decides whether the view is inflated.
     */
    sealed class State : PresenterState, ViewDelegateState {
        abstract val isChatHeaderHidden: Boolean
        abstract val hasBeenShownInLandscape: Boolean
        abstract val isPortrait: Boolean

        /**
         * Holds everything needed to render the header; the condensed layout and extension button
         * flags are derived from the others and recomputed on each transition.
         */
        data class Enabled(
            override val isChatHeaderHidden: Boolean,
            override val hasBeenShownInLandscape: Boolean,
            override val isPortrait: Boolean,
            val type: LeaderboardType?,
            val dataState: LeaderboardsDataState,
            val isVisible: Boolean,
            val shouldShowCondensedLayout: Boolean,
            val shouldDisplayExtensionButton: Boolean,
            val leaderboardHeaderConfiguration: SubsLeaderboardHeaderDataSource.LeaderboardHeaderConfiguration,
        ) : State()

        /**
         * Keeps only the flags needed to rebuild an Enabled state later.
         */
        data class Disabled(
            override val isChatHeaderHidden: Boolean,
            override val hasBeenShownInLandscape: Boolean,
            override val isPortrait: Boolean
        ) : State()
    }
}
