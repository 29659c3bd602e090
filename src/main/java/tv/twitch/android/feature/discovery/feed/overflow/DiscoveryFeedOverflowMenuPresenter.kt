/*
 * Drives the overflow menu by turning button clicks into actions through a state machine. The
 * state is built once from the fragment arguments. Click events from the view are pushed into the
 * machine, and its updater returns the unchanged state paired with one action per click. The
 * action handler then performs the side effect: blocking the broadcaster, opening the report
 * dialog, running the not-interested flow, or cancelling. Results leave only through the
 * publishResult callback, and dismissAction closes the hosting sheet. The view is re-rendered from
 * the state, which exposes only the broadcaster display name.
 */
package tv.twitch.android.feature.discovery.feed.overflow

import androidx.fragment.app.FragmentActivity
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Named
import tv.twitch.android.core.fetchers.RequestIdHolder
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.discovery.feed.DiscoveryFeedRecommendationInfoFactory
import tv.twitch.android.feature.discovery.feed.DiscoveryFeedViewModel
import tv.twitch.android.feature.discovery.feed.overflow.OverflowMenuEvent.AnalyticsTrackingEvent
import tv.twitch.android.feature.discovery.feed.overflow.OverflowMenuEvent.InteractionTrackingEvent
import tv.twitch.android.feature.discovery.feed.overflow.OverflowMenuEvent.ViewEvent
import tv.twitch.android.models.Playable
import tv.twitch.android.models.RecommendationFeedbackType
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.discovery.RemoveItemListener
import tv.twitch.android.models.recommendationfeedback.ItemRemovedTrackingInfo
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.routing.routers.RecommendationsRouter
import tv.twitch.android.shared.blocking.BlockedUsersManager
import tv.twitch.android.shared.blocking.pub.BlockContext
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.shared.sprig.SprigEvent
import tv.twitch.android.shared.sprig.SprigHelper
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedTrackingInfo
import tv.twitch.android.shared.viewer.pub.FeedItem

