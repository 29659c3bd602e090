/*
 * Follows a channel from search results, then shows that channel's details in a bottom sheet.
 * Building the presenter calls the search follow endpoint at once: an error result or a thrown
 * error shows a toast and publishes a failed result, while success publishes a success result and
 * pushes the response into a state machine that moves from Loading to Loaded. The view is drawn
 * from that state. Once a view is attached, each view event is paired with the latest state and
 * handled only while Loaded; it logs a tracking click, then either sets a schedule reminder or
 * publishes UserNavigated and routes away.
 */
package tv.twitch.android.search.bottomsheet

import androidx.fragment.app.FragmentActivity
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlin.random.Random
import tv.twitch.android.app.core.SnackbarHelperWrapper
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.FollowUserErrorCode
import tv.twitch.android.models.Search
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.shared.follow.button.FollowProperties
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.shared.notifications.pub.INotificationsPermissionsHelper
import tv.twitch.android.shared.schedule.pub.ScheduleApi
import tv.twitch.android.shared.search.SearchTracker
import tv.twitch.android.shared.search.pub.SearchApi
import tv.twitch.android.shared.search.pub.model.SearchFollowResponse

/**
 * Built through the assisted Factory, so the injected services are shared and the per-sheet
 * Arguments are passed in at creation.
 */
