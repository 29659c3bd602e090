/*
 * Drives the overlay drawn on top of one discovery feed item: it holds the item's metadata, live
 * status, follow and mute flags, and turns view clicks and outside pushes into navigation,
 * sharing, tracking and sub-presenter calls. Every input becomes an Event pushed into one
 * StateMachine. The machine's reducer, processStateUpdates, returns the next State plus a list of
 * Actions, and the actionHandler lambda carries out each Action. The machine starts in Init and
 * moves to Loaded only when setFeedItem delivers an OnFeedItemLoaded; the shown code has no path
 * from Loaded back to Init. Loaded drops later OnFeedItemLoaded events, so one presenter serves
 * one item. attach must run before any nudge action, because that action needs the view delegate
 * that attach stores.
 */
package tv.twitch.android.feature.discovery.feed

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.discovery.feed.analytics.DiscoveryFeedTracker
import tv.twitch.android.feature.discovery.feed.analytics.ItemClickProperties
import tv.twitch.android.feature.discovery.feed.follow.DiscoveryFeedFollowButtonPresenter
import tv.twitch.android.feature.discovery.feed.item.FeedContentItemWatchTimeManager
import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuVisibilityEvent
import tv.twitch.android.feature.discovery.feed.signals.DiscoveryFeedExplicitSignalsEvent
import tv.twitch.android.feature.discovery.feed.signals.DiscoveryFeedExplicitSignalsPresenter
import tv.twitch.android.feature.discovery.feed.signals.DiscoveryFeedExplicitSignalsViewDelegate.ExplicitSignalsVisibility
import tv.twitch.android.models.Feed
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.PartialStreamModel
import tv.twitch.android.models.Playable
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.contentclassification.MatureContentViewerTrackingModel
import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfGestureEvent
import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfState
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.models.profile.ProfileScope
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment
import tv.twitch.android.provider.experiments.helpers.NudgeToEnterExperimentVariant
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.follow.button.ChannelFollowButtonPresenter.FollowAndNotificationStatus
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.mature.content.disclosure.MatureContentDisclosureDialogRouter
import tv.twitch.android.shared.share.panel.ShareLocation
import tv.twitch.android.shared.share.panel.ShareUtil
import tv.twitch.android.shared.stream.pubsub.model.BroadcastSettingsUpdatePubSubEvent
import tv.twitch.android.shared.stream.pubsub.model.StreamUpdatePubSubEvent
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedInteractionsApi
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedNavigationInfo
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedTrackingInfo
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.shared.viewer.pub.FeedSessionInfoUpdater
import tv.twitch.android.shared.viewer.pub.UserFeedbackType

/**
 * Owns two sub-presenters, for the follow button and the like/dislike signals. It places them in
 * containers from its own view delegate and shows or hides them along with its own attach and
 * detach.
 */
class DiscoveryFeedOverlayPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val profileRouter: ProfileRouter,
    private val theatreRouter: TheatreRouter,
    private val followButtonPresenter: DiscoveryFeedFollowButtonPresenter,
    private val explicitSignalsPresenter: DiscoveryFeedExplicitSignalsPresenter,
    private val discoveryFeedTracker: DiscoveryFeedTracker,
    private val overflowMenuVisibilityEventUpdater: DataUpdater<DiscoveryFeedOverflowMenuVisibilityEvent>,
    @Named("navTag") private val navTag: NavTag,
    private val shareUtil: ShareUtil,
    private val interactionsApi: DiscoveryFeedInteractionsApi,
    private val navigationInfoUpdater: DataUpdater<DiscoveryFeedNavigationInfo>,
    private val availabilityTracker: AvailabilityTracker,
    private val discoveryFeedExperiment: DiscoveryFeedExperiment,
    private val explicitSignalsEventProvider: DataProvider<DiscoveryFeedExplicitSignalsEvent>,
    private val feedLocation: FeedLocation,
    private val feedSessionInfoUpdater: FeedSessionInfoUpdater,
    private val watchTimeManager: FeedContentItemWatchTimeManager,
    private val browserRouter: BrowserRouter,
    private val savantValueProvider: SavantValueProvider,
    private val storiesShelfGestureEventUpdater: DataUpdater<DiscoveryFeedStoriesShelfGestureEvent>,
    private val matureContentDisclosureDialogRouter: MatureContentDisclosureDialogRouter,
    private val storiesShelfStateProvider: DataProvider<DiscoveryFeedStoriesShelfState>,
) : RxPresenter<DiscoveryFeedOverlayPresenter.State, DiscoveryFeedOverlayViewDelegate>() {

    // The state the overlay renders from. Init means no feed item has been delivered yet. Loaded
    // holds the item and the fields that change live.
    sealed class State : PresenterState, ViewDelegateState {
        object Init : State()
        /**
         * The defaults are read from the model or item when the object is built, so copy() keeps
         * the current values. For example, a pubsub viewer count of 1200 replaces liveViewerCount,
         * while feedItem.viewerCount keeps its first value.
         */
        data class Loaded(
            val model: DiscoveryFeedViewModel,
            val feedItem: FeedItem.ContentItem,
            val adapterPosition: Int,
            val isUserFollowing : Boolean = false,
            val isLive: Boolean = model.isBroadcasterLive,
            val isMuted : Boolean,
            val isMuteButtonEnabled : Boolean,
            val isMetadataExpanded : Boolean = false,
            val liveViewerCount : Int? = feedItem.viewerCount,
            val liveStreamTitle : String = feedItem.trackingInfo.title,
            val liveGameName : String = feedItem.trackingInfo.category,
            val liveCategoryId : String = feedItem.trackingInfo.categoryId,
            val maxWatchDurationReached: Boolean = false,
            val hasBrandedContent: Boolean? = model.hasBrandedContent,
        ) : State()
    }

    // Inputs to the reducer. The View subclasses come from the view delegate. The rest come from
    // the public push methods, pubsub callbacks, sub-presenter observers and the stories shelf
    // stream.
    sealed class Event : StateUpdateEvent {
        /**
         * Built only by setFeedItem. watchDurationReached is computed there from the watch-time
         * manager, before the event reaches the reducer.
         */
        data class OnFeedItemLoaded(
            val feedItem: FeedItem.ContentItem,
            val isUserFollowing: Boolean,
            val adapterPosition: Int,
            val watchDurationReached: Boolean,
            val isMuted : Boolean,
        ) : Event()

        /**
         * gameId arrives as an Int. The reducer stores it as its decimal string so it matches
         * liveCategoryId.
         */
        data class OnStreamInfoChanged(
            val title: String,
            val game: String,
            val gameId: Int
        ) : Event()

        data object StoriesOpened : Event()

        data object StreamUp : Event()
        data object StreamDown : Event()
        data object MaxWatchDurationReached : Event()
        data object NudgeToEnterIntervalReached : Event()
        data class StreamViewerCountChanged(val updatedViewerCount: Int) : Event()
        data class FollowAndNotificationStatusChanged(
            val status: FollowAndNotificationStatus
        ) : Event()

        /**
         * Every View event also makes init push a TapCtaToCloseShelf gesture, before the reducer
         * sees the event.
         */
        sealed class View : Event(), ViewDelegateEvent {
            data object OverflowMenuClick : View()
            data object ChannelStatusClick : View()
            data object MatureContentTagClicked : View()
            data object TitleClick : View()
            data object ChannelNameClick : View()
            data object WatchButtonClicked : View()
            data object BrandedContentClicked : View()
            data object ShareClicked : View()
            data object CompletedOverlayFollowButtonClicked : View()
            data object MuteButtonClicked: View()
        }

        data class OnExplicitSignalClick(
            val clickSubsectionValues: DiscoveryFeedTracker.ClickSubsectionValues
        ) : Event()

        data class MuteStateChanged(val isMuted: Boolean) : Event()

        data class SetFeedbackType(val feedbackType: UserFeedbackType) : Event()
    }

    // Side effects the reducer asks for. The actionHandler runs them in the list order the reducer
    // returns, so a track action placed before a navigation is sent first.
    sealed class Action : PresenterAction {
        data class DisplayActionSheet(
            val viewModel: DiscoveryFeedViewModel,
            val trackingInfo: DiscoveryFeedTrackingInfo,
            val feedItem: FeedItem.ContentItem,
            private val followAndNotificationStatus: FollowAndNotificationStatus?
        ) : Action()

        data class OpenDisclosureActionSheet(
            val channelName: String?,
            val matureContentTagNames: List<String>?,
            val trackingModel: MatureContentViewerTrackingModel,
            private val isError: Boolean,
        ) : Action()

        data class NavigateToProfile(
            val deeplinkToClipPage: Boolean,
            val feedItem: FeedItem.ContentItem
        ) : Action()

        data class NavigateToLiveChannel(
            val playable: Playable,
            val feedItem: FeedItem.ContentItem
        ) : Action()

        data class SetFollowButtonInfo(
            val channel: ChannelModel?,
            val playable: Playable?,
            val trackingInfo: DiscoveryFeedTrackingInfo,
            val feedItem: FeedItem.ContentItem
        ) : Action()

        data class SetFollowButtonVisibility(
            val visible: Boolean
        ) : Action()

        data class SetExplicitSignalsInfo(
            val feedItem: FeedItem.ContentItem,
            val visibility: ExplicitSignalsVisibility,
        ) : Action()

        /**
         * One analytics record for a click on some part of the overlay. clickSubsectionValues
         * names which part was clicked.
         */
        data class TrackItemClick(
            val trackingInfo: DiscoveryFeedTrackingInfo,
            val itemPosition: Int,
            val isFollowing: Boolean,
            val broadcastId: String?,
            val clickSubsectionValues: DiscoveryFeedTracker.ClickSubsectionValues,
            val isLive: Boolean,
            val category: String,
            val categoryId: String,
            val title: String,
        ) : Action() {

            /**
             * Copies category, title and live flag from the live fields of Loaded rather than from
             * the item's trackingInfo, so a click after a stream info update reports the new title
             * and category.
             */
            constructor(
                state: State.Loaded,
                clickSubsectionValues: DiscoveryFeedTracker.ClickSubsectionValues
            ) : this (
                trackingInfo = state.feedItem.trackingInfo,
                itemPosition = state.adapterPosition,
                isFollowing = state.isUserFollowing,
                broadcastId = state.feedItem.broadcastId,
                clickSubsectionValues = clickSubsectionValues,
                isLive = state.isLive,
                category = state.liveGameName,
                categoryId = state.liveCategoryId,
                title = state.liveStreamTitle,
            )
        }

        data class TrackMenuClick(
            val feedItem: FeedItem.ContentItem
        ) : Action()

        data class ShareItem(
            val feedItem: FeedItem.ContentItem
        ) : Action()

        data class FollowChannel(val fromCompletedOverlay: Boolean) : Action()

        data object LaunchPaidPromotionsInfo : Action()

        /**
         * nudgeToEnterStringRes is null for the control experiment group. The view delegate
         * receives that null as it is.
         */
        data class DisplayNudgeToEnterCTA (
            val nudgeDurationMS: Long,
            val nudgeToEnterStringRes: StringResource?,
        ) : Action()

        data object RecordUserInteraction : Action()
    }

    // lateinit, set only in attach. Handling DisplayNudgeToEnterCTA before attach would make
    // Kotlin throw on access.
    private lateinit var discoveryFeedOverlayViewDelegate: DiscoveryFeedOverlayViewDelegate
    // Holds the current explicit-signals subscription. Each SetExplicitSignalsInfo action assigns
    // a new one through this delegated property.
    private var explicitSignalsDisposable: Disposable? by AutoDisposeProperty()

    // The action handler only routes each Action to a router, tracker, updater or sub-presenter.
    // All state decisions live in processStateUpdates.
    private val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = State.Init,
        actionHandler = { action ->
            when (action) {
                is Action.FollowChannel -> followButtonPresenter.followButtonClicked(action.fromCompletedOverlay)
                is Action.DisplayActionSheet ->  {
                    // The overflow menu is not shown here. A Show event carrying this feed's
                    // navTag and location is pushed to a shared updater, and some other observer
                    // of that updater displays the menu.
                    val visibilityEvent = DiscoveryFeedOverflowMenuVisibilityEvent.Show(
                        viewModel = action.viewModel,
                        trackingInfo = action.trackingInfo,
                        feedItem = action.feedItem,
                        navTag = navTag,
                        feedLocation = feedLocation,
                    )
                    overflowMenuVisibilityEventUpdater.pushUpdate(visibilityEvent)
                }
                is Action.OpenDisclosureActionSheet -> {
                    matureContentDisclosureDialogRouter.show(
                        channelName = action.channelName,
                        contentLabelNames = action.matureContentTagNames,
                        trackingModel = action.trackingModel,
                    )
                }
                is Action.DisplayNudgeToEnterCTA -> {
                    // Reaches into the view delegate directly rather than through rendered state,
                    // so a nudge plays once per action and is not replayed on a re-render.
                    discoveryFeedOverlayViewDelegate.animateNudge(action.nudgeDurationMS, action.nudgeToEnterStringRes)
                }
                is Action.TrackMenuClick -> discoveryFeedTracker.trackMenuClick(action.feedItem)
                is Action.NavigateToProfile -> navigateToProfile(action.deeplinkToClipPage, action.feedItem)
                is Action.NavigateToLiveChannel -> navigateToLiveChannel(action.playable, action.feedItem)
                is Action.SetFollowButtonInfo -> followButtonPresenter.setFollowButtonInfo(
                    model = action.channel,
                    followLocation  = followLocation(navTag),
                    playable = action.playable,
                    trackingInfo = action.trackingInfo,
                    feedItem = action.feedItem,
                )
                is Action.SetFollowButtonVisibility -> followButtonPresenter.setVisibilityOverride(action.visible)
                is Action.SetExplicitSignalsInfo -> {
                    // Sends the sub-presenter the item and the visibility first, then resubscribes
                    // to signal events. Both happen on first load and again after every feedback
                    // type change.
                    explicitSignalsPresenter.setExplicitSignalsInfo(
                        feedItem = action.feedItem,
                        visibility = action.visibility,
                    )
                    subscribeToExplicitSignalEvents()
                }
                is Action.TrackItemClick -> discoveryFeedTracker.trackItemClick(
                    ItemClickProperties(
                        action.trackingInfo,
                        action.itemPosition,
                        action.isLive,
                        action.isFollowing,
                        action.broadcastId,
                        action.category,
                        action.categoryId,
                        action.title,
                        action.clickSubsectionValues
                    )
                )
                is Action.ShareItem -> shareItem(feedItem = action.feedItem)
                is Action.LaunchPaidPromotionsInfo -> launchPaidPromotionsInfo()
                // Nothing is dispatched for this action
                is Action.RecordUserInteraction -> Unit
            }
        },
        stateUpdater = ::processStateUpdates,
    )

    // Pure apart from one call. SetFeedbackType also writes the feedback type to
    // feedSessionInfoUpdater from inside the reducer. In Init, every event except OnFeedItemLoaded
    // is returned unchanged with no action.
    internal fun processStateUpdates(state: State, event: Event): StateAndAction<State, Action> {
        return when (state) {
            is State.Init -> {
                when (event) {
                    is Event.OnFeedItemLoaded -> {
                        // Builds the view model once at load. Later stream info updates patch this
                        // copy and never rebuild it from the item.
                        val viewModel = event.feedItem.toDiscoveryFeedViewModel()
                        val followButtonAction = Action.SetFollowButtonInfo(
                            channel = viewModel.getChannelModel(),
                            playable = event.feedItem.playable,
                            trackingInfo = event.feedItem.trackingInfo,
                            feedItem = event.feedItem
                        )
                        // The follow button is forced hidden when the user already follows. For
                        // example, isUserFollowing = true gives SetFollowButtonVisibility(false).
                        val followButtonVisibilityAction = Action.SetFollowButtonVisibility(!event.isUserFollowing)
                        val signalsVisibilityAction = Action.SetExplicitSignalsInfo(
                            feedItem = event.feedItem,
                            visibility = getExplicitSignalsVisibility(event.feedItem)
                        )
                        // The mute button flag is read from the experiment once, here. Later
                        // changes to the experiment value do not reach an already loaded state.
                        State.Loaded(
                            viewModel,
                            event.feedItem,
                            event.adapterPosition,
                            isUserFollowing = event.isUserFollowing,
                            maxWatchDurationReached = event.watchDurationReached,
                            isMuted = event.isMuted,
                            isMuteButtonEnabled = discoveryFeedExperiment.isMuteEnabled,
                        ) + listOfNotNull(followButtonAction, followButtonVisibilityAction, signalsVisibilityAction)
                    }
                    else -> state.noAction()
                }
            }
            is State.Loaded -> {
                // The when has no else branch, so each Event subtype needs its own branch here.
                // Adding an Event means adding a case.
                when (event) {
                    is Event.View.MatureContentTagClicked -> {
                        // Builds a JSON-like list of the label ids. Each id is quoted and joined
                        // with the default ", " separator. For example, ids a and b give ["a",
                        // "b"], and no labels give []. A null broadcastId stays null below; a
                        // non-null one is parsed with toLong.
                        val contentLabelIdsString = state.model.cclLabels.map { it.id }.joinToString(prefix = "[", postfix = "]") { "\"" + it + "\"" }
                        val trackingModel = MatureContentViewerTrackingModel(
                            state.model.broadcasterId,
                            contentLabelIdsString,
                            state.feedItem.broadcastId?.toLong(),
                            category = state.liveCategoryId,
                        )
                        state + Action.OpenDisclosureActionSheet(
                            channelName = state.model.broadcasterName,
                            matureContentTagNames = state.model.cclLabels.map { it.localizedName },
                            trackingModel = trackingModel,
                            isError = false
                        )
                    }
                    is Event.View.OverflowMenuClick -> {
                        // Two actions in order: the overflow menu event is pushed first, then the
                        // menu click is tracked. The state is unchanged.
                        state + Action.DisplayActionSheet(
                            viewModel = state.model,
                            trackingInfo = state.feedItem.trackingInfo,
                            feedItem = state.feedItem,
                            followAndNotificationStatus = null,
                        ) + Action.TrackMenuClick(
                            feedItem = state.feedItem,
                        )
                    }
                    is Event.View.ChannelStatusClick -> {
                        // The branch follows the live flag, which pubsub StreamUp and StreamDown
                        // keep current. A stream item uses its own playable. A clip whose
                        // broadcaster is live is sent to a stream built from just the broadcaster
                        // id.
                        val action = if (state.isLive) {
                            Action.NavigateToLiveChannel(
                                playable = when (state.feedItem) {
                                    is FeedItem.ContentItem.StreamItem -> state.model.playable
                                    else -> PartialStreamModel.fromChannelId(state.model.broadcasterId)
                                },
                                feedItem = state.feedItem
                            )
                        } else {
                            // When offline, a clip item opens the profile on its clips scope, and
                            // a stream item opens the default profile.
                            Action.NavigateToProfile(
                                deeplinkToClipPage = state.feedItem is FeedItem.ContentItem.ClipItem,
                                feedItem = state.feedItem
                            )
                        }
                        // The navigation action is listed before the tracking action, so
                        // navigation starts first. The tracking record uses the Avatar subsection.
                        state + action + Action.TrackItemClick(state, DiscoveryFeedTracker.ClickSubsectionValues.Avatar)
                    }
                    is Event.View.ChannelNameClick -> {
                        // Here tracking comes before navigation, and the profile always opens with
                        // no clips scope, even for clip items.
                        state + listOf(
                            Action.TrackItemClick(state, DiscoveryFeedTracker.ClickSubsectionValues.Channel),
                            Action.NavigateToProfile(false, state.feedItem)
                        )
                    }
                    Event.View.TitleClick -> {
                        // Toggles the expansion. For example, false becomes true and is tracked as
                        // DescriptionExpand; a second click returns it to false and is tracked as
                        // DescriptionCollapse.
                        val isExpanded = !state.isMetadataExpanded
                        val clickSubsectionValue = when (isExpanded) {
                            true -> DiscoveryFeedTracker.ClickSubsectionValues.DescriptionExpand
                            false -> DiscoveryFeedTracker.ClickSubsectionValues.DescriptionCollapse
                        }

                        val updatedState = state.copy(
                            isMetadataExpanded = isExpanded
                        )
                        // The tracking action is built from the old state. TrackItemClick reads no
                        // expansion field, so the record comes out the same either way.
                        updatedState + Action.TrackItemClick(state, clickSubsectionValue)
                    }
                    is Event.View.BrandedContentClicked -> {
                        state + Action.LaunchPaidPromotionsInfo
                    }
                    is Event.OnStreamInfoChanged -> {
                        val updatedTitle: String = event.title
                        val updatedGame: String = event.game
                        // For example, gameId 509658 becomes "509658", which is stored both in the
                        // model's gameId and in liveCategoryId.
                        val updatedGameId: String = event.gameId.toString()
                        val updatedDiscoveryFeedViewModel =
                            state.model.copy(
                                title = updatedTitle,
                                gameDisplayName = updatedGame,
                                gameId = updatedGameId
                            )
                        // The view model and the live fields are both updated, so rendering from
                        // the model and tracking from the live fields agree.
                        state.copy(model = updatedDiscoveryFeedViewModel, liveStreamTitle = updatedTitle, liveGameName = updatedGame, liveCategoryId = updatedGameId).noAction()
                    }
                    Event.StreamUp -> {
                        state.copy(isLive = true).noAction()
                    }
                    Event.StreamDown -> {
                        state.copy(isLive = false).noAction()
                    }
                    is Event.OnFeedItemLoaded -> {
                        // A second feed item for a loaded overlay is dropped here. No follow,
                        // signals or state update follows from it.
                        state.noAction()
                    }
                    is Event.StreamViewerCountChanged -> {
                        state.copy(liveViewerCount = event.updatedViewerCount).noAction()
                    }
                    Event.View.ShareClicked -> {
                        state + Action.ShareItem(
                            feedItem = state.feedItem,
                        )
                    }
                    is Event.OnExplicitSignalClick -> {
                        state + Action.TrackItemClick(
                            state, event.clickSubsectionValues
                        )
                    }
                    is Event.SetFeedbackType -> {
                        // Builds a new item from the feedback type. Both the state and the signals
                        // sub-presenter then get this new item, so the visibility below is
                        // computed from it.
                        val filteredContent = state.feedItem.copy(event.feedbackType)
                        // Records the feedback for this item id and feed location in the session
                        // store, outside the state machine.
                        feedSessionInfoUpdater.updateUserFeedbackTypeForItem(feedLocation,state.feedItem.itemId, event.feedbackType)
                        state.copy(feedItem = filteredContent) + Action.SetExplicitSignalsInfo(
                            feedItem = filteredContent,
                            visibility = getExplicitSignalsVisibility(filteredContent)
                        )
                    }
                    Event.MaxWatchDurationReached -> {
                        // Without the preview timer experiment, the event is dropped and the state
                        // is left as it was.
                        val nextState = if (discoveryFeedExperiment.isPreviewTimerEnabled) {
                            state.copy(
                                maxWatchDurationReached = true,
                            )
                        } else state
                        nextState.noAction()
                    }
                    Event.NudgeToEnterIntervalReached -> {
                        // The duration comes from the experiment in seconds and is converted to
                        // milliseconds. For example, nudgeDurationSec 5 gives nudgeDurationMS
                        // 5000.
                        state + Action.DisplayNudgeToEnterCTA(
                            nudgeDurationMS = TimeUnit.SECONDS.toMillis(discoveryFeedExperiment.nudgeDurationSec),
                            nudgeToEnterStringRes = getNudgeToEnterTextRes(),
                        )
                    }
                    is Event.View.WatchButtonClicked -> {
                        // The watch click is tracked first, then the user is sent to the item's
                        // own playable. No live check is made here, unlike ChannelStatusClick.
                        state + Action.TrackItemClick(
                            state,
                            DiscoveryFeedTracker.ClickSubsectionValues.WatchStream
                        ) + Action.NavigateToLiveChannel(
                            playable = state.feedItem.playable,
                            feedItem = state.feedItem,
                        )
                    }
                    Event.View.CompletedOverlayFollowButtonClicked -> {
                        // true marks the follow as coming from the completed overlay. The follow
                        // button presenter takes that flag as it is.
                        state + Action.FollowChannel(true)
                    }
                    is Event.FollowAndNotificationStatusChanged -> {
                        // Only the following flag is copied from the status. Notification settings
                        // in it are not kept in this state.
                        state.copy(isUserFollowing = event.status.following).noAction()
                    }
                    is Event.View.MuteButtonClicked -> state.copy(isMuted = !state.isMuted).noAction()

                    is Event.MuteStateChanged -> state.copy(isMuted = event.isMuted).noAction()
                    is Event.StoriesOpened -> state.copy(isMetadataExpanded = false).noAction()
                }
            }
        }
    }

    // Maps the feed's navTag to a follow location. Feed.Clips gives ClipFeed, Feed.Live gives
    // LiveFeed, and any other tag gives Unknown.
    private fun followLocation(navTag: NavTag): FollowLocation {
        return when (navTag) {
            is Feed.Clips -> {
                FollowLocation.ClipFeed
            }
            is Feed.Live -> {
                FollowLocation.LiveFeed
            }
            else -> FollowLocation.Unknown
        }
    }

    // Only clip items can show signals, and stream items get both flags false. For example, a clip
    // with like and dislike enabled but mute enabled shows like and hides dislike, because dislike
    // also needs mute to be off.
    private fun getExplicitSignalsVisibility(feedItem: FeedItem): ExplicitSignalsVisibility {
        val canLike = feedItem is FeedItem.ContentItem.ClipItem &&
                discoveryFeedExperiment.isExplicitSignalsLikeEnabled
        val canDislike = (
                feedItem is FeedItem.ContentItem.ClipItem &&
                        discoveryFeedExperiment.isExplicitSignalsDislikeEnabled &&
                        !discoveryFeedExperiment.isMuteEnabled
                )
        return ExplicitSignalsVisibility(
            likeVisible = canLike,
            dislikeVisible = canDislike,
        )
    }

    // Maps the nudge experiment group to the text shown in the nudge. CONTROL gives null; every
    // other group gives its own string resource.
    private fun getNudgeToEnterTextRes() : StringResource? {
        return when (discoveryFeedExperiment.nudgeToEnterExperimentGroup) {
            NudgeToEnterExperimentVariant.CONTROL -> null
            NudgeToEnterExperimentVariant.WATCH -> StringResource.fromStringId(R.string.mdf_nudge_to_enter_watch)
            NudgeToEnterExperimentVariant.CHAT -> StringResource.fromStringId(R.string.mdf_nudge_to_enter_chat)
            NudgeToEnterExperimentVariant.WATCH_CHAT -> StringResource.fromStringId(R.string.mdf_nudge_to_enter_watch_chat)
        }
    }

    // Opens the branded content help page in a browser. The URL comes from the Savant provider,
    // and a fixed help URL is used when that value is null.
    private fun launchPaidPromotionsInfo() {
        browserRouter.launchBrowserWithUri(
            fragmentActivity, Uri.parse(
            savantValueProvider.getBrandedContentHelperCenterUrl()
                ?: "https://help.twitch.tv/s/article/branded-content-policy"
            ),
            false,
            null,
            false
        )
    }

    // Tracks the navigation and tells the feed to keep its focused item before the theatre opens.
    // The fromFeed extra marks the opened player as launched from the feed.
    private fun navigateToLiveChannel(playable: Playable, feedItem: FeedItem.ContentItem) {
        interactionsApi.trackNavigateToStream(feedItem)
        navigationInfoUpdater.pushUpdate(DiscoveryFeedNavigationInfo.NavigateButMaintainFocusId)
        theatreRouter.show(
            fragmentActivity,
            playable,
            Bundle().apply { putBoolean("fromFeed", true) },
            null,
            navTag,
        )
    }

    // Same order as navigateToLiveChannel: track, keep feed focus, then open. It also records the
    // profile root as available before opening the profile.
    private fun navigateToProfile(
        deeplinkToClipPage: Boolean,
        feedItem: FeedItem.ContentItem,
    ) {
        interactionsApi.trackNavigateToChannel(feedItem)
        navigationInfoUpdater.pushUpdate(DiscoveryFeedNavigationInfo.NavigateButMaintainFocusId)
        availabilityTracker.trackAvailability(AvailabilityComponent.ProfileRoot, Availability.Available)
        val clipsProfileScope = if (deeplinkToClipPage) {
            ProfileScope.CLIPS
        } else {
            null
        }
        profileRouter.showProfileDirectly(
            activity = fragmentActivity,
            profileResponseModel = feedItem.profileResponseModel,
            navTag = navTag,
            broadCastChat = true,
            scope = clipsProfileScope,
            extras = null,
        )
    }

    // The state machine is registered before render-on-change so the first rendered state comes
    // from it. Sub-presenters are registered so they receive this presenter's lifecycle events.
    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()

        // Every view event also closes the stories shelf, via the gesture update that runs before
        // the event reaches the state machine.
        viewEventObserver()
            .doOnNext { storiesShelfGestureEventUpdater.pushUpdate(DiscoveryFeedStoriesShelfGestureEvent.TapCtaToCloseShelf) }
            .directSubscribe { viewDelegateEvent ->
                stateMachine.pushEvent(viewDelegateEvent)
            }

        observeFollowStatus()
        registerSubPresentersForLifecycleEvents(followButtonPresenter, explicitSignalsPresenter)
        observeStoriesShelf()
    }

    // Called from outside when the nudge interval elapses. An Init state drops it, so no nudge
    // plays before a feed item is set.
    fun displayNudgeToEnter() {
        stateMachine.pushEvent(Event.NudgeToEnterIntervalReached)
    }

    // Has an effect only once Loaded, and only with the preview timer experiment on.
    fun maxWatchDurationReached() {
        stateMachine.pushEvent(Event.MaxWatchDurationReached)
    }

    // Exposes mute clicks as bare Unit ticks to a caller that handles the actual muting. The local
    // flag is toggled separately in the reducer.
    fun muteButtonClickObserver(): Flowable<Unit> =
        viewEventObserver().ofType(Event.View.MuteButtonClicked::class.java).map {}

    // Forwards a pubsub stream info update to the reducer. It is dropped until a feed item is
    // loaded.
    fun onBroadcastSettingsUpdated(streamInfoUpdate: BroadcastSettingsUpdatePubSubEvent.StreamInfoUpdate) =
            stateMachine.pushEvent(
            Event.OnStreamInfoChanged(
                streamInfoUpdate.title,
                streamInfoUpdate.game,
                streamInfoUpdate.gameId
            ))


    // Turns stream pubsub events into state events. The live flag and viewer count in Loaded
    // follow these pushes; commercial events are not mapped.
    fun onStreamUpdateReceived(streamUpdateEvent: StreamUpdatePubSubEvent) {
        when (streamUpdateEvent) {
            is StreamUpdatePubSubEvent.StreamCommercialEvent -> {
                // Commercial events are not handled here
            }
            StreamUpdatePubSubEvent.StreamDownEvent -> {
                stateMachine.pushEvent(Event.StreamDown)
            }
            is StreamUpdatePubSubEvent.StreamUpEvent -> {
                stateMachine.pushEvent(Event.StreamUp)
            }
            is StreamUpdatePubSubEvent.StreamViewerCountChangedEvent -> {
                stateMachine.pushEvent(Event.StreamViewerCountChanged(streamUpdateEvent.viewerCount))
            }
        }
    }

    // Hides both sub-presenters when this view goes away, mirroring the show calls in attach.
    override fun onViewDetached() {
        super.onViewDetached()
        followButtonPresenter.hide()
        explicitSignalsPresenter.hide()
    }

    // The only way to leave Init. The max-watch check runs now, so the loaded state starts with
    // the right preview-timer flag for this item.
    fun setFeedItem(feedItem: FeedItem.ContentItem, isUserFollowing: Boolean, adapterPosition: Int, isMuted: Boolean) {
        stateMachine.pushEvent(
            Event.OnFeedItemLoaded(
                feedItem,
                isUserFollowing,
                adapterPosition,
                watchTimeManager.maxWatchDurationReached(feedItem, discoveryFeedExperiment),
                isMuted,
            )
        )
    }

    // Passes a feedback choice to the reducer, which stores it in the item and in the session
    // store.
    fun setFeedbackType(feedbackType: UserFeedbackType) {
        stateMachine.pushEvent(Event.SetFeedbackType(feedbackType))
    }

    // Syncs the mute flag from outside, for example after a change made elsewhere. It sets the
    // flag, where a mute button click toggles it.
    fun updateMuteState(isMuted: Boolean) {
        stateMachine.pushEvent(
            Event.MuteStateChanged(isMuted)
        )
    }

    // Containers are handed to the sub-presenters before super.attach and show, so each
    // sub-presenter has a place to render when it is shown.
    override fun attach(viewDelegate: DiscoveryFeedOverlayViewDelegate) {
        discoveryFeedOverlayViewDelegate = viewDelegate

        followButtonPresenter.setViewDelegateContainer(viewDelegate.followButtonContainer)
        explicitSignalsPresenter.setViewDelegateContainer(viewDelegate.explicitSignalsContainer)
        super.attach(viewDelegate)

        followButtonPresenter
            .show()

        explicitSignalsPresenter
            .show()
    }

    // Passes follow status changes from the follow button presenter into this state machine.
    // Repeated equal Loaded states are filtered out, and a null status is skipped.
    private fun observeFollowStatus() {
        followButtonPresenter.stateObserver()
            .ofType(DiscoveryFeedFollowButtonPresenter.State.Loaded::class.java)
            .distinctUntilChanged()
            .directSubscribe { state ->
                state.followAndNotificationStatus?.let {
                    stateMachine.pushEvent(Event.FollowAndNotificationStatusChanged(it))
                }
            }
    }

    // Only OpenShelf states pass the filter. Other shelf states leave the overlay untouched.
    private fun observeStoriesShelf() {
        storiesShelfStateProvider.dataObserver()
            .filter { state -> state is DiscoveryFeedStoriesShelfState.OpenShelf }
            .directSubscribe { stateMachine.pushEvent(Event.StoriesOpened) }
    }

    // Streams are shared by their channel and clips by their clip model, both with the FEED share
    // location.
    private fun shareItem(feedItem: FeedItem.ContentItem) {
        when (feedItem) {
            is FeedItem.ContentItem.StreamItem -> shareUtil.shareStream(fragmentActivity, feedItem.streamModel.channel, ShareLocation.FEED)
            is FeedItem.ContentItem.ClipItem -> shareUtil.shareClip(fragmentActivity, feedItem.clipModel, ShareLocation.FEED)
        }
    }

    // Signal events are read only while the presenter is active. switchMap moves to an empty
    // Flowable when it becomes inactive, which drops the previous inner stream, and resubscribes
    // when it becomes active again.
    private fun subscribeToExplicitSignalEvents() {
        explicitSignalsDisposable =
            onActiveObserver()
                .switchMap { active ->
                    if (active) {
                        explicitSignalsEventProvider.dataObserver()
                    } else {
                        Flowable.empty()
                    }
                }
                .subscribe { event ->
                    @Suppress("IMPLICIT_CAST_TO_ANY")
                    val eventToPush = when (event) {
                        // Each like or dislike event maps to a click subsection.
                        // DialogVisibilityChange maps to Unit, which makes the when type Any,
                        // hence the suppression.
                        DiscoveryFeedExplicitSignalsEvent.Dislike ->
                            DiscoveryFeedTracker.ClickSubsectionValues.Dislike
                        DiscoveryFeedExplicitSignalsEvent.Like ->
                            DiscoveryFeedTracker.ClickSubsectionValues.Like
                        DiscoveryFeedExplicitSignalsEvent.UndoDislike ->
                            DiscoveryFeedTracker.ClickSubsectionValues.UndoDislike
                        DiscoveryFeedExplicitSignalsEvent.UndoLike ->
                            DiscoveryFeedTracker.ClickSubsectionValues.UndoLike
                        is DiscoveryFeedExplicitSignalsEvent.DialogVisibilityChange -> {}
                    }
                    // Only click subsection values go on to the reducer as OnExplicitSignalClick.
                    // A dialog visibility change ends here and is not tracked.
                    when (eventToPush) {
                        is DiscoveryFeedTracker.ClickSubsectionValues ->
                            stateMachine.pushEvent(
                                Event.OnExplicitSignalClick(eventToPush)
                            )
                    }
                }
    }
}
