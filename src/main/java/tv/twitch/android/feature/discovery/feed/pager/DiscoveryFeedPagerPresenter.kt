/*
 * Drives a paged feed of discovery content: it loads or restores feed items, keeps the adapter,
 * player pool, item presenters and feed-session records in step, and reports analytics. View
 * events, lifecycle calls and several data streams are pushed into one StateMachine. Its
 * stateUpdater maps each event and the current State to a new State plus actions, and its
 * actionHandler carries those actions out against the injected collaborators. Loading runs through
 * LoadFeed actions from resume, reload or a location change, and each outcome comes back as a
 * SetFeedItems or SetError event. Streams that touch the theatre player run only while the
 * presenter is both resumed and attached to a view.
 */
package tv.twitch.android.feature.discovery.feed.pager

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.fragments.TwitchFragment
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.discovery.feed.DiscoveryFeedFetcher
import tv.twitch.android.feature.discovery.feed.DiscoveryFeedLoadEvent
import tv.twitch.android.feature.discovery.feed.R
import tv.twitch.android.feature.discovery.feed.analytics.DiscoveryFeedTracker
import tv.twitch.android.feature.discovery.feed.analytics.ItemClickProperties
import tv.twitch.android.feature.discovery.feed.item.DiscoveryFeedEndOfContentRecyclerItem
import tv.twitch.android.feature.discovery.feed.item.FeedItemPresenterCoordinator
import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuCoordinator
import tv.twitch.android.feature.discovery.feed.overflow.OverflowMenuEvent
import tv.twitch.android.feature.discovery.feed.player.DiscoveryFeedPlaybackSettingsProvider
import tv.twitch.android.feature.discovery.feed.player.MdfPlayerPool
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarPresenter
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarUpdateEvent
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarUpdater
import tv.twitch.android.feature.discovery.feed.signals.DiscoveryFeedExplicitSignalsEvent
import tv.twitch.android.feature.discovery.feed.subfeeds.SubFeedsStateProvider
import tv.twitch.android.models.Feed
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfGestureEvent
import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfState
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment
import tv.twitch.android.provider.experiments.helpers.InFeedAdsExperiment
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.INavigationController
import tv.twitch.android.routing.routers.NavTagManager
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.analytics.AppLaunchLatencyTracker
import tv.twitch.android.shared.api.pub.clips.IClipsApi
import tv.twitch.android.shared.blocking.BlockedUsersManager
import tv.twitch.android.shared.firefly.onboarding.FireflyOnboardingUserPreferences
import tv.twitch.android.shared.in_feed_ads.IFeedAdManager
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.playback.ActivityScopedTheatrePlayerStateRepository
import tv.twitch.android.shared.player.visibility.PlayerVisibilitySubject
import tv.twitch.android.shared.preferences.AppSettingsManager
import tv.twitch.android.shared.preferences.DiscoveryFeedSharedPreferences
import tv.twitch.android.shared.sprig.SprigEvent
import tv.twitch.android.shared.sprig.SprigHelper
import tv.twitch.android.shared.theatre.data.pub.model.TheatrePlayerOverrideState
import tv.twitch.android.shared.viewer.network.discoveryfeed.DiscoveryFeedInteractionsApiBatcher
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedInteractionsApi
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedNavigationInfo
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.shared.viewer.pub.FeedSessionInfoProvider
import tv.twitch.android.shared.viewer.pub.FeedSessionInfoUpdater
import tv.twitch.android.shared.viewer.pub.UserFeedbackType
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.mainThread

/**
 * Constructor parameters without val, such as the navigation-info provider,
 * discoveryFeedExperiment, appSettingsManager and discoveryFeedSharedPreferences, are read only
 * while the object is built, in the initialIsMuted initializer or in init, and are not kept
 * afterwards.
 */