class SearchFollowBottomSheetPresenter @AssistedInject constructor(
    private val activity: FragmentActivity,
    private val followsManager: FollowsManager,
    private val fragmentResultPublisher: FragmentResultPublisher<SearchFollowBottomSheetFragment.Result>,
    private val theatreRouter: TheatreRouter,
    private val notificationsPermissionsHelper: INotificationsPermissionsHelper,
    private val profileRouter: ProfileRouter,
    private val scheduleApi: ScheduleApi,
    private val searchApi: SearchApi,
    internal val snackbarHelperWrapper: SnackbarHelperWrapper,
    private val experimentHelper: ExperimentHelperImpl,
    private val searchTracker: SearchTracker,
    @Assisted
    private val arguments: SearchFollowBottomSheetFragment.Arguments
) : RxPresenter<SearchFollowBottomSheetPresenter.State, SearchFollowBottomSheetViewDelegate>() {

    /**
     * The sheet stays in Loading until a successful follow response arrives; it never leaves
     * Loading on the error paths.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Loading : State()

        /**
         * Holds the response together with the emote id chosen once per fetch and the tracking
         * info that every later click copies from.
         */
        data class Loaded(
            val data: SearchFollowResponse.Success,
            val followTitleEmoteId: String,
            val searchTrackingInfo: SearchTracker.SearchResultClickTrackingInfo
        ) : State()
    }

    sealed class UpdateEvent : StateUpdateEvent {
        object LoadingRequested : UpdateEvent()
        data class DataFetched(
            val response: SearchFollowResponse.Success,
            val followTitleEmoteId: String,
            val searchTrackingInfo: SearchTracker.SearchResultClickTrackingInfo
        ) : UpdateEvent()

        /**
         * Carries the boolean emitted on success by setScheduleSegmentReminder, so the state shows
         * what the server call returned rather than what was asked for.
         */
        data class ReminderStatusChanged(val reminderSet: Boolean) : UpdateEvent()
    }

    /**
     * Starts in Loading; each pushed event goes through processStateUpdate to produce the next
     * state.
     */
    internal val stateMachine = StateMachine(State.Loading, stateUpdater = this::processStateUpdate)

    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()

        // The follow request runs from the constructor, so it fires once per presenter whether or
        // not a view is ever attached.
        fetchFollowStatus(arguments.followProperties, arguments.trackingInfo)
    }

    @AssistedFactory
    interface Factory {
        fun create(arguments: SearchFollowBottomSheetFragment.Arguments): SearchFollowBottomSheetPresenter
    }

    private fun fetchFollowStatus(
        followProperties: FollowProperties,
        trackingInfo: SearchTracker.SearchResultClickTrackingInfo
    ) {
        // Resets to Loading before the request so the sheet never shows data from an earlier fetch
        // while a new one is pending.
        stateMachine.pushEvent(UpdateEvent.LoadingRequested)
        // The follow attempt is recorded when the request is subscribed, before any result is
        // known, so failed follows are counted too.
        searchApi
            .followInSearch(followProperties.channelId.toString())
            .doOnSubscribe { followsManager.trackFollowChannelAttempt(followProperties) }
            .asyncSubscribe({ response ->
                when (response) {
                    is SearchFollowResponse.Error -> {
                        // On the error branch no DataFetched is pushed, so the state stays
                        // Loading; the caller learns of the failure only through the published
                        // result.
                        followsManager.showFollowErrorToast(response.errorCode, response.channelName)
                        fragmentResultPublisher.publishResult(
                            SearchFollowBottomSheetFragment.Result.FollowChannelFailed(
                                response.errorCode
                            )
                        )
                    }
                    is SearchFollowResponse.Success -> {
                        // On success the permission prompt, the follow notification and the
                        // success result all happen before the state moves to Loaded.
                        notificationsPermissionsHelper.maybeShowPermissionsDialog(activity)
                        followsManager.notifyChannelFollowedSuccess(followProperties)
                        fragmentResultPublisher.publishResult(SearchFollowBottomSheetFragment.Result.FollowChannelSucceeded)
                        val followTitleEmoteId = getFollowTitleEmoteId()
                        stateMachine.pushEvent(
                            UpdateEvent.DataFetched(
                                response,
                                followTitleEmoteId,
                                trackingInfo
                            )
                        )
                    }
                }
            }, {
                // A thrown error has no response, so it is reported as UNKNOWN using the channel
                // name from the arguments.
                followsManager.showFollowErrorToast(FollowUserErrorCode.UNKNOWN, followProperties.channelName)
                fragmentResultPublisher.publishResult(
                    SearchFollowBottomSheetFragment.Result.FollowChannelFailed(
                        FollowUserErrorCode.UNKNOWN
                    )
                )
            })
    }

    /**
     * Picks one id at random from the experiment's list. For a list of three ids, nextInt(0, 3)
     * returns 0, 1 or 2, so each id is equally likely. An empty list gives an empty string, and
     * Random is never called.
     */
    private fun getFollowTitleEmoteId(): String {
        val emoteIds = experimentHelper.searchBottomSheetEmoteIdList
        return if (emoteIds.isNotEmpty()) {
            emoteIds[Random.nextInt(0, emoteIds.size)]
        } else {
            ""
        }
    }

    /**
     * Pure reducer: every event maps to a new state and no action is emitted.
     */
    internal fun processStateUpdate(
        state: State,
        event: UpdateEvent
    ): StateAndAction<State, PresenterAction> {
        val newState = when (event) {
            UpdateEvent.LoadingRequested -> {
                State.Loading
            }
            is UpdateEvent.DataFetched -> {
                State.Loaded(event.response, event.followTitleEmoteId, event.searchTrackingInfo)
            }
            is UpdateEvent.ReminderStatusChanged -> {
                // A reminder change that arrives outside Loaded is dropped. If the loaded data has
                // no next schedule segment, the safe-call copy leaves it null and only the wrapper
                // objects are rebuilt.
                if (state is State.Loaded) {
                    val nextScheduleSegment = state.data.nextScheduleSegment

                    state.copy(
                        data = state.data.copy(
                            nextScheduleSegment = nextScheduleSegment?.copy(
                                hasReminder = event.reminderSet
                            )
                        )
                    )
                } else {
                    state
                }
            }
        }

        return newState.noAction()
    }

    override fun attach(viewDelegate: SearchFollowBottomSheetViewDelegate) {
        super.attach(viewDelegate)

        // withLatestFrom drops view events that come before the state observable has emitted, and
        // the subscription is disposed when the view detaches, so events from an old view are not
        // handled.
        directSubscribe(
            viewDelegate
                .eventObserver()
                .withLatestFrom(stateObserver()) { event, state -> event to state },
            DisposeOn.VIEW_DETACHED
        ) { (event, state) ->
                if (state is State.Loaded) {
                    // Each branch copies this base tracking info, changing only the fields that
                    // describe the clicked element.
                    state.searchTrackingInfo.let {
                        when (event) {
                            is SearchFollowBottomSheetViewDelegate.Event.ReminderClicked -> {
                                // The element name reflects the state being requested:
                                // shouldEnable true logs set_remind_on.
                                val elementName = if (event.shouldEnable) {
                                    "set_remind_on"
                                } else {
                                    "set_remind_off"
                                }
                                searchTracker.trackSearchResultClick(
                                    it.copy(
                                        contentType = "button",
                                        action = elementName
                                    )
                                )
                                // The reminder request is not tied to the view's lifetime here; on
                                // success the returned flag updates the state, and on failure only
                                // a snackbar is shown, so the displayed reminder state stays as it
                                // was.
                                scheduleApi
                                    .setScheduleSegmentReminder(event.segmentId, event.shouldEnable)
                                    .asyncSubscribe({
                                        stateMachine.pushEvent(
                                            UpdateEvent.ReminderStatusChanged(
                                                it
                                            )
                                        )
                                    }, {
                                        snackbarHelperWrapper.createErrorSnackbar(
                                            viewDelegate.contentView,
                                            R.string.something_went_wrong
                                        )
                                    })
                            }
                            is SearchFollowBottomSheetViewDelegate.Event.VodClicked -> {
                                // The VOD's id is logged as vodId together with the thumbnail
                                // content type.
                                searchTracker.trackSearchResultClick(
                                    it.copy(
                                        vodId = event.vodModel.id,
                                        contentType = "mini_vod_thumbnail"
                                    )
                                )
                                // UserNavigated is published before the theatre opens, so the
                                // caller hears of it before navigation starts.
                                fragmentResultPublisher.publishResult(SearchFollowBottomSheetFragment.Result.UserNavigated)
                                theatreRouter.show(
                                    activity,
                                    event.vodModel,
                                    tag = Search.SearchResultsVideo
                                )
                            }
                            is SearchFollowBottomSheetViewDelegate.Event.ClipClicked -> {
                                // For a clip, the clip's vodId field is what goes into the
                                // tracking vodId.
                                searchTracker.trackSearchResultClick(
                                    it.copy(
                                        vodId = event.clipModel.vodId,
                                        contentType = "mini_clip_thumbnail"
                                    )
                                )
                                // This follows the same order as the VOD branch: result first,
                                // then routing with the clip search tag.
                                fragmentResultPublisher.publishResult(SearchFollowBottomSheetFragment.Result.UserNavigated)
                                theatreRouter.show(
                                    activity,
                                    event.clipModel,
                                    tag = Search.SearchResultsClip
                                )
                            }
                            is SearchFollowBottomSheetViewDelegate.Event.FollowTitleClicked -> {
                                // Title clicks log the channel id as a string with content type
                                // title.
                                searchTracker.trackSearchResultClick(
                                    it.copy(channelId = event.channelId.toString(), contentType = "title")
                                )
                                // The result is published before the profile is opened, as in the
                                // other navigation branches.
                                fragmentResultPublisher.publishResult(SearchFollowBottomSheetFragment.Result.UserNavigated)
                                profileRouter.showProfile(
                                    activity,
                                    event.channelId,
                                    null,
                                    navTag = Search.SearchResultsOfflineChannel
                                )
                            }
                        }
                    }
                }
        }
    }
}
