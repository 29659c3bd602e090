/*
 * Drives the discovery feed home screen, which holds a pager of feed tabs, an optional stories
 * shelf, sub-feed filter tags and a Firefly toolbar. One state machine turns view events, player
 * visibility changes, feed load signals, preference changes and stories shelf gestures into a
 * State and a set of Actions. Each State is mapped to a view state and rendered. Actions run only
 * while a view delegate is attached, and they apply side effects: building the pager adapter,
 * locking orientation and setting theming, switching sub-feeds, pausing autoplay and pushing
 * theatre overrides. Opening and closing the shelf always goes through the shared gesture
 * dispatcher, which feeds each gesture back in as an event.
 */
package tv.twitch.android.feature.discovery.feed.tab

import android.content.pm.ActivityInfo
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.fragments.TwitchFragment
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R as CoreStringsR
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.discovery.feed.DiscoveryFeedLoadEvent
import tv.twitch.android.feature.discovery.feed.FeedThemeHelper
import tv.twitch.android.feature.discovery.feed.config.FeedTabsConfig
import tv.twitch.android.feature.discovery.feed.player.DiscoveryFeedPlaybackSettingsUpdater
import tv.twitch.android.feature.discovery.feed.stories.DiscoveryFeedStoriesModel
import tv.twitch.android.feature.discovery.feed.stories.DiscoveryFeedStoriesShelfPresenter
import tv.twitch.android.feature.discovery.feed.subfeeds.SubFeedsStateUpdater
import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfGestureEvent
import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfState
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment
import tv.twitch.android.provider.experiments.helpers.FireflyExperiment
import tv.twitch.android.shared.analytics.AppLaunchLatencyTracker
import tv.twitch.android.shared.player.visibility.PlayerVisibilitySubject
import tv.twitch.android.shared.preferences.FireflyPreferences
import tv.twitch.android.shared.stories.cards.StoriesCardModel
import tv.twitch.android.shared.theatre.data.pub.model.TheatrePlayerOverrideState
import tv.twitch.android.shared.ui.elements.viewerlanding.FollowingDrawerIngress
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedNavigationInfo
import tv.twitch.android.shared.viewerlanding.ViewerLandingNavHelper

/**
 * The hasStoriesShelf flag decides whether a shelf sub-presenter exists at all. The
 * isViewingFirefly flag sets whether the toolbar shows, whether the tooltip can appear, and
 * whether portrait can be locked.
 */
