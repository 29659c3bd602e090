/*
 * Runs a channel profile's schedule tab: it loads the schedule and then the channel's past
 * broadcasts into a shared adapter, turns presenter state into list loading or empty views, and
 * routes taps to the theatre, category and schedule detail screens. State starts as NotLoaded, and
 * the first time the presenter is active it moves to InitialLoading and runs the two fetches in
 * sequence. It ends in Loaded, or in Error if the schedule fetch fails. Once attached, scroll
 * events page in more data only while the state is Loaded, and Loading serves as the guard against
 * overlapping requests.
 */
package tv.twitch.android.feature.profile.schedule

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.activities.WindowSizeClassHolder
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.feature.profile.home.observeWindowSizeChangesForContentListInProfile
import tv.twitch.android.feature.profile.navigation.MainActivityProfileRouterImpl
import tv.twitch.android.feature.profile.schedule.ProfileScheduleAdapterBinder.ProfileScheduleEvent
import tv.twitch.android.models.Profile
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.analytics.toBundle
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.models.player.VodRequestType
import tv.twitch.android.routing.routers.CategoryRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTrackable
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.analytics.availability.AvailableState
import tv.twitch.android.shared.analytics.availability.UnavailableState
import tv.twitch.android.shared.analytics.availability.registerAvailabilityTracker
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.shared.videos.list.VideoListFetcher

/**
 * A non-null scheduleSegmentId makes construction open that segment's detail view straight away;
 * availabilityTracker is only handed to registration and is not kept.
 */
