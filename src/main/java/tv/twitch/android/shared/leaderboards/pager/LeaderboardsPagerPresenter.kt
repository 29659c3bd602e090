/*
 * Shows and hides a pager of leaderboard pages and reports what users do in it. A call to
 * showPager is paired with the latest data state: Loaded data becomes a Displayed state, and any
 * other state becomes Hidden. The view-and-state subscription then shows or hides the pager
 * through the attached display, builds the page adapter and turns back-press handling on or off.
 * User actions from the view delegate and the page presenters go to two dispatchers: one feeds
 * tracking calls, which are enriched with the latest Loaded data, and the other is exposed through
 * observePagerEvents.
 */
package tv.twitch.android.shared.leaderboards.pager

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.adapters.PresenterPagerAdapter
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.leaderboard.LeaderboardType
import tv.twitch.android.shared.leaderboards.LeaderboardsViewEvent
import tv.twitch.android.shared.leaderboards.repository.LeaderboardsDataSource
import tv.twitch.android.shared.leaderboards.repository.LeaderboardsDataState
import tv.twitch.android.shared.leaderboards.repository.eligibility.ChannelPurchaseEligibility
import tv.twitch.android.shared.leaderboards.tracking.LeaderboardsTracker

/**
 * The LeaderboardsPagerPresenter is responsible for displaying a LeaderboardsPagerDisplay. The display
 * can be shown and hidden through functions on the presenter. The implementation of the LeaderboardsPagerDisplay
 * can be anything as long as it displays and hides a LeaderboardsPagerViewDelegate.
 */