class DiscoveryFeedHomePresenter @Inject constructor(
    feedTabsConfig: FeedTabsConfig,
    private val fragmentActivity: FragmentActivity,
    private val discoveryFeedHomePagerAdapterProvider: Provider<DiscoveryFeedHomePagerAdapter>,
    private val navigationInfoUpdater: DataUpdater<DiscoveryFeedNavigationInfo>,
    private val discoveryFeedExperiment: DiscoveryFeedExperiment,
    private val experience: Experience,
    private val autoplaySettingsUpdater: DiscoveryFeedPlaybackSettingsUpdater,
    private val subFeedsStateUpdater: SubFeedsStateUpdater,
    feedLocation: FeedLocation,
    discoveryFeedStoriesShelfPresenterProvider: Provider<DiscoveryFeedStoriesShelfPresenter>,
    private val storiesShelfStateUpdater: DataUpdater<DiscoveryFeedStoriesShelfState>,
    private val storiesShelfGestureEventDispatcher: SharedEventDispatcher<DiscoveryFeedStoriesShelfGestureEvent>,
    fireflyExperiment: FireflyExperiment,
    @Named("ShowStoriesShelf") hasStoriesShelf: Boolean,
    playerVisibilitySubject: PlayerVisibilitySubject,
    private val feedThemeHelper: FeedThemeHelper,
    private val storiesDataProvider: DataProvider<DiscoveryFeedStoriesModel>,
    private val appLaunchLatencyTracker: AppLaunchLatencyTracker,
    private val discoveryFeedLoadEventDataProvider: DataProvider<DiscoveryFeedLoadEvent>,
    private val storiesShelfTracker: DiscoveryFeedHomeStoriesShelfTracker,
    private val storiesShelfGestureOverlayMotionEventProvider: DataProvider<MotionEvent>,
    private val theatrePlayerOverrideStateUpdater: DataUpdater<TheatrePlayerOverrideState>,
    @Named("IsViewingFirefly") private val isViewingFirefly: Boolean,
    private val viewerLandingNavHelper: ViewerLandingNavHelper,
    private val followingDrawerIngressProvider: Provider<FollowingDrawerIngress>,
    private val fireflyPreferences: FireflyPreferences,
) : RxPresenter<DiscoveryFeedHomePresenter.State, DiscoveryFeedHomeViewDelegate>() {

    // These are the state machine inputs. The view can emit them, and they arrive through
    // viewEventObserver. The presenter also pushes them itself from player, preference, dispatcher
    // and lifecycle callbacks.
    sealed class Event : ViewDelegateEvent, StateUpdateEvent {
        /**
         * position indexes activeList and must be in range. isInitialPageSelection stops the shelf
         * from being closed on the first selection.
         */
        data class OnPageSelected(
            val position: Int,
            val isInitialPageSelection: Boolean,
        ) : Event()

        /**
         * Comes from playerVisibilitySubject through onPlayerVisibilityTransition.
         */
        data class OnPlayerVisibilityTransition(
            val visibilityTransition: TwitchFragment.VisibilityTransition,
        ) : Event()

        /**
         * Pushed by onPause and onResume. false can also emit OnPaused, depending on whether the
         * theatre is open.
         */
        data class SetResumed(val isResumed: Boolean) : Event()

        /**
         * Toggles the tag whose feedLocation matches, then enters or leaves that sub-feed.
         */
        data class OnTagClicked(val feedLocation: FeedLocation) : Event()

        /**
         * Leaves state unchanged. It only pushes TapAvatarPileToOpenShelf to the dispatcher, and
         * the open happens when that gesture comes back.
         */
        object OnAvatarPileClicked : Event()

        data class StoriesShelfGestureEvent(val gestureEvent: DiscoveryFeedStoriesShelfGestureEvent) : Event()

        /**
         * Holds at most four entries, with null for any card that is not a ViewerCard.
         */
        data class OnStoriesAvatarsFetched(val urls: List<String?>) : Event()

        /**
         * Becomes an action that pushes the SwipeUpToClose gesture. The shelf is closed only when
         * that gesture returns as StoriesShelfGestureEvent.
         */
        object SwipeUpToClose : Event()
        /**
         * Pushed when the preference observer reports true. It hides the tooltip and persists the
         * flag.
         */
        object HideFollowingDrawerTooltip : Event()

        /**
         * Stores the ingress and emits SetAdapter for the current selectedFeedPosition. It also
         * emits a theatre override built from the current playerState, so each attach restores the
         * tab and the PiP override.
         */
        data class OnAttached(val followingDrawerIngress: FollowingDrawerIngress?) : Event()
        /**
         * Pushed from onConfigurationChanged, because the sidebar layout decision can change with
         * the configuration.
         */
        data class DrawerIngressStateUpdated(val ingress: FollowingDrawerIngress?) : Event()
    }

    // Side effects from the state machine. They are handled in the init subscriber, and only while
    // viewObserver holds a view.
    sealed class Action : PresenterAction {
        data class OnPageSelected(
            val position: Int,
            val isInitialPageSelection: Boolean,
        ) : Action()

        /**
         * Creates a fresh adapter and selects this tab position in it.
         */
        data class SetAdapter(val selectedFeedTabPosition: Int) : Action()

        /**
         * currPosition is taken from the state at the time the event is handled.
         */
        data class OnPlayerVisibilityTransition(
            val visibilityTransition: TwitchFragment.VisibilityTransition,
            val currPosition: Int,
        ) : Action()

        /**
         * enterFeedLocation is either the clicked tag's location or, when no tag is selected, the
         * tab's own location from activeList.
         */
        data class EnterOrExitSubFeed(
            val enterFeedLocation: FeedLocation,
            val position: Int,
        ) : Action()

        /**
         * Turns off forced autoplay and cancels the app launch timer.
         */
        data object OnPaused : Action()

        /**
         * Pushed only when the PiP-in-feed experiment gates in maybePushTheatreOverrideState allow
         * it.
         */
        data class MaybeUpdateTheatrePlayerOverrideState(
            val state: TheatrePlayerOverrideState,
        ) : Action()

        data object SwipeUpToClose : Action()
        /**
         * Sets hasOpenedFollowingDrawer once, so the tooltip stays hidden after this.
         */
        data object UpdateFollowingDrawerTooltipSharedPref : Action()
    }

    // isResumed and playerState together decide whether the shelf animates and whether pausing
    // emits OnPaused.
    data class State(
        val selectedFeedPosition: Int,
        val subFeedTags: List<DiscoveryFeedTag>,
        val isSubFeedTagsVisible: Boolean,
        val hasStoriesShelf: Boolean,
        val isStoriesShelfOpen: Boolean,
        val isResumed: Boolean,
        val storiesUsers: List<String?>,
        val playerState: TwitchFragment.VisibilityTransition,
        val toolbarConfig: ToolbarConfig,
    ) : PresenterState {
        /**
         * Only PLAYER_OPENED counts. PLAYER_TO_OVERLAY, meaning PiP, is treated as not fully
         * visible.
         */
        fun isTheatreFullyVisible(): Boolean =
            this.playerState == TwitchFragment.VisibilityTransition.PLAYER_OPENED
    }

    data class DiscoveryFeedTag(
        val text: StringResource,
        val feedLocation: FeedLocation,
        val isSelected: Boolean,
    )

    // Only showToolbar, followingDrawerIngress, isIngressRedesignEnabled and
    // showFollowingDrawerTooltip are passed on to the view state.
    data class ToolbarConfig(
        val showToolbar: Boolean,
        private val isFollowingIngressVisible: Boolean,
        val isIngressRedesignEnabled: Boolean,
        val followingDrawerIngress: FollowingDrawerIngress?,
        val showFollowingDrawerTooltip: Boolean,
    )

    // Assigned only when the SetAdapter action runs, which follows OnAttached. Player transition
    // actions read it, so they depend on that having happened first.
    private lateinit var discoveryFeedHomePagerAdapter: DiscoveryFeedHomePagerAdapter

    // Every position in events, state and actions is an index into this list.
    private val activeList = feedTabsConfig.activeFeedLocations

    // null when the shelf is disabled. Every shelf call uses ?., so shelf refreshes, auto-open and
    // avatar observation are skipped in that case.
    private val discoveryFeedStoriesShelfPresenter: DiscoveryFeedStoriesShelfPresenter? =
        if (hasStoriesShelf) discoveryFeedStoriesShelfPresenterProvider.get() else null

    // The initial tab is the index of the injected feedLocation in the active list, or 0 when it
    // is absent. For example, with [A, B, C], location C gives 2, while location D gives -1 and
    // falls back to 0. There is one sub-feed tag, Following, which points to LIVE_FOLLOWS and
    // starts unselected. The tooltip starts visible only in Firefly when the drawer has never been
    // opened.
    private val stateMachine = StateMachine<State, Event, Action>(
        State(
            selectedFeedPosition = feedTabsConfig.activeFeedLocations.indexOf(feedLocation)
                .takeIf { it >= 0 && it < feedTabsConfig.activeFeedLocations.size } ?: 0,
            subFeedTags = listOf(
                DiscoveryFeedTag(
                    text = StringResource.fromStringId(CoreStringsR.string.following),
                    feedLocation = FeedLocation.LIVE_FOLLOWS,
                    isSelected = false,
                ),
            ),
            isSubFeedTagsVisible = discoveryFeedExperiment.isLiveFeedFilterByFollowingEnabled,
            hasStoriesShelf = hasStoriesShelf,
            isStoriesShelfOpen = false,
            isResumed = false,
            storiesUsers = emptyList(),
            playerState = TwitchFragment.VisibilityTransition.PLAYER_CLOSED,
            toolbarConfig = ToolbarConfig(
                showToolbar = isViewingFirefly,
                isFollowingIngressVisible = false,
                isIngressRedesignEnabled = fireflyExperiment.isFollowingIngressRedesignEnabled,
                followingDrawerIngress = getFollowingDrawerIngressState(),
                showFollowingDrawerTooltip = isViewingFirefly && !fireflyPreferences.hasOpenedFollowingDrawer,
            ),
        ),
        stateUpdater = { state, event ->
            when (event) {
                is Event.OnPageSelected -> {
                    // Throws if the position is outside activeList.
                    val feedLocation = activeList[event.position]
                    // Tags show only on the DISCOVER_LIVE tab when the experiment is on. Tag
                    // selection is not reset when the page changes.
                    state.copy(
                        selectedFeedPosition = event.position,
                        isSubFeedTagsVisible = feedLocation == FeedLocation.DISCOVER_LIVE &&
                            discoveryFeedExperiment.isLiveFeedFilterByFollowingEnabled,
                    ) + Action.OnPageSelected(event.position, event.isInitialPageSelection)
                }
                is Event.OnPlayerVisibilityTransition -> processVisibilityTransitionEvent(event, state)
                is Event.OnAttached -> state.copy(
                    toolbarConfig = state.toolbarConfig.copy(
                        followingDrawerIngress = event.followingDrawerIngress,
                    ),
                ) + Action.SetAdapter(state.selectedFeedPosition) + getTheatreOverrideAction(state.playerState)

                is Event.SetResumed -> {
                    // Resuming only sets the flag. Pausing may also emit OnPaused.
                    if (event.isResumed) {
                        state.copy(isResumed = true).noAction()
                    } else {
                        processOnPausedEvent(state)
                    }
                }

                is Event.OnTagClicked -> {
                    // Only the matching tag flips. If no tag matches, the tags stay the same but
                    // the action is still emitted.
                    val newTags = state.subFeedTags.map { tag ->
                        if (tag.feedLocation == event.feedLocation) {
                            tag.copy(isSelected = !tag.isSelected)
                        } else {
                            tag
                        }
                    }
                    // For example, on tab 1 with Following unselected, a click selects it and
                    // gives EnterOrExitSubFeed(LIVE_FOLLOWS, 1). A second click deselects it and
                    // gives EnterOrExitSubFeed(activeList[1], 1).
                    val feedLocation: FeedLocation =
                        if (newTags.any { it.isSelected }) {
                            event.feedLocation
                        } else {
                            activeList[state.selectedFeedPosition]
                        }
                    state.copy(subFeedTags = newTags) + Action.EnterOrExitSubFeed(
                        feedLocation,
                        state.selectedFeedPosition,
                    )
                }

                is Event.OnAvatarPileClicked ->
                    state.onAvatarPileClicked()

                is Event.StoriesShelfGestureEvent ->
                    processStoriesShelfGestureEvent(state, event.gestureEvent).noAction()
                is Event.OnStoriesAvatarsFetched ->
                    state.copy(storiesUsers = event.urls).noAction()
                is Event.SwipeUpToClose -> state + Action.SwipeUpToClose
                is Event.HideFollowingDrawerTooltip -> {
                    // Hides the tooltip in state and emits an action that persists the preference.
                    state.copy(
                        toolbarConfig = state.toolbarConfig.copy(
                            showFollowingDrawerTooltip = false,
                        ),
                    ) + Action.UpdateFollowingDrawerTooltipSharedPref
                }
                is Event.DrawerIngressStateUpdated -> state.copy(
                    toolbarConfig = state.toolbarConfig.copy(
                        followingDrawerIngress = event.ingress,
                    ),
                ).noAction()
            }
        },
    )

    // Registers the state machine before any subscription can push events into it. All
    // subscriptions made here last for the presenter's lifetime, except those given
    // DisposeOn.VIEW_DETACHED elsewhere.
    init {
        registerStateMachine(stateMachine)
        // Forwards lifecycle events to the shelf sub-presenter only when that presenter exists.
        discoveryFeedStoriesShelfPresenter?.let { registerSubPresenterForLifecycleEvents(it) }
        observeStateToRenderView()

        observeFeedLoadEvents()
        observeStoriesShelfGestureEvents()
        observeMaybeDisplayFollowingDrawerTooltip()

        // Handle events.
        directSubscribe(viewEventObserver()) { stateMachine.pushEvent(it) }

        // Routed through the state machine, so playerState is updated before the transition's
        // actions run.
        directSubscribe(playerVisibilitySubject.observePlayerVisibility()) { onPlayerVisibilityTransition(it) }

        // Handle actions.
        directSubscribe(
            viewObserver()
                .switchMap {
                    // An empty view reference maps to Flowable.never, so no actions are handled
                    // without a view. switchMap drops the stream paired with the previous view
                    // when a new view emits.
                    it.get()
                        ?.let { view ->
                            stateMachine.observeActions()
                                .ofType(Action::class.java)
                                .map { action ->
                                    view to action
                                }
                        }
                        ?: Flowable.never<Pair<DiscoveryFeedHomeViewDelegate, Action>>()
                },
        ) { (viewDelegate, action) ->
            when (action) {
                is Action.OnPageSelected -> {
                    // Closes the shelf on later tab changes, tells the tracker the tab's location,
                    // and publishes the tab position.
                    handleOnTabSelected(action.position, action.isInitialPageSelection)
                }
                is Action.OnPlayerVisibilityTransition -> {
                    // PLAYER_OPENED lifts the orientation lock and tears down feed theming. The
                    // three closing or overlay transitions re-lock portrait when the helper allows
                    // it and restore theming. Any other transition only notifies the adapter.
                    when (action.visibilityTransition) {
                        TwitchFragment.VisibilityTransition.PLAYER_OPENED -> {
                            experience.removeOrientationLock(fragmentActivity)
                            feedThemeHelper.teardownTheming(fragmentActivity)
                        }
                        TwitchFragment.VisibilityTransition.PLAYER_TO_OVERLAY,
                        TwitchFragment.VisibilityTransition.OVERLAY_CLOSED,
                        TwitchFragment.VisibilityTransition.PLAYER_CLOSED,
                        -> {
                            if (viewerLandingNavHelper.limitDeviceOrientation(isViewingFirefly)) {
                                experience.setDeviceOrientation(
                                    fragmentActivity,
                                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                                    false,
                                )
                            }
                            feedThemeHelper.setupTheming(fragmentActivity)
                        }
                        else -> {
                            // do nothing
                        }
                    }
                    // Needs the adapter to have been assigned by SetAdapter.
                    discoveryFeedHomePagerAdapter.onPlayerVisibilityTransition(
                        action.currPosition,
                        action.visibilityTransition,
                    )
                }
                is Action.EnterOrExitSubFeed -> {
                    // Switches the feed shown in the tab at this position to the given location.
                    subFeedsStateUpdater.switchFeedLocationForTab(
                        action.enterFeedLocation,
                        action.position,
                    )
                }
                is Action.SetAdapter -> {
                    // A new adapter comes from the provider on every SetAdapter, which means on
                    // every attach.
                    discoveryFeedHomePagerAdapter = discoveryFeedHomePagerAdapterProvider.get()
                    viewDelegate.setAdapter(
                        discoveryFeedHomePagerAdapter,
                        action.selectedFeedTabPosition,
                    )
                }
                // Emitted on the first open of the theatre, or on pause while the theatre is not
                // fully open.
                Action.OnPaused -> {
                    autoplaySettingsUpdater.forceAutoplay(false)
                    appLaunchLatencyTracker.cancelAppLaunchTimer()
                }
                is Action.MaybeUpdateTheatrePlayerOverrideState -> {
                    // Applies the experiment gate before publishing the PiP override.
                    maybePushTheatreOverrideState(action.state)
                }
                // Sends the gesture to the dispatcher, and it returns as a shelf gesture event
                // that closes an open shelf.
                Action.SwipeUpToClose -> storiesShelfGestureEventDispatcher.pushUpdate(
                    DiscoveryFeedStoriesShelfGestureEvent.SwipeUpToClose,
                )
                is Action.UpdateFollowingDrawerTooltipSharedPref -> {
                    // Writes the preference only when it is still false.
                    if (!fireflyPreferences.hasOpenedFollowingDrawer) {
                        fireflyPreferences.hasOpenedFollowingDrawer = true
                    }
                }
            }
        }
    }

    // The shelf animates only while resumed and while the theatre is not fully open.
    private fun convertToViewState(state: State): DiscoveryFeedHomeViewDelegate.State =
        DiscoveryFeedHomeViewDelegate.State(
            hasStoriesShelf = state.hasStoriesShelf,
            isStoriesShelfOpen = state.isStoriesShelfOpen,
            animateStoriesShelf = state.isResumed && !state.isTheatreFullyVisible(),
            storiesUsers = state.storiesUsers,
            showToolbar = state.toolbarConfig.showToolbar,
            followingDrawerIngress = state.toolbarConfig.followingDrawerIngress,
            isFollowingDrawerIngressRedesignEnabled = state.toolbarConfig.isIngressRedesignEnabled,
            shouldShowFollowingDrawerTooltip = state.toolbarConfig.showFollowingDrawerTooltip,
            isSubFeedTagsVisible = state.isSubFeedTagsVisible,
            subFeedTags = state.subFeedTags,
        )

    // Returns null in the sidebar layout. Otherwise it returns a new instance from the provider on
    // each call.
    private fun getFollowingDrawerIngressState(): FollowingDrawerIngress? {
        val isSidebarLayout = viewerLandingNavHelper.showSidebarLayout()
        return if (isSidebarLayout) null else followingDrawerIngressProvider.get()
    }

    // isInPip is true only for PLAYER_TO_OVERLAY. Every other transition produces an override with
    // isInPip false.
    private fun getTheatreOverrideAction(transition: TwitchFragment.VisibilityTransition): Action {
        val isInPip = transition == TwitchFragment.VisibilityTransition.PLAYER_TO_OVERLAY
        val newState = TheatrePlayerOverrideState(isInPip)
        return Action.MaybeUpdateTheatrePlayerOverrideState(newState)
    }

    // The initial selection never closes the shelf. Later selections push ChangeTabToCloseShelf,
    // which has an effect only if the shelf is open.
    private fun handleOnTabSelected(position: Int, isInitialPageSelection: Boolean) {
        if (!isInitialPageSelection) {
            storiesShelfGestureEventDispatcher.pushUpdate(
                DiscoveryFeedStoriesShelfGestureEvent.ChangeTabToCloseShelf,
            )
        }

        // Throws if position is outside activeList.
        storiesShelfTracker.setCurrentFeedLocation(activeList[position])
        navigationInfoUpdater.pushUpdate(
            DiscoveryFeedNavigationInfo.SwipeToTabPosition(position),
        )
    }

    // Runs inside the state updater. It leaves state as it is and only pushes the gesture.
    private fun State.onAvatarPileClicked(): StateAndAction<State, Action> {
        storiesShelfGestureEventDispatcher.pushUpdate(
            DiscoveryFeedStoriesShelfGestureEvent.TapAvatarPileToOpenShelf,
        )
        return noAction()
    }

    // The opening helpers do not check isStoriesShelfOpen, so a repeated open tracks and pushes
    // OpenShelf again.
    private fun onTapAvatarPileToOpenStoriesShelf(state: State): State {
        storiesShelfTracker.trackTapAvatarPileToOpenStoriesShelf()
        storiesShelfStateUpdater.pushUpdate(DiscoveryFeedStoriesShelfState.OpenShelf)
        return state.copy(isStoriesShelfOpen = true)
    }

    private fun onSwipeDownToOpenStoriesShelf(state: State): State {
        storiesShelfTracker.trackSwipeDownToOpenStoriesShelf()
        storiesShelfStateUpdater.pushUpdate(DiscoveryFeedStoriesShelfState.OpenShelf)
        return state.copy(isStoriesShelfOpen = true)
    }

    // These shelf closings only make sense if the shelf is open.

    private fun onTapFeedToCloseStoriesShelf(state: State): State {
        // This guard skips tracking and the CloseShelf push when the shelf is already closed.
        if (!state.isStoriesShelfOpen) return state
        storiesShelfTracker.trackTapFeedToCloseStoriesShelf()
        storiesShelfStateUpdater.pushUpdate(DiscoveryFeedStoriesShelfState.CloseShelf)
        return state.copy(isStoriesShelfOpen = false)
    }

    private fun onChangeTabToCloseStoriesShelf(state: State): State {
        if (!state.isStoriesShelfOpen) return state
        storiesShelfTracker.trackChangeTabToCloseStoriesShelf()
        storiesShelfStateUpdater.pushUpdate(DiscoveryFeedStoriesShelfState.CloseShelf)
        return state.copy(isStoriesShelfOpen = false)
    }

    // Same guard as the other closings: it has no effect when the shelf is already closed.
    private fun onTapCtaToCloseStoriesShelf(state: State): State {
        if (!state.isStoriesShelfOpen) return state
        storiesShelfTracker.trackTapCtaToCloseStoriesShelf()
        storiesShelfStateUpdater.pushUpdate(DiscoveryFeedStoriesShelfState.CloseShelf)
        return state.copy(isStoriesShelfOpen = false)
    }

    // Same guard as the other closings: it has no effect when the shelf is already closed.
    private fun onSwipeUpToCloseShelf(state: State): State {
        if (!state.isStoriesShelfOpen) return state
        storiesShelfTracker.trackSwipeUpToCloseStoriesShelf()
        storiesShelfStateUpdater.pushUpdate(DiscoveryFeedStoriesShelfState.CloseShelf)
        return state.copy(isStoriesShelfOpen = false)
    }

    // Reached through AutoOpenShelf, which loadAndMaybeOpenStoriesShelf pushes after the initial
    // feed load.
    private fun onAutoOpenShelf(state: State): State {
        storiesShelfTracker.trackAutoOpenStoriesShelf()
        storiesShelfStateUpdater.pushUpdate(DiscoveryFeedStoriesShelfState.OpenShelf)
        return state.copy(isStoriesShelfOpen = true)
    }

    // For example, with PLAYER_CLOSED in state and PLAYER_OPENED arriving, playerState becomes
    // OPENED. The actions are OnPlayerVisibilityTransition(OPENED, selected tab), then OnPaused,
    // then an override with isInPip false. A second PLAYER_OPENED while already open emits no
    // OnPaused.
    private fun processVisibilityTransitionEvent(
        event: Event.OnPlayerVisibilityTransition,
        state: State,
    ): StateAndAction<State, Action> {
        val action = Action.OnPlayerVisibilityTransition(
            visibilityTransition = event.visibilityTransition,
            currPosition = state.selectedFeedPosition,
        )
        val isOpening =
            event.visibilityTransition == TwitchFragment.VisibilityTransition.PLAYER_OPENED
        // Checks the old state before the copy below updates playerState.
        val isFirstOpen = isOpening && !state.isTheatreFullyVisible()
        val pauseAction = if (isFirstOpen) Action.OnPaused else null

        val overrideStateAction = getTheatreOverrideAction(event.visibilityTransition)
        return state.copy(playerState = event.visibilityTransition) +
            action +
            pauseAction +
            overrideStateAction
    }

    // isResumed is always cleared. OnPaused is left out when the theatre is fully open, because
    // opening it already emitted one.
    private fun processOnPausedEvent(state: State): StateAndAction<State, Action> {
        val newState = state.copy(isResumed = false)
        val pauseAction = if (state.isTheatreFullyVisible()) null else Action.OnPaused
        return newState + pauseAction
    }

    // Maps each gesture to its helper. The when covers every gesture, and each helper returns the
    // new State.
    private fun processStoriesShelfGestureEvent(
        state: State,
        event: DiscoveryFeedStoriesShelfGestureEvent,
    ): State =
        when (event) {
            is DiscoveryFeedStoriesShelfGestureEvent.TapAvatarPileToOpenShelf -> {
                onTapAvatarPileToOpenStoriesShelf(state)
            }
            is DiscoveryFeedStoriesShelfGestureEvent.SwipeDownToOpenShelf -> {
                onSwipeDownToOpenStoriesShelf(state)
            }
            is DiscoveryFeedStoriesShelfGestureEvent.ChangeTabToCloseShelf -> {
                onChangeTabToCloseStoriesShelf(state)
            }
            is DiscoveryFeedStoriesShelfGestureEvent.TapCtaToCloseShelf -> {
                onTapCtaToCloseStoriesShelf(state)
            }
            is DiscoveryFeedStoriesShelfGestureEvent.TapFeedToCloseShelf -> {
                onTapFeedToCloseStoriesShelf(state)
            }
            is DiscoveryFeedStoriesShelfGestureEvent.SwipeUpToClose -> {
                onSwipeUpToCloseShelf(state)
            }
            is DiscoveryFeedStoriesShelfGestureEvent.AutoOpenShelf -> {
                onAutoOpenShelf(state)
            }
        }

    // Publishes the override only when PiP in feed is enabled and shouldPrioritizePipInFeed is
    // false.
    private fun maybePushTheatreOverrideState(state: TheatrePlayerOverrideState) {
        if (discoveryFeedExperiment.isPipInFeedEnabled && !discoveryFeedExperiment.shouldPrioritizePipInFeed()) {
            theatrePlayerOverrideStateUpdater.pushUpdate(state)
        }
    }

    private fun onPlayerVisibilityTransition(
        visibilityTransition: TwitchFragment.VisibilityTransition,
    ) {
        val event = Event.OnPlayerVisibilityTransition(visibilityTransition)
        stateMachine.pushEvent(event)
    }

    // InitialLoad checks whether to auto-open the shelf, and ItemsSet refreshes stories. Any other
    // load event is ignored.
    private fun observeFeedLoadEvents() {
        directSubscribe(discoveryFeedLoadEventDataProvider.dataObserver()) {
            if (it == DiscoveryFeedLoadEvent.InitialLoad) {
                loadAndMaybeOpenStoriesShelf()
            } else if (it == DiscoveryFeedLoadEvent.ItemsSet) {
                discoveryFeedStoriesShelfPresenter?.refreshStories()
            }
        }
    }

    // Opens the shelf when there is an active or unseen story.
    private fun loadAndMaybeOpenStoriesShelf() {
        // Waits for the first stories emission and triggers a refresh on subscribe so that data
        // can arrive. An error, including completion with no emission, becomes an empty model, so
        // the shelf does not auto-open.
        discoveryFeedStoriesShelfPresenter?.let { presenter ->
            directSubscribe(
                storiesDataProvider.dataObserver().firstElement().toSingle()
                    .doOnSubscribe { presenter.refreshStories() }
                    .onErrorReturn { DiscoveryFeedStoriesModel(listOf()) },
            ) { storiesModel ->
                if (storiesModel.hasActiveOrUnseenStory()) {
                    // Sent through the dispatcher so the open is tracked and recorded in state
                    // like any other gesture.
                    storiesShelfGestureEventDispatcher.pushUpdate(
                        DiscoveryFeedStoriesShelfGestureEvent.AutoOpenShelf,
                    )
                }
            }
        }
    }

    // Recomputes the ingress because the sidebar layout, and so a null ingress, can change with
    // the configuration.
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        val followingIngressState = getFollowingDrawerIngressState()
        stateMachine.pushEvent(Event.DrawerIngressStateUpdated(followingIngressState))
    }

    fun onPause() {
        stateMachine.pushEvent(Event.SetResumed(isResumed = false))
    }

    fun onResume() {
        stateMachine.pushEvent(Event.SetResumed(isResumed = true))
    }

    // Publishes a default override, gated by the same experiment check, and hides the shelf before
    // the base detach runs.
    override fun onViewDetached() {
        maybePushTheatreOverrideState(TheatrePlayerOverrideState())

        discoveryFeedStoriesShelfPresenter?.hide()
        super.onViewDetached()
    }

    // The base attach runs first so the view is available. The shelf gets its container and is
    // shown, motion events are forwarded until detach, and then OnAttached builds the adapter.
    override fun attach(viewDelegate: DiscoveryFeedHomeViewDelegate) {
        super.attach(viewDelegate)

        discoveryFeedStoriesShelfPresenter?.let { presenter ->
            observeStoriesAvatars()

            presenter.setViewDelegateContainer(viewDelegate.storiesShelfContainer)
            presenter.show()
        }

        // The subscription ends when the view detaches, so each attach forwards to the current
        // delegate.
        observeStoriesGestureMotionEvents(viewDelegate::onMotionEvent)
        stateMachine.pushEvent(Event.OnAttached(getFollowingDrawerIngressState()))
    }

    // Pairs each view with its converted state and skips consecutive equal pairs, so an unchanged
    // view state is not rendered again.
    private fun observeStateToRenderView() {
        directSubscribe(
            viewAndStateObserver()
                .map { (viewDelegate, state) -> viewDelegate to convertToViewState(state) }
                .distinctUntilChanged(),
        ) { (viewDelegate, viewState) ->
            viewDelegate.render(viewState)
        }
    }

    // Hides the tooltip only when the observer reports true. A false value leaves it unchanged.
    private fun observeMaybeDisplayFollowingDrawerTooltip() {
        directSubscribe(fireflyPreferences.hasOpenedFollowingDrawerTooltipObserver) { hasOpened ->
            if (hasOpened) {
                stateMachine.pushEvent(Event.HideFollowingDrawerTooltip)
            }
        }
    }

    // For example, with [MyActiveStory, V1, V2, Other, V3, V4], dropping the first card and taking
    // four gives [V1, V2, Other, V3], which maps to [url1, url2, null, url3]. The subscription
    // ends on view detach.
    private fun observeStoriesAvatars() {
        directSubscribe(storiesDataProvider.dataObserver(), DisposeOn.VIEW_DETACHED) {
            val avatarUrls = it.storiesList
                .run {
                    if (getOrNull(0) is StoriesCardModel.MyActiveStory) {
                        drop(1).take(4) // Take 4 after skipping the viewer's My Story card
                    } else {
                        take(4)
                    }
                }
                .map { storiesCardModel ->
                    if (storiesCardModel is StoriesCardModel.ViewerCard) {
                        storiesCardModel.previewStory.creator.profileImageUrl
                    } else {
                        null
                    }
                }

            stateMachine.pushEvent(Event.OnStoriesAvatarsFetched(avatarUrls))
        }
    }

    // Each MotionEvent from the gesture overlay provider is forwarded to the handler until the
    // view detaches.
    private fun observeStoriesGestureMotionEvents(motionHandler: (MotionEvent) -> Unit) {
        directSubscribe(
            storiesShelfGestureOverlayMotionEventProvider.dataObserver(),
            DisposeOn.VIEW_DETACHED,
        ) { motionHandler(it) }
    }

    // Turns every dispatched gesture, including the ones this presenter pushes, into a state
    // machine event. This is the path that updates isStoriesShelfOpen.
    private fun observeStoriesShelfGestureEvents() {
        directSubscribe(storiesShelfGestureEventDispatcher.dataObserver()) {
            stateMachine.pushEvent(Event.StoriesShelfGestureEvent(it))
        }
    }
}