class ProfileSchedulePresenter @Inject constructor(
    internal val activity: FragmentActivity,
    internal val adapterBinder: ProfileScheduleAdapterBinder,
    internal val channelModel: ChannelModel,
    internal val videoListFetcher: VideoListFetcher,
    private val hasCollapsibleActionBar: HasCollapsibleActionBar,
    private val theatreRouter: TheatreRouter,
    internal val tracker: ProfileScheduleTracker,
    private val videoPlayArgBundle: VideoPlayArgBundle?,
    private val profileScheduleFetcher: ProfileScheduleFetcher,
    private val profileRouter: MainActivityProfileRouterImpl,
    @Named(ProfileScheduleFragment.SCHEDULE_ID_ARGUMENT) private val scheduleSegmentId: String?,
    private val profileFragmentsViewModel: ProfileFragmentsViewModel,
    availabilityTracker: AvailabilityTracker,
    private val categoryRouter: CategoryRouter,
    private val windowSizeClassHolder: WindowSizeClassHolder
) : RxPresenter<ProfileSchedulePresenter.State, ContentListViewDelegate>() {

    init {
        registerAvailabilityTracker(availabilityTracker)

        // Pushed before the subscriptions below so that stateObserver already holds NotLoaded when
        // the presenter first becomes active, which lets the initial load guard match.
        pushState(State.NotLoaded)

        // load the schedule and past broadcasts when the view becomes active
        onActiveObserver().switchMap { active ->
            if (active) {
                // Runs on every switch to active, so each visit to the tab collapses the action
                // bar and logs a page view, not just the first.
                hasCollapsibleActionBar.collapseActionBar(true)
                // The page view waits for the latest follow status; if that lookup errors, the
                // view is still tracked, just without isFollowing.
                profileFragmentsViewModel.getLatestFollowStatus().directSubscribe(
                    { isFollowing ->
                        tracker.trackPageView(
                            channelId = channelModel.id,
                            channelName = channelModel.name,
                            isFollowing = isFollowing
                        )
                    },
                    {
                        tracker.trackPageView(
                            channelId = channelModel.id,
                            channelName = channelModel.name
                        )
                    }
                )
            }
            // switchMap drops the previous state stream on each active change, so every state
            // emission is paired with the current active flag.
            stateObserver().map { state -> Pair(active, state) }
        }.directSubscribe({
            val (activeState, state) = it

            // Only the combination active plus NotLoaded starts a load. Pushing InitialLoading
            // re-emits through this same stream but no longer matches, so the fetch runs once;
            // coming back to the tab later finds Loaded and does nothing.
            if ((state is State.NotLoaded) && activeState) {
                pushState(State.InitialLoading)

                // The schedule is bound before past broadcasts are requested, so vods are fetched
                // only after the schedule succeeds.
                profileScheduleFetcher.fetchInitialResponse().asyncSubscribe({ profileSchedule ->
                    adapterBinder.bindSchedule(
                        response = profileSchedule,
                        displayName = channelModel.internationalDisplayName(activity)
                    )
                    // A failed vod fetch still ends in Loaded, because the schedule is already
                    // bound and should stay visible.
                    videoListFetcher.fetchInitialData(VodRequestType.PAST_BROADCAST)
                        .asyncSubscribe({ response ->
                            adapterBinder.bindVods(vods = response.vods)
                            // We finished loading the vods only
                            pushState(State.Loaded)
                        }, {
                            // Something went wrong loading the vods. We will update the state here but
                            // the profile schedule will still appear
                            pushState(State.Loaded)
                        })
                }, {
                    // Schedule failed to load. We're done here
                    pushState(State.Error(it.message))
                })
            }
        }, {
            // Covers errors from the combined active and state stream itself, separate from fetch
            // failures.
            pushState(State.Error(it.message))
        })

        onActiveObserver().switchMap { active ->
            viewObserver().map { view ->
                Pair(active, view)
            }
        }.directSubscribe {
            val (activeState, view) = it
            if (activeState) {
                // A value of -1 means no target row, so nothing is scrolled; otherwise the list
                // scrolls to that position each time the tab becomes active with a view present.
                val scrollToPosition = adapterBinder.scrollToPosition
                view.get()?.takeIf { scrollToPosition != -1 }
                    ?.postScrollToPositionAtTop(scrollToPosition)
            }
        }

        viewAndStateObserver().directSubscribe {
            val (view, state) = it
            // Both loading-before-data states show the spinner. Every other state, Error included,
            // shows content or the empty view depending on what the adapter holds.
            val viewState = when (state) {
                State.NotLoaded,
                State.InitialLoading -> ListViewState.Loading
                State.Loaded,
                State.Loading,
                is State.Error -> {
                    // For example, if the schedule failed (Error) but the adapter still has rows,
                    // the list renders Loaded rather than an error screen.
                    if (adapterBinder.adapter.doAnySectionsHaveContent()) ListViewState.Loaded else ListViewState.Empty
                }
            }
            view.render(viewState)
        }

        adapterBinder.eventObserver.directSubscribe { event ->
            when (event) {
                is ProfileScheduleEvent.StreamClicked -> {
                    // videoPlayArgBundle may be null; toBundle is applied as an extension on the
                    // nullable value, so the call is made either way.
                    theatreRouter.show(
                        activity = activity,
                        model = event.stream,
                        bundle = videoPlayArgBundle.toBundle(),
                        sourceThumbnail = event.transitionView,
                        tag = Profile.Schedule
                    )
                    // The stream's viewer count is reported as the badge count, and a missing game
                    // name is sent as an empty string.
                    tracker.trackLiveStreamTap(
                        channelId = channelModel.id,
                        streamName = event.stream.channelName,
                        gameName = event.stream.game.orEmpty(),
                        position = event.adapterPosition,
                        badgeCount = event.stream.viewerCount
                    )
                }
                is ProfileScheduleEvent.VodClicked -> {
                    theatreRouter.show(
                        activity = activity,
                        model = event.vod,
                        bundle = videoPlayArgBundle.toBundle(),
                        sourceThumbnail = event.transitionView,
                        tag = Profile.Schedule
                    )
                    tracker.trackPastBroadcastTap(
                        channelId = channelModel.id,
                        vodId = event.vod.id,
                        position = event.adapterPosition
                    )
                }
                is ProfileScheduleEvent.ScheduleReminderClicked -> {
                    // A reminder tap opens the detail view for that schedule item instead of
                    // setting anything here.
                    profileRouter.showScheduleDetailView(
                        activity = activity,
                        scheduleId = event.profileScheduleItem.id,
                    )
                }
                is ProfileScheduleEvent.CategoryClicked -> {
                    categoryRouter.showCategory(
                        activity = activity,
                        gameName = event.gameName,
                        categoryId = event.categoryId,
                        tag = Profile.Schedule,
                        bundle = videoPlayArgBundle.toBundle()
                    )
                }
            }
        }

        if (scheduleSegmentId != null) {
            // Fires during construction, before any view is attached, so a deep-linked segment
            // opens on top of the tab.
            profileRouter.showScheduleDetailView(
                activity = activity,
                scheduleId = scheduleSegmentId
            )
        }
    }

    override fun attach(viewDelegate: ContentListViewDelegate) {
        super.attach(viewDelegate)
        // The adapter is shared with the init subscriptions, so data bound before attach shows as
        // soon as it is set here.
        viewDelegate.setAdapter(adapterBinder.adapter)
        viewDelegate.setLimitWidthInLandscapeOrLargeScreen(true)
        // withLatestFrom pairs each scroll event with the most recent state; init always pushes a
        // state, so there is one to pair with.
        viewDelegate.eventObserver()
                .withLatestFrom(stateObserver()) { event, state -> Pair(event, state) }
                .directSubscribe {
                    val (event, state) = it
                    if (event == ContentListViewDelegate.ListViewEvent.ScrolledToTop) {
                        if (state is State.Loaded) {
                            // Switching to Loading makes later scroll events fail the Loaded
                            // check, so only one page request runs at a time.
                            pushState(State.Loading)
                            // Completion also returns the state to Loaded, so a fetch that ends
                            // with nothing to bind does not leave paging stuck in Loading.
                            videoListFetcher.fetchMore(VodRequestType.PAST_BROADCAST)
                                    .doOnComplete { pushState(State.Loaded) }
                                    .asyncSubscribe({ response ->
                                        pushState(State.Loaded)
                                        // State is set back to Loaded before binding, so the view
                                        // re-renders with the new vods now in the adapter.
                                        adapterBinder.bindVods(vods = response.vods)
                                    }, {
                                        pushState(State.Loaded)
                                    })
                        }
                    } else if (event == ContentListViewDelegate.ListViewEvent.ScrolledToBottom) {
                        // Reaching the bottom pages more schedule segments, under the same Loaded
                        // guard.
                        if (state is State.Loaded) {
                            pushState(State.Loading)
                            profileScheduleFetcher.fetchMore()
                                    .doOnComplete { pushState(State.Loaded) }
                                    .asyncSubscribe({
                                        pushState(State.Loaded)
                                        // New segments are added through bindScheduleItems, not
                                        // bindSchedule, which takes a whole response.
                                        adapterBinder.bindScheduleItems(segments = it)
                                    }, {
                                        pushState(State.Loaded)
                                    })
                        }
                    }
                }

        observeWindowSizeChangesForContentListInProfile(viewDelegate, windowSizeClassHolder)
    }

    /**
     * Only Loaded counts as available and only Error as unavailable for availability tracking; the
     * other states implement neither marker.
     */
    sealed class State : PresenterState, AvailabilityTrackable {

        object NotLoaded: State()
        object Loading: State()
        object InitialLoading: State() // While fetching the initial schedule
        object Loaded: State(), AvailableState

        data class Error(
            override val reason: String?
        ) : State(), UnavailableState

        /**
         * Every state reports the same availability component, so tracking treats the whole tab as
         * one unit.
         */
        override val component: AvailabilityComponent
            get() = AvailabilityComponent.ProfileSchedule
    }
}