class LeaderboardsPagerPresenter @Inject constructor(
    private val pagerAdapterFactory: LeaderboardsPagerAdapterFactory,
    viewDelegateFactory: LeaderboardsPagerViewDelegateFactory,
    private val dataSource: LeaderboardsDataSource,
    private val leaderboardsTracker: LeaderboardsTracker,
    private val backPressManager: BackPressManager
) : RxPresenter<LeaderboardsPagerPresenter.State, LeaderboardsPagerViewDelegate>() {

    /**
     * Displayed holds the tab to select, the enabled page types and the purchase eligibility that
     * the view delegate renders. Hidden holds nothing.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Hidden : State()
        data class Displayed(
            val selectedType: LeaderboardType,
            val pageTypes: List<LeaderboardType>,
            val purchaseEligibility: ChannelPurchaseEligibility
        ) : State()
    }

    /**
     * These events stay internal and are consumed only by observeTrackingEvents, which pairs each
     * one with the latest Loaded data.
     */
    private sealed class TrackedEvent {
        object DetailedLeaderboardHidden : TrackedEvent()
        data class LeaderboardTabChanged(val previousTab: LeaderboardType, val currentTab: LeaderboardType) :
            TrackedEvent()

        data class ContributionButtonClicked(val type: LeaderboardType) : TrackedEvent()
        data class UsernameClicked(val userId: String, val username: String, val type: LeaderboardType) : TrackedEvent()
    }

    /**
     * Holds each type requested by showPager; emissions feed the combination built in init.
     */
    private val pagerDisplayRequestSubject = StateObserver<LeaderboardType>()
    private val trackedEventsDispatcher = EventDispatcher<TrackedEvent>()
    private val pagerEventDispatcher = EventDispatcher<LeaderboardsViewEvent>()

    /**
     * Replaced with a new adapter each time a Displayed state is handled. Tracking reads its
     * current presenter to find the visible page.
     */
    private var pagerAdapter: PresenterPagerAdapter? = null

    /**
     * Stays null until attachLeaderboardsPagerDisplayer is called; until then the show and hide
     * calls below do nothing.
     */
    private var pagerDisplay: LeaderboardsPagerDisplay? = null
    init {
        registerViewFactory(viewDelegateFactory)
        // withLatestFrom fires only on a new request, never on a data change alone, and drops
        // requests made before the data source first emits. For example, showPager(X) during
        // Loading pushes Hidden, and a later Loaded state does not show the pager until showPager
        // is called again.
        val requestObserver = pagerDisplayRequestSubject.stateObserver().withLatestFrom(
            dataSource.observeLeaderboardsState()
        ) { selectedLeaderboardType, leaderboardsDataState ->
            Pair(selectedLeaderboardType, leaderboardsDataState)
        }

        directSubscribe(requestObserver) {
            // Init, Loading and Error all mean there is nothing to show, so each pushes Hidden.
            if (it.second is LeaderboardsDataState.Init || it.second is LeaderboardsDataState.Loading || it.second is LeaderboardsDataState.Error) {
                pushState(State.Hidden)
            } else if (it.second is LeaderboardsDataState.Loaded) {
                val dataState = it.second as LeaderboardsDataState.Loaded
                pushState(
                    State.Displayed(
                        it.first,
                        dataState.enabledLeaderboardTypes,
                        dataState.purchaseEligibility
                    )
                )
                // The view delegate is inflated after the Displayed state is pushed.
                viewDelegateFactory.inflate()
            }
        }

        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            if (state == State.Hidden) {
                pagerDisplay?.hide()
                viewDelegateFactory.detach()
                backPressManager.disableBackPressFor(this)
                // Pushed on every Hidden state. The tracker skips it when there is no adapter yet,
                // so a Hidden state from loading data before any display is not tracked.
                trackedEventsDispatcher.pushEvent(TrackedEvent.DetailedLeaderboardHidden)
            } else if (state is State.Displayed) {
                // Each Displayed state builds a new adapter and a new subscription to that
                // adapter's presenters.
                initializeAdapter(state.pageTypes, viewDelegate)
                pagerDisplay?.show(viewDelegate)
                backPressManager.enableBackPressFor(this) { pushState(State.Hidden) }
            }
            viewDelegate.render(state)
        }

        observeTrackingEvents()
    }

    private fun initializeAdapter(pages: List<LeaderboardType>, viewDelegate: LeaderboardsPagerViewDelegate) {
        val pagerAdapter = pagerAdapterFactory.createPagerAdapter(pages)
        registerInternalObjectForLifecycleEvents(pagerAdapter)
        viewDelegate.setAdapter(pagerAdapter)

        // Every page presenter is cast to LeaderboardsDetailedPresenter, so the adapter factory
        // must create only that type.
        val presenters = pagerAdapter.presenters
        directSubscribe(
            Flowable.merge(
                presenters.map { presenter ->
                    presenter as LeaderboardsDetailedPresenter
                    // Only username clicks are kept, and each is tagged with the leaderboard type
                    // of the page it came from.
                    presenter.observeLeaderboardDetailEvents()
                        .ofType(LeaderboardsDetailedAdapterBinder.Event.UsernameClicked::class.java)
                        .map { clickedEvent ->
                            TrackedEvent.UsernameClicked(
                                clickedEvent.userId,
                                clickedEvent.username,
                                presenter.leaderboardType
                            )
                        }
                }
            )
        ) {
            // Each click goes both to tracking (with the user id) and to outside observers (with
            // the username only).
            trackedEventsDispatcher.pushEvent(it)
            pagerEventDispatcher.pushEvent(LeaderboardsViewEvent.UsernameClicked(it.username))
        }
        this.pagerAdapter = pagerAdapter
    }

    private fun observeTrackingEvents() {
        // Keeps only Loaded states, so tracked events sent before the first Loaded state are
        // dropped by withLatestFrom.
        val latestLeaderboardsDataObserver = dataSource.observeLeaderboardsState().ofType(
            LeaderboardsDataState.Loaded::class.java
        )
        directSubscribe(
            trackedEventsDispatcher
                .eventObserver().withLatestFrom(
                    latestLeaderboardsDataObserver
                ) { event, leaderboardsData ->
                    Pair(event, leaderboardsData)
                }
        ) { eventAndDataState ->
            val event = eventAndDataState.first
            // The data is the latest Loaded state, which can be newer than the state the pager was
            // built from.
            val latestLeaderboardsState = eventAndDataState.second
            when (event) {
                is TrackedEvent.DetailedLeaderboardHidden -> {
                    // Uses the page showing when the pager hid. If there is no adapter or the
                    // current presenter is another type, nothing is tracked.
                    val leaderboardType = (pagerAdapter?.currentPresenter as? LeaderboardsDetailedPresenter)
                        ?.leaderboardType
                    leaderboardType?.let {
                        leaderboardsTracker.trackDetailedLeaderboardHidden(
                            it,
                            latestLeaderboardsState.channelId,
                            latestLeaderboardsState.leaderboardsSettings,
                            latestLeaderboardsState.channelLeaderboards
                        )
                    }
                }

                is TrackedEvent.LeaderboardTabChanged -> {
                    leaderboardsTracker.trackLeaderboardsTabSwitch(
                        previousType = event.previousTab,
                        newType = event.currentTab,
                        channelId = latestLeaderboardsState.channelId,
                        leaderboardsSettings = latestLeaderboardsState.leaderboardsSettings,
                        leaderboards = latestLeaderboardsState.channelLeaderboards
                    )
                }

                is TrackedEvent.ContributionButtonClicked -> {
                    // No data fields are needed here, yet the event still waits on a Loaded state
                    // because of the pairing above.
                    leaderboardsTracker.trackContributionButtonClick(
                        event.type,
                        LeaderboardsTracker.ContributionSource.LEADERBOARD_DETAIL
                    )
                }
                is TrackedEvent.UsernameClicked -> {
                    leaderboardsTracker.trackLeaderboardUsernameClick(
                        event.userId,
                        event.type,
                        channelId = latestLeaderboardsState.channelId,
                        leaderboardsSettings = latestLeaderboardsState.leaderboardsSettings,
                        leaderboards = latestLeaderboardsState.channelLeaderboards
                    )
                }
            }
        }
    }

    /**
     * Attach the pager that will be responsible for displaying the LeaderboardsPagerViewDelegate
     * to the user.
     */
    fun attachLeaderboardsPagerDisplayer(pagerDisplay: LeaderboardsPagerDisplay) {
        // Must be called before states are pushed; otherwise show and hide are skipped.
        this.pagerDisplay = pagerDisplay
    }

    /**
     * Hide the LeaderboardsPagerViewDelegate that is currently displayed.
     */
    fun hidePager() {
        // Pushes Hidden only when the display says the pager is showing, so calling this while
        // hidden sends no extra hidden-tracking event.
        if (pagerDisplay?.isPagerDisplayed() == true) {
            pushState(State.Hidden)
        }
    }

    /**
     * Carries username clicks, active-tab changes and contribution clicks to code outside the
     * pager.
     */
    fun observePagerEvents(): Flowable<LeaderboardsViewEvent> {
        return pagerEventDispatcher.eventObserver()
    }

    /**
     * Show the LeaderboardsPagerViewDelegate populated with the LeaderboardType pages
     * and the page corresponding to selectedType selected.
     */
    fun showPager(selectedType: LeaderboardType) {
        // The request is handled only after it is paired with the latest data state in init.
        pagerDisplayRequestSubject.pushState(selectedType)
    }

    override fun attach(viewDelegate: LeaderboardsPagerViewDelegate) {
        super.attach(viewDelegate)
        // Disposed on view detach so that attaching again does not add a second handler.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            when (it) {
                LeaderboardsPagerViewDelegate.Event.DismissClicked -> {
                    pushState(State.Hidden)
                }
                is LeaderboardsPagerViewDelegate.Event.TabChanged -> {
                    // A tab change is tracked with both the old and new tab, but outside observers
                    // get only the new one.
                    trackedEventsDispatcher.pushEvent(
                        TrackedEvent.LeaderboardTabChanged(
                            it.previousTabType,
                            it.currentTabType
                        )
                    )
                    pagerEventDispatcher.pushEvent(
                        LeaderboardsViewEvent.ActiveLeaderboardUpdated(
                            it.currentTabType
                        )
                    )
                }

                is LeaderboardsPagerViewDelegate.Event.MakeContributionClicked -> {
                    // The pager is hidden before the contribution event goes out, and the Hidden
                    // state also queues a hidden-tracking event ahead of the contribution one.
                    pushState(State.Hidden)
                    pagerEventDispatcher.pushEvent(
                        LeaderboardsViewEvent.MakeContributionClicked(it.type, it.buttonText)
                    )
                    trackedEventsDispatcher.pushEvent(
                        TrackedEvent.ContributionButtonClicked(it.type)
                    )
                }
            }
        }
    }
}