class DiscoveryFeedPagerPresenter @Inject internal constructor(
    private val activity: FragmentActivity,
    private val discoveryFeedFetcher: DiscoveryFeedFetcher,
    private val adapterBinder: DiscoveryFeedPagerAdapterBinder,
    private val feedItemPresenterCoordinator: FeedItemPresenterCoordinator,
    private val playerVisibilitySubject: PlayerVisibilitySubject,
    private val theatreRouter: TheatreRouter,
    private val fragmentRouter: IFragmentRouter,
    private val discoveryFeedTracker: DiscoveryFeedTracker,
    private val autoPlaySettingsProvider: DiscoveryFeedPlaybackSettingsProvider,
    private val feedSessionInfoUpdater: FeedSessionInfoUpdater,
    private val feedSessionInfoProvider: FeedSessionInfoProvider,
    private val subFeedsStateProvider: SubFeedsStateProvider,
    private val navigationController: INavigationController,
    private val navigator: Navigator,
    private val overflowMenuCoordinator: DiscoveryFeedOverflowMenuCoordinator,
    private val explicitSignalsEventProvider: DataProvider<DiscoveryFeedExplicitSignalsEvent>,
    private val mdfPlayerPool: MdfPlayerPool,
    private val discoveryFeedProgressBarPresenter: DiscoveryFeedProgressBarPresenter,
    private val feedLocation: FeedLocation,
    private val feedTabPosition: Int,
    discoveryFeedNavigationInfoProvider: DataProvider<DiscoveryFeedNavigationInfo>,
    private val sprigHelper: SprigHelper,
    private val discoveryFeedInteractionsApiBatcher: DiscoveryFeedInteractionsApiBatcher,
    private val interactionsApi: DiscoveryFeedInteractionsApi,
    private val clipsApi: IClipsApi,
    private val navTagManager: NavTagManager,
    private val inFeedAdsManagerPresenter: IFeedAdManager,
    private val inFeedAdsExperiment: InFeedAdsExperiment,
    private val discoveryFeedProgressBarUpdater: DiscoveryFeedProgressBarUpdater,
    private val storiesShelfGestureEventUpdater: DataUpdater<DiscoveryFeedStoriesShelfGestureEvent>,
    private val appLaunchLatencyTracker: AppLaunchLatencyTracker,
    @param:Named("ScreenName") private val screenName: String,
    private val fireflyOnboardingUserPreferences: FireflyOnboardingUserPreferences,
    private val discoveryFeedLoadEventDataUpdater: DataUpdater<DiscoveryFeedLoadEvent>,
    @param:Named("IsViewingFirefly") private val isViewingFirefly: Boolean,
    private val experimentHelper: ExperimentHelper,
    private val storiesShelfDataProvider: DataProvider<DiscoveryFeedStoriesShelfState>,
    discoveryFeedExperiment: DiscoveryFeedExperiment,
    appSettingsManager: AppSettingsManager,
    discoveryFeedSharedPreferences: DiscoveryFeedSharedPreferences,
    private val playerPresenterStateProvider: ActivityScopedTheatrePlayerStateRepository,
    private val theatrePlayerOverrideStateUpdater: DataUpdater<TheatrePlayerOverrideState>,
    private val blockedUsersManager: BlockedUsersManager,
    private val crashReporter: CrashReporter
) : RxPresenter<DiscoveryFeedPagerPresenter.State, DiscoveryFeedPagerViewDelegate>() {

    // Holds the pending one-second autoscroll subscription. It is only ever assigned, through the
    // AutoDisposeProperty delegate: a fresh timer in showSnackbarAndDelayAutoScroll, or null from
    // the CancelAutoScroll action.
    private var autoscrollJob: Disposable? by AutoDisposeProperty()

    // Resumed flag, false until onResume pushes true and back to false on onPause. It gates the
    // explicit-signal stream and feeds the error-display tracking in setupPageViewTrackingEvents.
    // Combined with view attachment, it gates every stream built through switchMapFlowable.
    private val onResumedObserver = StateObserver(false)
    // Computed once at construction and applied to the player pool by initPlayerPool in init. If
    // the app setting mutes feeds by default, the result is true whatever was saved. Otherwise the
    // saved feed mute preference is used, so a saved false with the setting off starts the feed
    // unmuted.
    private val initialIsMuted = when (appSettingsManager.muteFeedByDefault) {
        true -> true
        false -> discoveryFeedSharedPreferences.isFeedMuted
    }

    // Every change to State goes through this machine. stateUpdater reads collaborators such as
    // adapterBinder and mdfPlayerPool, but its only side effects are crashReporter breadcrumbs;
    // the actions it returns are then run by actionHandler. The initial Loading state has
    // shouldRefreshFocusIdOnActive and isScrollingEnabled true, the injected feedLocation, and
    // isPipPlaying false.
    private val stateMachine: StateMachine<State, DiscoveryFeedPagerPresenterEvent, DiscoveryFeedPagerPresenterAction> =
        StateMachine(
            initialState = State.Loading(
                true,
                feedLocation,
                true,
                false
            ),
            actionHandler = { action ->
                when (action) {
                    is DiscoveryFeedPagerPresenterAction.LoadFeed -> {
                        // loadFeed pushes further events itself, SetLoading and then SetFeedItems
                        // or SetError, so a load is a round trip back through stateUpdater rather
                        // than a direct state change.
                        loadFeed(action)
                    }

                    is DiscoveryFeedPagerPresenterAction.AddToAdapter -> {
                        // The binder receives the negation of hasMoreContent, so its second
                        // argument is true exactly when the fetcher reported no further pages;
                        // SetAdapter passes it the same way.
                        adapterBinder.appendData(
                            action.feedItems,
                            action.hasMoreContent.not()
                        )
                    }

                    is DiscoveryFeedPagerPresenterAction.CancelAutoScroll -> {
                        // Assigning null is the whole handling here; any effect on a running timer
                        // comes from the AutoDisposeProperty delegate behind autoscrollJob.
                        autoscrollJob = null
                    }

                    is DiscoveryFeedPagerPresenterAction.MaybePaginate -> {
                        // Issued on every page selection; the threshold check happens inside
                        // maybePaginate, not in stateUpdater.
                        maybePaginate(action.position, action.feedLocation)
                    }

                    is DiscoveryFeedPagerPresenterAction.SetActivePresenter -> {
                        // The coordinator is keyed by the adapter's item at this position, not by
                        // State.feedItems, so it follows whatever the adapter currently holds.
                        feedItemPresenterCoordinator.setActivePresenter(
                            adapterBinder.itemIdAtPosition(action.position) ?: "",
                            adapterBinder.getFeedItemFamilyTypeAtPosition(action.position)
                        )
                    }

                    is DiscoveryFeedPagerPresenterAction.TrackEndOfContentDisplay -> {
                        // Nothing is tracked when the action carries no tracking id.
                        action.trackingId?.let { discoveryFeedTracker.trackEndOfContentDisplay(it) }
                    }

                    DiscoveryFeedPagerPresenterAction.TrackReloadClicked -> {
                        discoveryFeedTracker.trackUnableToLoadReloadClick()
                    }

                    is DiscoveryFeedPagerPresenterAction.TrackSprigItemScrolled -> {
                        maybeTrackSprigItemScrolled(action.position)
                    }

                    is DiscoveryFeedPagerPresenterAction.TrackUnableToLoadDisplayEnd -> {
                        discoveryFeedTracker.trackUnableToLoadItemDisplayEnd(
                            action.trackingId,
                            action.endWith,
                            action.endStatus
                        )
                    }

                    is DiscoveryFeedPagerPresenterAction.StartNewFocusSession -> {
                        feedSessionInfoUpdater.startNewFocusSession(action.feedLocation)
                    }

                    DiscoveryFeedPagerPresenterAction.TrackPageView -> {
                        discoveryFeedTracker.trackPageView()
                    }

                    is DiscoveryFeedPagerPresenterAction.SetLastSavedFeedPosition -> {
                        // Sent on pause for Loaded states and, when the feed switches to
                        // LIVE_FOLLOWS, for the location being left.
                        feedSessionInfoUpdater.updateFeedSessionLastSavedPosition(
                            action.feedLocation,
                            action.position
                        )
                    }

                    is DiscoveryFeedPagerPresenterAction.SetLastSavedMuteState -> {
                        feedSessionInfoUpdater.updateFeedSessionLastSavedMuteState(
                            action.feedLocation,
                            action.isMuted
                        )
                    }

                    DiscoveryFeedPagerPresenterAction.TrackPageViewEnd -> {
                        discoveryFeedTracker.trackPageViewEnd()
                    }

                    is DiscoveryFeedPagerPresenterAction.TrackUnableToLoadDisplay -> {
                        discoveryFeedTracker.trackUnableToLoadItemDisplay(action.trackingId)
                    }

                    // Shown by the view subscription in setupExplicitSignalFeedback
                    is DiscoveryFeedPagerPresenterAction.ShowUndoSnackbar -> Unit

                    is DiscoveryFeedPagerPresenterAction.SetAdapter -> {
                        // Replaces the adapter contents wholesale, then announces ItemsSet. This
                        // runs for restored sessions and fresh fetches alike, unlike InitialLoad,
                        // which loadFeed sends only for some fresh fetches.
                        adapterBinder.setItems(action.feedItems, action.hasMoreContent.not())
                        discoveryFeedLoadEventDataUpdater.pushUpdate(DiscoveryFeedLoadEvent.ItemsSet)
                    }

                    is DiscoveryFeedPagerPresenterAction.RemoveFeedItem -> {
                        // Removal touches five collaborators in a fixed order; see
                        // removeFeedItemFromDependencies.
                        removeFeedItemFromDependencies(action)
                    }

                    is DiscoveryFeedPagerPresenterAction.SetFeedbackTypeForItem -> {
                        // The feedback type is set on the item's own presenter, looked up by item
                        // id.
                        feedItemPresenterCoordinator.getFeedContentItemPresenterForItemId(action.itemId)
                            .setFeedbackType(action.feedbackType)
                    }

                    is DiscoveryFeedPagerPresenterAction.TrackUndoDislike -> {
                        // The click analytics and the interactions API both record the undo, using
                        // the item and the click properties built in processUndoClicked.
                        discoveryFeedTracker.trackItemClick(action.itemClickProperties)
                        interactionsApi.trackUndislike(action.feedItem)
                    }

                    is DiscoveryFeedPagerPresenterAction.ActivatePlayer -> {
                        // Whether the activated player starts playing is read from the playback
                        // settings provider at the moment this action runs.
                        mdfPlayerPool.activatePlayerForItem(action.itemId, autoPlaySettingsProvider.shouldAutoplay())
                    }

                    is DiscoveryFeedPagerPresenterAction.SetPlayerMuted -> {
                        // The second flag is true only when called from setFeedMuted; every
                        // SetPlayerMuted built in stateUpdater passes false.
                        mdfPlayerPool.setIsMuted(action.isMuted, action.isUserInitiated)
                    }

                    is DiscoveryFeedPagerPresenterAction.TrackUndoNotInterested -> {
                        discoveryFeedTracker.trackUndoNotInterested(action.feedItem)
                    }

                    is DiscoveryFeedPagerPresenterAction.SetNavTag -> {
                        // Only three locations have a nav tag. LIVE_CATEGORY, CLIPS_CATEGORY,
                        // CLIPS_FOLLOWS and any other value map to null and leave the nav tag
                        // manager untouched.
                        val tag: NavTag? = when (action.feedLocation) {
                            FeedLocation.DISCOVER_LIVE -> Feed.Live
                            FeedLocation.DISCOVER_CLIPS -> Feed.Clips
                            FeedLocation.LIVE_FOLLOWS -> Feed.LiveFollowing
                            else -> null
                        }

                        if (tag != null) {
                            navTagManager.setOrAppend(tag)
                        }
                    }

                    DiscoveryFeedPagerPresenterAction.PauseLatestPlayer -> {
                        // The progress bar is hidden before the latest player is paused.
                        // processPageSelected asks for this when the newly selected page is the
                        // last adapter item or an ad.
                        discoveryFeedProgressBarUpdater.updateProgressBar(
                            DiscoveryFeedProgressBarUpdateEvent.Hidden
                        )
                        mdfPlayerPool.pauseLatestPlayer()
                    }

                    is DiscoveryFeedPagerPresenterAction.NotifyAdsManagerPageSelected -> {
                        // Only issued when the mid-feed ads experiment is on.
                        inFeedAdsManagerPresenter.onFeedPageSelected(action.position)
                    }

                    is DiscoveryFeedPagerPresenterAction.RemoveItemFromSeenIds -> {
                        // Follows RemoveAdItem, so a removed ad's id is also dropped from the
                        // fetcher's seen ids.
                        discoveryFeedFetcher.removeSeenId(action.itemId)
                    }

                    DiscoveryFeedPagerPresenterAction.TrackApplicationContentLoad -> {
                        // Every SetFeedItems reports the app fully loaded, and every SetError
                        // cancels the launch timer, so each load outcome ends the launch
                        // measurement one way or the other.
                        appLaunchLatencyTracker.reportAppFullyLoaded(screenName)
                    }

                    DiscoveryFeedPagerPresenterAction.CancelApplicationContentLoadTracking -> {
                        appLaunchLatencyTracker.cancelAppLaunchTimer()
                    }

                    DiscoveryFeedPagerPresenterAction.ShowFireflyOnboarding -> {
                        // The seen flag is written only after navigating, and shouldSeeOnboarding
                        // checks it, so later page selections stop requesting the dialog.
                        navigator.navigateTo(
                            activity,
                            NavigationDestination.FireflyOnboardingDialog(feedLocation)
                        )
                        fireflyOnboardingUserPreferences.hasSeenFireflyOnboarding = true
                    }

                    is DiscoveryFeedPagerPresenterAction.OpenStoriesShelf -> {
                        // Raised by PageScrolledUpOnFirstItem. The shelf's open or closed state
                        // returns through storiesShelfDataProvider and toggles scrolling in
                        // observeStoriesShelfVisibility.
                        storiesShelfGestureEventUpdater.pushUpdate(
                            DiscoveryFeedStoriesShelfGestureEvent.SwipeDownToOpenShelf
                        )
                    }
                }
            },
            stateUpdater = { state, event ->
                when (event) {
                    is DiscoveryFeedPagerPresenterEvent.View.PageSelected -> {
                        processPageSelected(state, event)
                    }
                    DiscoveryFeedPagerPresenterEvent.View.ReloadClicked -> {
                        processReloadClicked(state)
                    }
                    is DiscoveryFeedPagerPresenterEvent.AutoScrollForward -> {
                        processAutoScrollForward(state)
                    }
                    is DiscoveryFeedPagerPresenterEvent.UndoDislike -> {
                        // An undo from explicit signals only stops the pending autoscroll; no
                        // state field changes.
                        state + DiscoveryFeedPagerPresenterAction.CancelAutoScroll
                    }
                    is DiscoveryFeedPagerPresenterEvent.FeedLocationChanged -> {
                        // Only a Loaded state reacts, and only to a location different from its
                        // own. The attach subscription emits locations only while Loaded, and its
                        // distinctUntilChanged drops repeats.
                        if (state is State.Loaded) {
                            if (state.feedLocation != event.feedLocation) {
                                crashReporter.log(R.string.feed_location_changed)
                                // The load for the new location is queued first; loadFeed then
                                // restores that location's session or fetches it.
                                val actions = buildList<DiscoveryFeedPagerPresenterAction> {
                                    add(
                                        DiscoveryFeedPagerPresenterAction.LoadFeed(
                                            false,
                                            event.feedLocation,
                                            true
                                        )
                                    )
                                    // When switching to LIVE_FOLLOWS, the current page position is
                                    // saved under the location being left. It is read from state
                                    // before the copy below changes feedLocation.
                                    when (event.feedLocation) {
                                        FeedLocation.LIVE_FOLLOWS -> {
                                            add(
                                                DiscoveryFeedPagerPresenterAction.SetLastSavedFeedPosition(
                                                    state.pagePosition,
                                                    state.feedLocation
                                                )
                                            )
                                        }
                                        else -> Unit
                                    }
                                }
                                // The state keeps its items and position while only feedLocation
                                // changes; the queued LoadFeed then clears the adapter and moves
                                // the state to Loading.
                                state.copy(feedLocation = event.feedLocation) + actions
                            } else {
                                state.noAction()
                            }
                        } else {
                            state.noAction()
                        }
                    }
                    is DiscoveryFeedPagerPresenterEvent.ShowUndoSnackbarEvent -> {
                        when (state) {
                            is State.Loaded -> {
                                // The snackbar is requested only from Loaded. The page position
                                // recorded here is what the view receives through showUndoSnackbar
                                // in setupExplicitSignalFeedback.
                                state + DiscoveryFeedPagerPresenterAction.ShowUndoSnackbar(
                                    state.pagePosition,
                                    event.removeItemReason,
                                    event.snackbarMessage
                                )
                            }
                            else -> state.noAction()
                        }
                    }
                    DiscoveryFeedPagerPresenterEvent.SetResumed -> {
                        processSetResumed(state)
                    }
                    DiscoveryFeedPagerPresenterEvent.SetPaused -> {
                        processSetPaused(state)
                    }
                    DiscoveryFeedPagerPresenterEvent.SetError -> {
                        processSetError(state)
                    }
                    DiscoveryFeedPagerPresenterEvent.SetLoading -> {
                        processSetLoading(state)
                    }
                    is DiscoveryFeedPagerPresenterEvent.View.UndoClicked -> {
                        processUndoClicked(state, event)
                    }
                    is DiscoveryFeedPagerPresenterEvent.SetRefreshOnActive -> {
                        processSetRefreshOnActive(state, event)
                    }
                    is DiscoveryFeedPagerPresenterEvent.SetFeedItems -> {
                        processSetFeedItems(state, event)
                    }
                    is DiscoveryFeedPagerPresenterEvent.View.SnackbarDismissed -> {
                        processSnackbarDismissed(event, state)
                    }
                    is DiscoveryFeedPagerPresenterEvent.AddFeedItems -> {
                        // Items are always appended to the adapter, but State.feedItems grows only
                        // when the state is Loaded; in Loading or Error the state is returned
                        // unchanged.
                        val loaded = state as? State.Loaded
                        val actions = listOf(
                            DiscoveryFeedPagerPresenterAction.AddToAdapter(
                                event.feedItems,
                                event.hasMoreContent
                            )
                        )
                        val newState = if (loaded != null) {
                            crashReporter.log(R.string.feed_add_feed_items)
                            loaded.copy(feedItems = loaded.feedItems + event.feedItems)
                        } else {
                            state
                        }
                        newState + actions
                    }
                    is DiscoveryFeedPagerPresenterEvent.RemoveAdItem -> {
                        // The breadcrumb is logged even when the state is not Loaded. Only the
                        // first item with a matching id leaves State.feedItems, and both removal
                        // actions are emitted even if no item matched.
                        crashReporter.log(R.string.feed_remove_ad_item)
                        val loaded = state as? State.Loaded
                        if (loaded != null) {
                            val feedItemToDelete =
                                loaded.feedItems.firstOrNull { it.itemId == event.itemId }
                            val feedItems = loaded.feedItems
                            loaded.copy(
                                feedItems = if (feedItemToDelete != null) feedItems - feedItemToDelete else feedItems
                            ) + DiscoveryFeedPagerPresenterAction.RemoveFeedItem(
                                event.itemId,
                                state.feedLocation
                            ) + DiscoveryFeedPagerPresenterAction.RemoveItemFromSeenIds(event.itemId)
                        } else {
                            state.noAction()
                        }
                    }
                    is DiscoveryFeedPagerPresenterEvent.RemoveBlockedContent -> {
                        // Example: with content items from channels a, b, a and blocked ids [a],
                        // both a items leave State.feedItems, and each yields its own
                        // RemoveFeedItem. The when lists every State subclass, so adding one needs
                        // a branch here.
                        when (state) {
                            is State.Loaded -> {
                                val blockedContentItems = getBlockedContent(
                                    state.feedItems,
                                    event.blockedUserIds
                                )
                                val updatedFeedItems = state.feedItems - blockedContentItems
                                val actions = blockedContentItems.map { feedItem ->
                                    DiscoveryFeedPagerPresenterAction.RemoveFeedItem(
                                        feedItem.itemId,
                                        state.feedLocation
                                    )
                                }
                                state.copy(feedItems = updatedFeedItems) + actions
                            }
                            is State.Error,
                            is State.Loading -> state.noAction()
                        }
                    }
                    is DiscoveryFeedPagerPresenterEvent.View.PageScrolledUpOnFirstItem -> {
                        // Opening the stories shelf is requested from any state, including Loading
                        // and Error.
                        crashReporter.log(R.string.feed_page_scrolled_up_on_first_item)
                        state + DiscoveryFeedPagerPresenterAction.OpenStoriesShelf
                    }
                    is DiscoveryFeedPagerPresenterEvent.PipPlayerStateUpdated -> {
                        // A playing PiP player takes over the audio, so the feed is muted
                        state.copyWithPipPlaying(event.isPipPlaying) +
                            DiscoveryFeedPagerPresenterAction.SetPlayerMuted(true, false)
                                .takeIf { event.isPipPlaying }
                    }
                }
            }
        )

    // The ads manager is registered separately as an internal object. init then wires the state
    // machine and view rendering, followed by the long-lived subscriptions below.
    init {
        registerSubPresentersForLifecycleEvents(
            overflowMenuCoordinator,
            feedItemPresenterCoordinator,
            mdfPlayerPool,
            discoveryFeedProgressBarPresenter
        )
        registerInternalObjectForLifecycleEvents(inFeedAdsManagerPresenter)
        registerStateMachine(stateMachine)
        renderViewOnStateChange()

        // Every view event goes straight into the state machine; stateUpdater decides what each
        // one means.
        directSubscribe(viewEventObserver()) {
            stateMachine.pushEvent(it)
        }

        // With PiP in feed disabled, moving the player to the overlay closes the theatre outright.
        // The check runs only while the presenter is resumed and attached.
        if (!discoveryFeedExperiment.isPipInFeedEnabled) {
            directSubscribe(
                switchMapFlowable(
                    onResumedAndAttachedObservable(),
                    playerVisibilitySubject.observePlayerVisibility()
                )
            ) {
                if (it == TwitchFragment.VisibilityTransition.PLAYER_TO_OVERLAY) {
                    theatreRouter.closeTheatre(activity, fragmentRouter)
                }
            }
        }

        // Applies initialIsMuted to the pool before any page is selected.
        initPlayerPool(mdfPlayerPool)
        setupPageViewTrackingEvents()

        // prioritizePipPlayingOverFeed sets up PiP tracking and the theatre override used when the
        // feed is unmuted during PiP.
        if (discoveryFeedExperiment.shouldPrioritizePipInFeed()) {
            prioritizePipPlayingOverFeed()
        }

        // Two kinds of navigation clear shouldRefreshFocusIdOnActive: navigating while keeping the
        // focus id, and swiping to a tab other than this presenter's feedTabPosition. The next
        // SetResumed then skips StartNewFocusSession and sets the flag back to true.
        directSubscribe(discoveryFeedNavigationInfoProvider.dataObserver()) { navInfo ->
            if (navInfo == DiscoveryFeedNavigationInfo.NavigateButMaintainFocusId) {
                stateMachine.pushEvent(DiscoveryFeedPagerPresenterEvent.SetRefreshOnActive(false))
            } else if (navInfo is DiscoveryFeedNavigationInfo.SwipeToTabPosition &&
                navInfo.position != feedTabPosition
            ) {
                stateMachine.pushEvent(DiscoveryFeedPagerPresenterEvent.SetRefreshOnActive(false))
            }
        }

        // For each viewed clip id, incrementClipViewCount is called inside concatMap. Its result
        // is wrapped by Flowable.just and ignored by the empty subscriber.
        directSubscribe(
            feedSessionInfoProvider.observeViewedClipsId()
                .concatMap { Flowable.just(clipsApi.incrementClipViewCount(it)) }
        ) {}

        observeEndOfContentEvents()

        // Only with mid-feed ads on: ad removals become RemoveAdItem events, and the ads manager
        // receives each Loaded feed item list, with consecutive equal lists dropped by
        // distinctUntilChanged.
        if (inFeedAdsExperiment.isMidFeedEnabled) {
            directSubscribe(inFeedAdsManagerPresenter.observeAdItemRemoval()) {
                stateMachine.pushEvent(DiscoveryFeedPagerPresenterEvent.RemoveAdItem(it.itemId))
            }
            inFeedAdsManagerPresenter.setFeedItemObservable(
                stateObserver()
                    .ofType(State.Loaded::class.java)
                    .map { it.feedItems }
                    .distinctUntilChanged()
            )
        }
    }

    // Example: items [x from channel 1, y from channel 2] with blocked ids [2] give [x].
    // Non-content items are always kept. List minus list removes every element equal to one in the
    // blocked list.
    private fun filterBlockedContent(
        feedItems: List<FeedItem>,
        blockedUserIds: List<String>
    ): List<FeedItem> = feedItems - getBlockedContent(feedItems, blockedUserIds)

    // Selects only ContentItem entries whose channelId equals one of the blocked ids; an empty id
    // list selects nothing.
    private fun getBlockedContent(
        feedItems: List<FeedItem>,
        blockedUserIds: List<String>
    ): List<FeedItem> =
        feedItems.filter { item ->
            item is FeedItem.ContentItem && blockedUserIds.any { it == item.channelId }
        }

    private fun initPlayerPool(pool: MdfPlayerPool) {
        pool.setIsMuted(initialIsMuted)
    }

    // Clears the adapter and moves to Loading before deciding between restore and fetch, so the
    // previous items are gone before either outcome arrives.
    private fun loadFeed(action: DiscoveryFeedPagerPresenterAction.LoadFeed) {
        adapterBinder.clearData()
        stateMachine.pushEvent(DiscoveryFeedPagerPresenterEvent.SetLoading)
        // maybeStartNewFeedSession returns whether a new session began and the session to use for
        // this location; forceRefresh is passed through to it.
        val (isNewFeedSession, feedSession) = feedSessionInfoUpdater.maybeStartNewFeedSession(
            action.feedLocation,
            action.forceRefresh
        )
        val isCacheEmpty = discoveryFeedFetcher.getCachedContent().isEmpty()
        // Restore happens only when the session already existed and the fetcher cache holds
        // content. Restored items are filtered against the current blocked ids and keep the
        // session's saved position and mute state; every other case fetches from scratch.
        if (!isNewFeedSession && !isCacheEmpty) {
            stateMachine.pushEvent(
                DiscoveryFeedPagerPresenterEvent.SetFeedItems(
                    filterBlockedContent(feedSession.feedItems, blockedUsersManager.getBlockedIds().toList()),
                    feedSession.hasMoreContent,
                    feedSession.savedPositionForReconstruction,
                    feedSession.savedIsMutedForReconstruction,
                    action.feedLocationChanged
                )
            )
        } else {
            // A fresh fetch clears the ads manager cache first. The fetched list arrives with no
            // forced position or mute state, so processSetFeedItems falls back to 0 when the state
            // is no longer Loaded and leaves the mute state alone.
            inFeedAdsManagerPresenter.clearCache()
            asyncSubscribe(
                discoveryFeedFetcher.fetchInitial(feedSession),
                { list ->
                    stateMachine.pushEvent(
                        DiscoveryFeedPagerPresenterEvent.SetFeedItems(
                            list,
                            discoveryFeedFetcher.hasMoreContent(),
                            null,
                            null,
                            action.feedLocationChanged
                        )
                    )
                    // InitialLoad is sent only for a newly started session. A fetch with
                    // forceRefresh set, or one caused by a location change, sends none.
                    if (isNewFeedSession && !action.forceRefresh && !action.feedLocationChanged) {
                        discoveryFeedLoadEventDataUpdater.pushUpdate(DiscoveryFeedLoadEvent.InitialLoad)
                    }
                    // The session timestamp is updated only after a successful fetch; restores and
                    // failures leave it unchanged.
                    feedSessionInfoUpdater.updateFeedSessionTimestamp(action.feedLocation)
                },
                {
                    // Any fetch error becomes SetError, which makes a new tracking id and moves
                    // the state to Error.
                    stateMachine.pushEvent(DiscoveryFeedPagerPresenterEvent.SetError)
                }
            )
        }
    }

    // Example: with 20 adapter items, the threshold is (20 × 0.75).toInt() = 15, so selecting
    // position 15 or later fetches more while the fetcher reports more content; with 3 items it is
    // 2. Each qualifying selection starts its own fetchMore.
    private fun maybePaginate(position: Int, feedLocation: FeedLocation) {
        // Fetch the next page once three quarters of the loaded items are reached
        if (discoveryFeedFetcher.hasMoreContent() && position >= (adapterBinder.itemCount() * 0.75f).toInt()) {
            // Without an existing session for the location, nothing is fetched. The new page
            // returns as AddFeedItems, with the fetcher's hasMoreContent read after the fetch
            // completes.
            feedSessionInfoProvider.getExistingFeedSessionForFeedContentType(feedLocation)?.let { feedSession ->
                asyncSubscribe(discoveryFeedFetcher.fetchMore(feedSession)) { feedItems ->
                    val hasMoreContent = discoveryFeedFetcher.hasMoreContent()
                    stateMachine.pushEvent(
                        DiscoveryFeedPagerPresenterEvent.AddFeedItems(feedItems, hasMoreContent)
                    )
                }
            }
        }
    }

    // Fires a survey event only at exactly positions 5, 10 and 20; any other position, including
    // 0, sends nothing. The injected feedLocation picks the live or clips variant, not
    // State.feedLocation.
    private fun maybeTrackSprigItemScrolled(position: Int) {
        val event = when (position) {
            // This when has no else, so it must cover every FeedLocation value; a new value will
            // not compile until it is mapped here and in onViewDetached.
            5 -> when (feedLocation) {
                FeedLocation.DISCOVER_LIVE,
                FeedLocation.LIVE_CATEGORY,
                FeedLocation.LIVE_FOLLOWS -> SprigEvent.MDF_LIVE_SCROLL_5
                FeedLocation.DISCOVER_CLIPS,
                FeedLocation.CLIPS_CATEGORY,
                FeedLocation.CLIPS_FOLLOWS -> SprigEvent.MDF_CLIPS_SCROLL_5
            }
            10 -> when (feedLocation) {
                FeedLocation.DISCOVER_LIVE,
                FeedLocation.LIVE_CATEGORY,
                FeedLocation.LIVE_FOLLOWS -> SprigEvent.MDF_LIVE_SCROLL_10
                FeedLocation.DISCOVER_CLIPS,
                FeedLocation.CLIPS_CATEGORY,
                FeedLocation.CLIPS_FOLLOWS -> SprigEvent.MDF_CLIPS_SCROLL_10
            }
            20 -> when (feedLocation) {
                FeedLocation.DISCOVER_LIVE,
                FeedLocation.LIVE_CATEGORY,
                FeedLocation.LIVE_FOLLOWS -> SprigEvent.MDF_LIVE_SCROLL_20
                FeedLocation.DISCOVER_CLIPS,
                FeedLocation.CLIPS_CATEGORY,
                FeedLocation.CLIPS_FOLLOWS -> SprigEvent.MDF_CLIPS_SCROLL_20
            }
            else -> null
        }
        if (event != null) {
            sprigHelper.trackEventForSurvey(event, activity)
        }
    }

    // When viewing Firefly, the navigator opens ViewerExplore; otherwise the navigation controller
    // opens the Discover destination.
    private fun navigateToViewerInterests() {
        if (isViewingFirefly) {
            navigator.navigateTo(activity, NavigationDestination.ViewerExplore())
        } else {
            navigationController.navigateTo(Destinations.Discover)
        }
    }

    // Subscribed on each attach and disposed when the view detaches, so the snackbars use the view
    // delegate passed to that attach. BlockUserSuccess filters the feed against the full current
    // blocked-id list, not just the newly blocked user.
    private fun observeBlockAndReportScrollEvents(viewDelegate: DiscoveryFeedPagerViewDelegate) {
        directSubscribe(
            overflowMenuCoordinator.observeUserFacingOverflowEvents().mainThread(),
            DisposeOn.VIEW_DETACHED
        ) { overflowMenuEvent ->
            when (overflowMenuEvent) {
                is OverflowMenuEvent.ViewEvent.BlockUserSuccess -> {
                    stateMachine.pushEvent(
                        DiscoveryFeedPagerPresenterEvent.RemoveBlockedContent(blockedUsersManager.getBlockedIds().toList())
                    )
                    viewDelegate.showBlockSnackbar(true)
                }
                is OverflowMenuEvent.ViewEvent.NotInterested -> {
                    showSnackbarAndDelayAutoScroll(RemoveItemReason.NOT_INTERESTED, overflowMenuEvent.message)
                }
                is OverflowMenuEvent.ViewEvent.BlockUserFailure -> {
                    viewDelegate.showBlockSnackbar(false)
                }
                else -> Unit
            }
        }
    }

    // The end-of-content item's attach and detach open and close a display span under its tracking
    // id; its button logs a click and then navigates.
    private fun observeEndOfContentEvents() {
        directSubscribe(adapterBinder.endOfContentEvents()) { event ->
            when (event) {
                is DiscoveryFeedEndOfContentRecyclerItem.Event.OnAttached -> {
                    discoveryFeedTracker.trackEndOfContentDisplay(event.itemTrackingId)
                }
                is DiscoveryFeedEndOfContentRecyclerItem.Event.OnDetached -> {
                    discoveryFeedTracker.trackEndOfContentDisplayEnd(
                        event.itemTrackingId,
                        DiscoveryFeedTracker.EndWithValues.Out,
                        DiscoveryFeedTracker.EndStatusValues.Unknown
                    )
                }
                is DiscoveryFeedEndOfContentRecyclerItem.Event.OnDiscoverButtonClicked -> {
                    discoveryFeedTracker.trackBrowseYourInterestsClick()
                    navigateToViewerInterests()
                }
            }
        }
    }

    // Scrolling is turned off while the stories shelf is open and back on when it closes. The when
    // has no else, so a new shelf state must be mapped here.
    private fun observeStoriesShelfVisibility(viewDelegate: DiscoveryFeedPagerViewDelegate) {
        directSubscribe(storiesShelfDataProvider.dataObserver(), DisposeOn.VIEW_DETACHED) { shelfState ->
            viewDelegate.setScrollingEnabled(
                when (shelfState) {
                    DiscoveryFeedStoriesShelfState.OpenShelf -> false
                    DiscoveryFeedStoriesShelfState.CloseShelf -> true
                }
            )
        }
    }

    // combineLatest emits only after both sources have emitted once, then on every change of
    // either. View attachment is taken from whether viewObserver's value is present.
    private fun onResumedAndAttachedObservable(): Flowable<ResumedAndAttached> =
        Flowable.combineLatest(
            onResumedObserver.stateObserver().distinctUntilChanged(),
            viewObserver().map { it.isPresent },
            { isResumed, isAttached -> ResumedAndAttached(isResumed, isAttached) }
        )

    // Builds two streams, both gated by resume and attachment. The first reports whether the
    // theatre player, once moved to the overlay, is playing. The second lets an unmute of the feed
    // during PiP push an override to the theatre player.
    private fun prioritizePipPlayingOverFeed() {
        directSubscribe(
            switchMapFlowable(
                onResumedAndAttachedObservable(),
                playerVisibilitySubject.observePlayerVisibility().switchMap {
                    // Only the PLAYER_TO_OVERLAY transition follows player state. Any other
                    // transition switches to an empty stream, so no update is pushed and
                    // State.isPipPlaying keeps its last value.
                    if (it == TwitchFragment.VisibilityTransition.PLAYER_TO_OVERLAY) {
                        playerPresenterStateProvider.dataObserver()
                            .map { playerState -> playerState is PlayerPresenterState.Playing }
                            .distinctUntilChanged()
                    } else {
                        Flowable.empty()
                    }
                }
            )
        ) { isPipPlaying ->
            stateMachine.pushEvent(DiscoveryFeedPagerPresenterEvent.PipPlayerStateUpdated(isPipPlaying))
        }

        // The transition and the player state must both be current: only PLAYER_TO_OVERLAY with a
        // Playing state forwards the feed's user mute events.
        directSubscribe(
            switchMapFlowable(
                onResumedAndAttachedObservable(),
                Flowable.combineLatest(
                    playerVisibilitySubject.observePlayerVisibility(),
                    playerPresenterStateProvider.dataObserver(),
                    { transition, playerState -> Pair(transition, playerState) }
                ).switchMap { (transition, playerState) ->
                    if (transition == TwitchFragment.VisibilityTransition.PLAYER_TO_OVERLAY &&
                        playerState is PlayerPresenterState.Playing
                    ) {
                        mdfPlayerPool.feedMutedByUserEvents
                    } else {
                        Flowable.empty<Boolean>()
                    }
                }.doFinally {
                    // doFinally runs when this combined stream ends or is cancelled, which happens
                    // when switchMapFlowable switches away because the presenter paused or lost
                    // its view. It then pushes a default TheatrePlayerOverrideState.
                    theatrePlayerOverrideStateUpdater.pushUpdate(TheatrePlayerOverrideState())
                }
            )
        ) { isFeedMuted ->
            // Unmuting the feed while PiP plays overrides the theatre player
            if (!isFeedMuted) {
                // Muting the feed pushes nothing here; only an unmute pushes the override with
                // true.
                theatrePlayerOverrideStateUpdater.pushUpdate(TheatrePlayerOverrideState(true))
            }
        }
    }

    // Example: with 10 adapter items, pagePosition 8 moves to 9 with smoothScroll true; at 9, the
    // check 10 < 10 fails and the state stays. Non-Loaded states never move.
    private fun processAutoScrollForward(state: State): StateAndAction<State, DiscoveryFeedPagerPresenterAction> {
        return if (state is State.Loaded) {
            if (state.pagePosition + 1 < adapterBinder.itemCount()) {
                crashReporter.log(
                    R.string.feed_auto_scroll_forward,
                    LogArg.Safe((state.pagePosition + 1).toString())
                )
                state.copy(pagePosition = state.pagePosition + 1, smoothScroll = true).noAction()
            } else {
                state.noAction()
            }
        } else {
            state.noAction()
        }
    }

    // Selecting a page turns any state into Loaded at that position, keeping the shared fields;
    // outside Loaded, the feed item list becomes empty. An empty adapter ignores selections.
    private fun processPageSelected(
        state: State,
        event: DiscoveryFeedPagerPresenterEvent.View.PageSelected
    ): StateAndAction<State, DiscoveryFeedPagerPresenterAction> {
        if (adapterBinder.itemCount() == 0) {
            return state.noAction()
        }
        val feedItemFamilyType = adapterBinder.getFeedItemFamilyTypeAtPosition(event.position)
        crashReporter.log(
            R.string.feed_page_selected,
            LogArg.Safe(event.position.toString()),
            LogArg.Safe(feedItemFamilyType?.toString())
        )
        // Either condition queues PauseLatestPlayer, which hides the progress bar and pauses the
        // latest player. For example, with 12 adapter items, selecting position 11 counts as last.
        val isLastItem = event.position == adapterBinder.itemCount() - 1
        val isAd = adapterBinder.getFeedItemFamilyTypeAtPosition(event.position)?.isAd() == true
        // Actions run in this order: pagination check, active presenter, survey tracking, then the
        // optional onboarding, ads notification and pause.
        val actions = buildList<DiscoveryFeedPagerPresenterAction> {
            add(DiscoveryFeedPagerPresenterAction.MaybePaginate(event.position, state.feedLocation))
            add(DiscoveryFeedPagerPresenterAction.SetActivePresenter(event.position))
            add(DiscoveryFeedPagerPresenterAction.TrackSprigItemScrolled(event.position))
            if (shouldSeeOnboarding(state.feedLocation)) {
                add(DiscoveryFeedPagerPresenterAction.ShowFireflyOnboarding)
            }
            if (inFeedAdsExperiment.isMidFeedEnabled) {
                add(DiscoveryFeedPagerPresenterAction.NotifyAdsManagerPageSelected(event.position))
            }
            if (isLastItem || isAd) {
                add(DiscoveryFeedPagerPresenterAction.PauseLatestPlayer)
            }
        }
        val feedItems = (state as? State.Loaded)?.feedItems ?: emptyList()
        return State.Loaded(
            event.position,
            feedItems,
            true,
            state.shouldRefreshFocusIdOnActive,
            state.feedLocation,
            state.hasMoreContent,
            state.isScrollingEnabled,
            state.isPipPlaying
        ) + actions
    }

    // Reload from any state loads again. Only from Error does it first close the error display
    // span, using the Error's tracking id with a click ending.
    private fun processReloadClicked(state: State): StateAndAction<State, DiscoveryFeedPagerPresenterAction> {
        val actions = buildList<DiscoveryFeedPagerPresenterAction> {
            add(DiscoveryFeedPagerPresenterAction.TrackReloadClicked)
            if (state is State.Error) {
                add(
                    DiscoveryFeedPagerPresenterAction.TrackUnableToLoadDisplayEnd(
                        state.itemTrackingId,
                        DiscoveryFeedTracker.EndWithValues.Click,
                        DiscoveryFeedTracker.EndStatusValues.Unloaded
                    )
                )
            }
            add(DiscoveryFeedPagerPresenterAction.LoadFeed(true, state.feedLocation, false))
        }
        return state + actions
    }

    // A new random tracking id is made for each error, so each Error state has its own display
    // span. The same id later ends it on reload or when the presenter pauses while still in Error.
    private fun processSetError(state: State): StateAndAction<State, DiscoveryFeedPagerPresenterAction> {
        val itemTrackingId = UUID.randomUUID().toString()
        val actions = listOf<DiscoveryFeedPagerPresenterAction>(
            DiscoveryFeedPagerPresenterAction.TrackUnableToLoadDisplay(itemTrackingId),
            DiscoveryFeedPagerPresenterAction.CancelApplicationContentLoadTracking
        )
        // Error always reports hasMoreContent false, fixed in its superclass call.
        return State.Error(
            itemTrackingId,
            state.shouldRefreshFocusIdOnActive,
            state.feedLocation,
            state.isScrollingEnabled,
            state.isPipPlaying
        ) + actions
    }

    // Items from a restore or fetch replace the state's list. smoothScroll is set false here,
    // while page selection and undo set it true.
    private fun processSetFeedItems(
        state: State,
        event: DiscoveryFeedPagerPresenterEvent.SetFeedItems
    ): StateAndAction<State, DiscoveryFeedPagerPresenterAction> {
        val actions = mutableListOf<DiscoveryFeedPagerPresenterAction>(
            DiscoveryFeedPagerPresenterAction.SetAdapter(event.feedItems, event.hasMoreContent),
            DiscoveryFeedPagerPresenterAction.TrackApplicationContentLoad
        )
        val currentPosition = (state as? State.Loaded)?.pagePosition
        // Position priority: forced saved position, then current Loaded position, then 0. Example:
        // restoring a session saved at 7 gives 7; after loadFeed's SetLoading the state is
        // Loading, so a plain fetch gives 0.
        val position = event.forcePosition ?: currentPosition ?: 0
        // Only a load caused by a location change reselects the active presenter at this point.
        if (event.feedLocationChanged) {
            actions.add(DiscoveryFeedPagerPresenterAction.SetActivePresenter(position))
        }
        // Example: a saved mute of false, with the pool muted and PiP playing, gives no action, so
        // the feed stays muted under PiP; with PiP stopped, the same values unmute it. Nothing is
        // sent when the pool already matches.
        event.forceIsMuted?.let { isMuted ->
            // Don't unmute the feed while a PiP player is playing
            val isPipOverridingUnmute = !isMuted && state.isPipPlaying
            if (mdfPlayerPool.isFeedMuted() != isMuted && !isPipOverridingUnmute) {
                actions.add(DiscoveryFeedPagerPresenterAction.SetPlayerMuted(isMuted, false))
            }
        }
        return State.Loaded(
            position,
            event.feedItems,
            false,
            state.shouldRefreshFocusIdOnActive,
            state.feedLocation,
            event.hasMoreContent,
            state.isScrollingEnabled,
            state.isPipPlaying
        ) + actions
    }

    // Loading keeps only the shared fields; the item list and page position of a Loaded state are
    // dropped.
    private fun processSetLoading(state: State): StateAndAction<State, DiscoveryFeedPagerPresenterAction> {
        return State.Loading(
            state.shouldRefreshFocusIdOnActive,
            state.feedLocation,
            state.isScrollingEnabled,
            state.isPipPlaying
        ).noAction()
    }

    // On pause, the page view span ends, the page position is saved only from Loaded, and the
    // pool's current mute state is saved for this location.
    private fun processSetPaused(state: State): StateAndAction<State, DiscoveryFeedPagerPresenterAction> {
        val actions = buildList<DiscoveryFeedPagerPresenterAction> {
            add(DiscoveryFeedPagerPresenterAction.TrackPageViewEnd)
            (state as? State.Loaded)?.pagePosition?.let { pagePosition ->
                add(DiscoveryFeedPagerPresenterAction.SetLastSavedFeedPosition(pagePosition, state.feedLocation))
            }
            add(DiscoveryFeedPagerPresenterAction.SetLastSavedMuteState(mdfPlayerPool.isFeedMuted(), state.feedLocation))
        }
        return state + actions
    }

    private fun processSetRefreshOnActive(
        state: State,
        event: DiscoveryFeedPagerPresenterEvent.SetRefreshOnActive
    ): StateAndAction<State, DiscoveryFeedPagerPresenterAction> {
        return state.copyWithRefreshFocusIdFlag(event.shouldRefreshOnActive).noAction()
    }

    // Every resume triggers LoadFeed, which restores the existing session when it can. A focus
    // session starts only when the flag is true; the flag is then set back to true, so a
    // SetRefreshOnActive(false) from navigation skips only the next one.
    private fun processSetResumed(state: State): StateAndAction<State, DiscoveryFeedPagerPresenterAction> {
        val actions = buildList<DiscoveryFeedPagerPresenterAction> {
            add(DiscoveryFeedPagerPresenterAction.LoadFeed(false, state.feedLocation, false))
            if (state.shouldRefreshFocusIdOnActive) {
                add(DiscoveryFeedPagerPresenterAction.StartNewFocusSession(state.feedLocation))
            }
            add(DiscoveryFeedPagerPresenterAction.TrackPageView)
            add(DiscoveryFeedPagerPresenterAction.SetNavTag(state.feedLocation))
        }
        return state.copyWithRefreshFocusIdFlag(true) + actions
    }

    // Dismissals other than the two codes checked below leave the feed untouched. For a committing
    // dismissal from Loaded, the item at the snackbar's position leaves the state by id, and
    // RemoveFeedItem cleans up its adapter entry, player and session record.
    private fun processSnackbarDismissed(
        event: DiscoveryFeedPagerPresenterEvent.View.SnackbarDismissed,
        state: State
    ): StateAndAction<State, DiscoveryFeedPagerPresenterAction> {
        val dismissEvent = event.dismissEvent
        // Only a timed-out or replaced snackbar commits the removal
        return if (dismissEvent != 2 && dismissEvent != 4) {
            state.noAction()
        } else {
            val loaded = state as? State.Loaded
            if (loaded != null) {
                val itemId = loaded.feedItems[event.position].itemId
                val remainingItems = loaded.feedItems.filter { it.itemId != itemId }
                val removeAction = DiscoveryFeedPagerPresenterAction.RemoveFeedItem(itemId, state.feedLocation)
                // If the removed item was the current page, the player for the item after it is
                // activated. For example, removing position 3 while on page 3 activates the player
                // of the item that was at index 4. Otherwise no activation action is added.
                val activateAction = if (event.position == loaded.pagePosition) {
                    val nextItemId = loaded.feedItems.getOrNull(event.position + 1)?.itemId
                    DiscoveryFeedPagerPresenterAction.ActivatePlayer(nextItemId ?: "")
                } else {
                    null
                }
                loaded.copy(feedItems = remainingItems) + removeAction + activateAction
            } else {
                state.noAction()
            }
        }
    }

    // Undo moves the state to Loaded at the snackbar's position with smoothScroll true. The undone
    // item is still in State.feedItems, since snackbar removal happens only when the snackbar is
    // dismissed.
    private fun processUndoClicked(
        state: State,
        event: DiscoveryFeedPagerPresenterEvent.View.UndoClicked
    ): StateAndAction<State, DiscoveryFeedPagerPresenterAction> {
        val feedItems = (state as? State.Loaded)?.feedItems ?: emptyList()
        val item = feedItems.getOrNull(event.position)
        // Only content items get undo actions. Dislike resets feedback to neutral and tracks the
        // undo, and not-interested only tracks it; both cancel autoscroll. A block undo adds
        // nothing here.
        val actions: List<DiscoveryFeedPagerPresenterAction> = if (item is FeedItem.ContentItem) {
            when (event.removeItemReason) {
                RemoveItemReason.DISLIKE -> {
                    val itemClickProperties = ItemClickProperties(
                        item.trackingInfo,
                        event.position,
                        item.isLive,
                        item.followModelResponse?.isFollowing == true,
                        item.broadcastId,
                        item.trackingInfo.category,
                        item.categoryId(),
                        item.trackingInfo.title,
                        DiscoveryFeedTracker.ClickSubsectionValues.UndoDislike
                    )
                    listOf(
                        DiscoveryFeedPagerPresenterAction.SetFeedbackTypeForItem(item.itemId, UserFeedbackType.NEUTRAL),
                        DiscoveryFeedPagerPresenterAction.TrackUndoDislike(item, itemClickProperties),
                        DiscoveryFeedPagerPresenterAction.CancelAutoScroll
                    )
                }
                RemoveItemReason.NOT_INTERESTED -> listOf(
                    DiscoveryFeedPagerPresenterAction.TrackUndoNotInterested(item),
                    DiscoveryFeedPagerPresenterAction.CancelAutoScroll
                )
                RemoveItemReason.BLOCK -> emptyList()
            }
        } else {
            emptyList()
        }
        return State.Loaded(
            event.position,
            feedItems,
            true,
            state.shouldRefreshFocusIdOnActive,
            state.feedLocation,
            state.hasMoreContent,
            state.isScrollingEnabled,
            state.isPipPlaying
        ) + actions
    }

    // The item is removed in this order: from the fetcher's cached content under its cache key,
    // then its item presenter is recycled and its player removed, then it is removed from the
    // adapter and finally from the feed session for the given location.
    private fun removeFeedItemFromDependencies(action: DiscoveryFeedPagerPresenterAction.RemoveFeedItem) {
        with(discoveryFeedFetcher) {
            transformCachedContent(cacheKey) { cachedItems ->
                cachedItems.removeAll { it.itemId == action.itemId }
            }
        }
        feedItemPresenterCoordinator.onItemRecycled(action.itemId)
        mdfPlayerPool.removePlayerForItem(action.itemId)
        adapterBinder.removeItem(action.itemId)
        feedSessionInfoUpdater.removeItemFromFeedSession(action.feedLocation, action.itemId)
    }

    // Dislike and undo signals are followed only while resumed; switchMap moves to an empty stream
    // on pause. Both subscriptions end when the view detaches and are made again on the next
    // attach.
    private fun setupExplicitSignalFeedback(viewDelegate: DiscoveryFeedPagerViewDelegate) {
        val explicitSignals = onResumedObserver.stateObserver().switchMap { isActive ->
            if (isActive) {
                explicitSignalsEventProvider.dataObserver()
            } else {
                Flowable.empty()
            }
        }
        directSubscribe(explicitSignals, DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is DiscoveryFeedExplicitSignalsEvent.Dislike -> {
                    showSnackbarAndDelayAutoScroll(
                        RemoveItemReason.DISLIKE,
                        StringResource.fromStringId(tv.twitch.android.core.strings.R.string.mdf_show_less)
                    )
                }
                is DiscoveryFeedExplicitSignalsEvent.UndoDislike -> {
                    stateMachine.pushEvent(DiscoveryFeedPagerPresenterEvent.UndoDislike)
                    viewDelegate.dismissUndoSnackbar()
                }
                else -> Unit
            }
        }
        directSubscribe(
            stateMachine.observeActions().ofType(DiscoveryFeedPagerPresenterAction.ShowUndoSnackbar::class.java),
            DisposeOn.VIEW_DETACHED
        ) { action ->
            viewDelegate.showUndoSnackbar(action.position, action.removeItemReason, action.message)
        }
    }

    // combineLatest pairs the latest state with the resumed flag, so the check runs on any change
    // of either and closes an Error's display span once the presenter is no longer resumed.
    private fun setupPageViewTrackingEvents() {
        directSubscribe(
            Flowable.combineLatest(
                stateObserver(),
                onResumedObserver.stateObserver(),
                { state, isResumed -> Pair(state, isResumed) }
            )
        ) { (state, isResumed) ->
            if (state is State.Error && !isResumed) {
                discoveryFeedTracker.trackUnableToLoadItemDisplayEnd(
                    state.itemTrackingId,
                    DiscoveryFeedTracker.EndWithValues.Out,
                    DiscoveryFeedTracker.EndStatusValues.Unloaded
                )
            }
        }
    }

    // All of these must hold: onboarding not yet seen, DISCOVER_LIVE location, Firefly viewing,
    // not a Meta VR build, and the onboarding experiment in its on group. This is checked on every
    // page selection.
    private fun shouldSeeOnboarding(feedLocation: FeedLocation): Boolean {
        return !fireflyOnboardingUserPreferences.hasSeenFireflyOnboarding &&
            feedLocation == FeedLocation.DISCOVER_LIVE &&
            isViewingFirefly &&
            !BuildConfigUtil.isMetaVrBuild() &&
            experimentHelper.isInOnGroupForBinaryExperiment(Experiment.FIREFLY_ONBOARDING)
    }

    // The undo snackbar is requested first, then a one-second timer pushes AutoScrollForward.
    // CancelAutoScroll from an undo clears the timer held in autoscrollJob.
    private fun showSnackbarAndDelayAutoScroll(reason: RemoveItemReason, message: StringResource) {
        val autoscrollEvent = DiscoveryFeedPagerPresenterEvent.AutoScrollForward(reason)
        stateMachine.pushEvent(DiscoveryFeedPagerPresenterEvent.ShowUndoSnackbarEvent(reason, message))
        // Flowable.timer runs on RxJava's computation scheduler when no scheduler is given, so
        // AutoScrollForward is pushed from that thread. Assigning a new job replaces the previous
        // one through the delegate.
        autoscrollJob = Flowable.timer(1L, TimeUnit.SECONDS).subscribe {
            stateMachine.pushEvent(autoscrollEvent)
        }
    }

    /**
     * Emits from [flowable] only while the presenter is both resumed and attached to its view.
     */
    private fun <T> switchMapFlowable(
        resumedAndAttached: Flowable<ResumedAndAttached>,
        flowable: Flowable<T>
    ): Flowable<T> =
        resumedAndAttached
            .distinctUntilChanged { previous, current ->
                previous.isResumedAndAttached() == current.isResumedAndAttached()
            }
            .switchMap {
                // The comparator above compares only the combined flag, so a change in one field
                // that keeps the flag the same does not resubscribe the inner stream. For example,
                // paused and detached after paused and attached both count as false.
                if (it.isResumedAndAttached()) {
                    flowable
                } else {
                    Flowable.empty()
                }
            }

    // super.onDestroy runs first, then the interactions batcher and the ad background bitmap are
    // cleaned up.
    override fun onDestroy() {
        super.onDestroy()
        discoveryFeedInteractionsApiBatcher.cleanup()
        inFeedAdsManagerPresenter.clearAdBackgroundBitmap()
    }

    // The resumed flag drops first, closing the gated streams; then SetPaused saves position and
    // mute state. SetPaused is pushed before the pool's own onPause.
    fun onPause() {
        onResumedObserver.pushState(false)
        stateMachine.pushEvent(DiscoveryFeedPagerPresenterEvent.SetPaused)
        feedItemPresenterCoordinator.onPause()
        mdfPlayerPool.onPause()
    }

    // The resumed flag rises before SetResumed is pushed, so gated streams reopen as the resume
    // load starts.
    fun onResume() {
        onResumedObserver.pushState(true)
        stateMachine.pushEvent(DiscoveryFeedPagerPresenterEvent.SetResumed)
        feedItemPresenterCoordinator.onResume()
    }

    // The exit survey event uses the injected feedLocation, not State.feedLocation, so a feed that
    // switched location still reports the variant it was built for.
    override fun onViewDetached() {
        super.onViewDetached()
        val event = when (feedLocation) {
            FeedLocation.DISCOVER_LIVE,
            FeedLocation.LIVE_CATEGORY,
            FeedLocation.LIVE_FOLLOWS -> SprigEvent.MDF_LIVE_EXIT_FEED
            FeedLocation.DISCOVER_CLIPS,
            FeedLocation.CLIPS_CATEGORY,
            FeedLocation.CLIPS_FOLLOWS -> SprigEvent.MDF_CLIPS_EXIT_FEED
        }
        sprigHelper.trackEventForSurvey(event, activity)
    }

    // The only mute path marked user-initiated; mute actions built by stateUpdater pass false.
    fun setFeedMuted(isMuted: Boolean) {
        mdfPlayerPool.setIsMuted(isMuted, true)
    }

    // Attach order: progress bar, adapter, then subscriptions scoped to VIEW_DETACHED, so each
    // attach rebuilds them for the new view delegate.
    override fun attach(viewDelegate: DiscoveryFeedPagerViewDelegate) {
        super.attach(viewDelegate)
        discoveryFeedProgressBarPresenter.attach(viewDelegate.progressBarViewDelegate)
        viewDelegate.setAdapter(adapterBinder)
        observeBlockAndReportScrollEvents(viewDelegate)
        setupExplicitSignalFeedback(viewDelegate)
        // While the state is Loaded, this follows the location chosen for this presenter's tab;
        // leaving Loaded switches to an empty stream. distinctUntilChanged drops repeated
        // locations before they become FeedLocationChanged events.
        directSubscribe(
            stateObserver()
                .switchMap { state ->
                    if (state is State.Loaded) {
                        subFeedsStateProvider.feedLocationForTab(feedTabPosition)
                    } else {
                        Flowable.empty()
                    }
                }
                .distinctUntilChanged(),
            DisposeOn.VIEW_DETACHED
        ) { feedLocation ->
            stateMachine.pushEvent(DiscoveryFeedPagerPresenterEvent.FeedLocationChanged(feedLocation))
        }
        observeStoriesShelfVisibility(viewDelegate)
        // Page scroll positions are logged as breadcrumbs at most once per 200 ms window, with
        // throttleLatest emitting the latest one.
        directSubscribe(
            viewDelegate.pageScrolledEventDispatcher.eventObserver()
                .throttleLatest(200L, TimeUnit.MILLISECONDS),
            DisposeOn.VIEW_DETACHED
        ) { pageScrolled ->
            crashReporter.log(
                R.string.feed_page_scrolled,
                LogArg.Safe(pageScrolled.position.toString()),
                LogArg.Safe(pageScrolled.positionOffsetPixels.toString())
            )
        }
    }

    companion object {}

    // Pairs the resumed flag with view presence and exposes only their conjunction, which
    // switchMapFlowable uses to gate streams.
    internal data class ResumedAndAttached(
        private val isResumed: Boolean,
        private val isAttached: Boolean
    ) {
        fun isResumedAndAttached(): Boolean = isResumed && isAttached
    }

    // Holds the fields shared by all phases, so lifecycle and PiP updates can rebuild any phase
    // into another while keeping them. hasMoreContent is fixed by Error as false and by Loading as
    // true; only Loaded carries a fetched value.
    sealed class State(
        open val shouldRefreshFocusIdOnActive: Boolean,
        open val feedLocation: FeedLocation,
        open val hasMoreContent: Boolean,
        open val isScrollingEnabled: Boolean,
        open val isPipPlaying: Boolean
    ) : PresenterState, ViewDelegateState {

        /**
         * Lets stateUpdater change isPipPlaying or the refresh flag without knowing the concrete
         * phase; each subclass implements both with its data-class copy.
         */
        abstract fun copyWithPipPlaying(isPipPlaying: Boolean): State

        abstract fun copyWithRefreshFocusIdFlag(shouldRefreshFocusIdOnActive: Boolean): State

        /**
         * Carries the tracking id that opens and later closes the error display span.
         */
        data class Error(
            val itemTrackingId: String,
            override val shouldRefreshFocusIdOnActive: Boolean,
            override val feedLocation: FeedLocation,
            override val isScrollingEnabled: Boolean,
            override val isPipPlaying: Boolean
        ) : State(shouldRefreshFocusIdOnActive, feedLocation, false, isScrollingEnabled, isPipPlaying) {

            override fun copyWithPipPlaying(isPipPlaying: Boolean): State =
                copy(isPipPlaying = isPipPlaying)

            override fun copyWithRefreshFocusIdFlag(shouldRefreshFocusIdOnActive: Boolean): State =
                copy(shouldRefreshFocusIdOnActive = shouldRefreshFocusIdOnActive)
        }

        /**
         * pagePosition is the selected page index. feedItems is the state's copy of the feed
         * items, updated on set, append and removal.
         */
        data class Loaded(
            val pagePosition: Int,
            val feedItems: List<FeedItem>,
            val smoothScroll: Boolean,
            override val shouldRefreshFocusIdOnActive: Boolean,
            override val feedLocation: FeedLocation,
            override val hasMoreContent: Boolean,
            override val isScrollingEnabled: Boolean,
            override val isPipPlaying: Boolean
        ) : State(shouldRefreshFocusIdOnActive, feedLocation, hasMoreContent, isScrollingEnabled, isPipPlaying) {

            override fun copyWithPipPlaying(isPipPlaying: Boolean): State =
                copy(isPipPlaying = isPipPlaying)

            override fun copyWithRefreshFocusIdFlag(shouldRefreshFocusIdOnActive: Boolean): State =
                copy(shouldRefreshFocusIdOnActive = shouldRefreshFocusIdOnActive)
        }

        /**
         * Carries only the shared fields; the machine starts in this phase, and processSetLoading
         * rebuilds it on every load.
         */
        data class Loading(
            override val shouldRefreshFocusIdOnActive: Boolean,
            override val feedLocation: FeedLocation,
            override val isScrollingEnabled: Boolean,
            override val isPipPlaying: Boolean
        ) : State(shouldRefreshFocusIdOnActive, feedLocation, true, isScrollingEnabled, isPipPlaying) {

            override fun copyWithPipPlaying(isPipPlaying: Boolean): State =
                copy(isPipPlaying = isPipPlaying)

            override fun copyWithRefreshFocusIdFlag(shouldRefreshFocusIdOnActive: Boolean): State =
                copy(shouldRefreshFocusIdOnActive = shouldRefreshFocusIdOnActive)
        }
    }
}