class DiscoveryFeedOverflowMenuPresenter @AssistedInject constructor(
    @Assisted private val publishResult: (OverflowMenuEvent) -> Unit,
    @Assisted private val dismissAction: () -> Unit,
    private val fragmentArguments: DiscoveryFeedOverflowMenuFragment.FragmentArguments,
    private val blockedUsersManager: BlockedUsersManager,
    private val reportUserDialogRouter: ReportDialogRouter,
    private val fragmentActivity: FragmentActivity,
    @Named("ScreenName") private val screenName: String,
    private val sprigHelper: SprigHelper,
    private val recommendationsRouter: RecommendationsRouter,
    private val requestIdHolder: RequestIdHolder,
    private val discoveryFeedRecommendationInfoFactory: DiscoveryFeedRecommendationInfoFactory
) : RxPresenter<DiscoveryFeedOverflowMenuPresenter.State, DiscoveryFeedOverflowMenuViewDelegate>() {

    /**
     * Only the two callbacks are supplied by the caller; the fragment passes its own publishResult
     * and dismiss, and every other dependency is injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            publishResult: (OverflowMenuEvent) -> Unit,
            dismissAction: () -> Unit
        ): DiscoveryFeedOverflowMenuPresenter
    }

    /**
     * The only events are the four button clicks, each a singleton object.
     */
    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            object BlockButtonClicked : View()
            object ReportButtonClicked : View()
            object NotInterestedButtonClicked : View()
            object CancelButtonClicked : View()
        }
    }

    /**
     * Each action carries everything its handler needs, computed from the state at click time.
     */
    sealed class Action : PresenterAction {
        data class Block(val broadcasterId: String) : Action()
        data class Report(val userReportModel: UserReportModel) : Action()
        data class NotInterested(val recommendationInfo: RecommendationInfo, val sprigEvent: SprigEvent?, val feedItem: FeedItem.ContentItem) : Action()
        data class UserCancel(val sprigEvent: SprigEvent?) : Action()
    }

    /**
     * Every updater branch returns this same state plus an action, so the state never changes
     * after construction; only actions carry new information.
     */
    data class State(
        val viewModel: DiscoveryFeedViewModel,
        val trackingInfo: DiscoveryFeedTrackingInfo,
        val feedItem: FeedItem.ContentItem
    ) : PresenterState, ViewDelegateState {
        /**
         * The broadcaster id is converted with toString and then serves both as the block target
         * and as the report's userId.
         */
        val broadcasterIdString: String
            get() = viewModel.broadcasterId.toString()
    }

    private val stateMachine = StateMachine(
        initialState = State(fragmentArguments.viewModel, fragmentArguments.trackingInfo, fragmentArguments.feedItem),
        actionHandler = { action: Action ->
            when (action) {
                is Action.Block -> {
                    // Both the success and the failure callback publish a result and then dismiss,
                    // so the sheet closes whatever the block call's outcome.
                    asyncSubscribe(
                        blockedUsersManager.blockUser(
                            reason = null,
                            targetUserId = action.broadcasterId,
                            blockContext = BlockContext.FEED
                        ), {
                            publishResult.invoke(
                                ViewEvent.BlockUserSuccess
                            )
                            dismissAction.invoke()
                        },
                        {
                            publishResult.invoke(ViewEvent.BlockUserFailure)
                            dismissAction.invoke()
                        })
                }
                is Action.NotInterested -> {
                    // The analytics event is published before the reasons screen opens, so it is
                    // sent even when the user never picks a reason.
                    publishResult.invoke(AnalyticsTrackingEvent.TrackNotInterestedEvent(action.recommendationInfo))
                    recommendationsRouter.showRecommendationReasons(
                        fragmentActivity,
                        action.recommendationInfo,
                        requestIdHolder.requestId,
                        object : RemoveItemListener {
                            // Runs only when the user picks a removal on the reasons screen; the
                            // survey event, toast, interaction tracking and dismissal all wait for
                            // this.
                            override fun onItemRequestedForRemoval(info: ItemRemovedTrackingInfo) {
                                action.sprigEvent?.let {
                                    sprigHelper.trackEventForSurvey(event = it, activity = fragmentActivity)
                                }
                                // For CHANNEL feedback, a non-null name such as "foo" gives the
                                // named channel-removed string and a null name gives the generic
                                // channel string; any other feedback type gives the
                                // content-removed string.
                                val toastLabel = when (info.feedbackType) {
                                    RecommendationFeedbackType.CHANNEL -> {
                                        action.feedItem.channelDisplayName?.let {
                                            StringResource.fromStringId(R.string.mdf_channel_name_has_been_removed, it)
                                        } ?: StringResource.fromStringId(R.string.mdf_channel_has_been_removed)
                                    }
                                    else -> StringResource.fromStringId(R.string.mdf_content_has_been_removed)
                                }

                                publishResult.invoke(ViewEvent.NotInterested(toastLabel))
                                // Uses fragmentArguments.feedItem, which equals the state's
                                // feedItem because the state never changes; the toast event is
                                // published first, then tracking, then the sheet is dismissed.
                                publishResult.invoke(InteractionTrackingEvent.TrackNotInterestedEvent(fragmentArguments.feedItem, info.feedbackType))
                                dismissAction.invoke()
                            }
                        })
                }
                is Action.Report -> {
                    // Reporting neither publishes a result nor dismisses, so the menu sheet stays
                    // open while the report dialog is shown.
                    reportUserDialogRouter.showReportFragment(fragmentActivity, action.userReportModel)
                }
                is Action.UserCancel -> {
                    // The survey event is null for playables that are neither clips nor streams,
                    // and then no survey tracking happens.
                    action.sprigEvent?.let {
                        sprigHelper.trackEventForSurvey(event = it, activity = fragmentActivity)
                    }
                    dismissAction.invoke()
                }
            }
        },
        stateUpdater = { state: State, event: Event ->
            when (event) {
                Event.View.BlockButtonClicked -> state.plus(Action.Block(broadcasterId = state.broadcasterIdString))
                Event.View.NotInterestedButtonClicked -> {
                    // Recommendation info is built fresh on each click from the view model and
                    // tracking info.
                    val recommendationInfo = discoveryFeedRecommendationInfoFactory.createRecommendationInfo(state.viewModel, state.trackingInfo)
                    state.plus(Action.NotInterested(recommendationInfo = recommendationInfo, sprigEvent = state.viewModel.playable.toSprigNotInterestedEvent(), feedItem = state.feedItem))
                }
                // The report model combines the playable's content type, the feed item's playable
                // id, the broadcaster's id, login and display names, and the injected screen name
                // as its location.
                Event.View.ReportButtonClicked -> state.plus(
                    Action.Report(
                        userReportModel = UserReportModel(
                            contentType = state.viewModel.playable.toReportContentType(),
                            contentId = state.feedItem.playableId(),
                            userId = state.broadcasterIdString,
                            userName = state.viewModel.broadcasterName,
                            displayName =  state.viewModel.broadcasterDisplayName,
                            location = screenName
                        )
                    )
                )
                Event.View.CancelButtonClicked -> state.plus(Action.UserCancel(sprigEvent = state.viewModel.playable.toSprigBackEvent()))
            }
        }
    )

    init {
        registerStateMachine(stateMachine)

        // distinctUntilChanged skips a render when the view and state pair equals the previous
        // one; State is a data class, so equality is by its fields.
        directSubscribe(viewAndStateObserver().distinctUntilChanged()) { (view, state) ->
            view.render(state.toViewDelegateState())
        }

        // Every view click is forwarded to the state machine, which runs the updater and then the
        // action handler.
        directSubscribe(viewEventObserver()) { event: Event.View -> stateMachine.pushEvent(event) }
    }
}

/**
 * Clips and streams map to their report types, and any other playable maps to UNKNOWN.
 */
internal fun Playable.toReportContentType() =
    when (this) {
        is ClipModel -> ReportContentType.CLIP_REPORT
        is StreamModel -> ReportContentType.LIVESTREAM_REPORT
        else -> ReportContentType.UNKNOWN
    }

/**
 * Returns null for any playable other than a clip or a stream, so cancelling then triggers no
 * survey.
 */
private fun Playable.toSprigBackEvent() =
    when (this) {
        is ClipModel -> SprigEvent.MDF_CLIPS_OVERFLOW_BACK
        is StreamModel -> SprigEvent.MDF_LIVE_OVERFLOW_BACK
        else -> null
    }

/**
 * Returns null for any playable other than a clip or a stream, so the not-interested flow then
 * skips the survey.
 */
private fun Playable.toSprigNotInterestedEvent() =
    when (this) {
        is ClipModel -> SprigEvent.MDF_CLIPS_OVERFLOW_NOT_INTERESTED
        is StreamModel -> SprigEvent.MDF_LIVE_OVERFLOW_NOT_INTERESTED
        else -> null
    }

/**
 * Only the broadcaster display name reaches the view; the rest of the state is used for actions
 * alone.
 */
private fun DiscoveryFeedOverflowMenuPresenter.State.toViewDelegateState() =
    DiscoveryFeedOverflowMenuViewDelegate.State(
        viewModel.broadcasterDisplayName,
    )
