/*
 * Drives the channel points rewards drawer. It gathers rewards, the points model, prediction
 * events and goals into a state machine, renders them through the adapter binder and view
 * delegate, and turns list clicks into ActiveRewardState values pushed to
 * activeRewardStateObserver. Data enters through bindRewardsDrawer, which starts the settings
 * stream for logged-in users and the click-info stream. Show requests and watch-streak updates
 * arrive as further update events, and processStateUpdates maps each event to a new state plus
 * actions that handleAction carries out. attach wires the click streams for each view and must run
 * before any click is seen. The pendingClickEvent field, set on each reward click, supplies the
 * transaction id that the send and redeem methods need afterwards.
 */
package tv.twitch.android.shared.community.points.presenters

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.adapters.ImpressionTracker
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
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.models.chat.ChatBroadcaster
import tv.twitch.android.models.chat.ChatRestriction
import tv.twitch.android.models.chat.ChatUserStatus
import tv.twitch.android.models.communitychallenges.submodel.GoalState
import tv.twitch.android.models.communitypoints.CommunityPointsCustomRedeemStatus
import tv.twitch.android.models.communitypoints.CommunityPointsModel
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsSendMessageStatus
import tv.twitch.android.models.communitypoints.Goal
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.models.subscriptions.SubscriptionStatusModel
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.model.CommunityPointsRewardsBackStrategy
import tv.twitch.android.shared.community.points.core.ActiveRewardState
import tv.twitch.android.shared.community.points.core.ActiveRewardStateObserver
import tv.twitch.android.shared.community.points.core.ChannelSettings
import tv.twitch.android.shared.community.points.core.CommunityPointsTracker
import tv.twitch.android.shared.community.points.data.CommunityPointsDataProvider
import tv.twitch.android.shared.community.points.data.CommunityPointsRewardStateProvider
import tv.twitch.android.shared.community.points.data.IPredictionsProvider
import tv.twitch.android.shared.community.points.models.RewardClickInfo
import tv.twitch.android.shared.community.points.pub.CommunityPointsApi
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.ui.CommunityPointsRewardsAdapterBinder
import tv.twitch.android.shared.community.points.ui.GoalItem
import tv.twitch.android.shared.community.points.ui.PredictionEventItem
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsRewardsViewDelegate
import tv.twitch.android.shared.community.points.viewdelegatefactory.CommunityPointsRewardsViewDelegateFactory
import tv.twitch.android.shared.emotes.emotepicker.EmoteFetcher
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.subscriptions.pub.IUserSubscriptionsManager
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestone
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestoneState
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.Tuple4
import tv.twitch.android.util.flow

/**
 * Presenter whose screen state is owned by stateMachine. The visibility updater reports drawer
 * visibility: true on InflateView and false on view detach. viewerMilestoneFooterPresenter is
 * registered as a sub-presenter and receives milestone and icon updates through actions.
 */
class CommunityPointsRewardsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val rewardsAdapterBinder: CommunityPointsRewardsAdapterBinder,
    internal val activeRewardStateObserver: ActiveRewardStateObserver,
    private val communityPointsApi: CommunityPointsApi,
    private val communityPointsDataProvider: CommunityPointsDataProvider,
    private val userSubscriptionsManager: IUserSubscriptionsManager,
    internal val communityPointsTracker: CommunityPointsTracker,
    private val dialogRouter: CommunityPointsRewardsRouter,
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val impressionTracker: ImpressionTracker,
    private val twitchAccountManager: TwitchAccountManager,
    private val predictionsProvider: IPredictionsProvider,
    private val communityPointsRewardStateProvider: CommunityPointsRewardStateProvider,
    private val communityPointsUtil: CommunityPointsUtil,
    internal val emoteFetcher: EmoteFetcher,
    private val viewDelegateFactory: CommunityPointsRewardsViewDelegateFactory,
    private val visibilityDataUpdater: DataUpdater<CommunityPointsRewardsPresenter.VisibilityState>,
    private val backPressManager: BackPressManager,
    private val viewerMilestoneFooterPresenter: ViewerMilestoneFooterPresenter,
    private val watchStreaksDataProvider: DataProvider<WatchStreakMilestoneState>
) : RxPresenter<CommunityPointsRewardsPresenter.State, CommunityPointsRewardsViewDelegate>() {
    /**
     * State of the drawer; both variants carry the latest RewardClickInfo, so it survives the
     * switch from loading to loaded.
     */
    sealed class State : PresenterState {
        /**
         * Abstract so the reducer can read the click info from either variant without checking
         * which one it has.
         */
        abstract val rewardClickInfo: RewardClickInfo?

        data class RewardsLoading(override val rewardClickInfo: RewardClickInfo?) : State()

        /**
         * refreshLayout is set true only when a show request arrives in this state; settings and
         * click-info updates reset it to false.
         */
        data class RewardsLoaded(
            val refreshLayout: Boolean,
            override val rewardClickInfo: RewardClickInfo?,
            val rewards: List<CommunityPointsReward>,
            val pointsModel: CommunityPointsModel,
            val predictionEvents: List<PredictionEvent>,
            val goals: List<Goal>,
            val channelInfo: ChannelInfo,
        ) : State()
    }

    /**
     * Inputs to processStateUpdates. Click info and settings come from the streams started in
     * bindRewardsDrawer, show requests come from show, and watch-streak state comes from
     * observeWatchStreaksDataUpdates.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class RewardClickInfoUpdated(val rewardClickInfo: RewardClickInfo) : UpdateEvent()

        data class RewardSettingsLoaded(
            val channelInfo: ChannelInfo,
            val rewards: List<CommunityPointsReward>,
            val pointsModel: CommunityPointsModel,
            val predictionEvents: List<PredictionEvent>,
            val goals: List<Goal>
        ) : UpdateEvent()

        data class ShowRewardsDrawerRequested(
            val backStrategy: CommunityPointsRewardsBackStrategy
        ) : UpdateEvent()

        data class WatchStreaksDataUpdated(val state: WatchStreakMilestoneState) : UpdateEvent()
    }

    /**
     * Side effects returned by processStateUpdates and run by handleAction.
     */
    sealed class Action : PresenterAction {
        data object InflateView : Action()

        data object DetachView : Action()

        /**
         * Produced only by the reducer, when the drawer is shown for a channel with no rewards,
         * predictions or goals under the BACK strategy.
         */
        data class ShowRewardsDisabledError(val info: RewardClickInfo) : Action()

        /**
         * imageUrl may be null and is handed to the milestone footer as is.
         */
        data class UpdateCommunityPointsImage(val imageUrl: String?) : Action()

        /**
         * milestone may be null; it is forwarded unchanged from the Enabled watch-streak state.
         */
        data class ShowViewerMilestone(
            val channelId: String,
            val milestone: WatchStreakMilestone?
        ) : Action()
    }

    /**
     * Visibility pushed through visibilityDataUpdater; the default is hidden.
     */
    data class VisibilityState(val isVisible: Boolean = false)

    /**
     * Click info captured at the last reward click in attach. The send and redeem methods read its
     * transactionId, and they push an UNKNOWN error state while it is null.
     */
    private var pendingClickEvent: RewardClickInfo? = null

    /**
     * Reports impressions for prediction and goal rows once scrolling stops; it is installed on
     * impressionTracker in attach. All other row types are ignored.
     */
    private val impressionTrackerListener = object : ImpressionTracker.Listener {
        override fun onScrollFinished(viewedItems: Set<ImpressionTracker.Item>) {
            for (item in viewedItems) {
                when (val recyclerAdapterItem = item.recyclerAdapterItem) {
                    is PredictionEventItem -> {
                        // Prediction impressions are sent at once, with the row position.
                        communityPointsTracker.predictionImpressionEvent(
                            predictionEvent = recyclerAdapterItem.model,
                            position = item.position
                        )
                    }
                    is GoalItem -> {
                        // Goal impressions need to know whether the stream is live, so the first
                        // broadcaster value is fetched before the event is sent. Each goal row in
                        // a batch starts its own lookup.
                        directSubscribe(
                            chatPropertiesProvider.chatBroadcaster().firstOrError(),
                            onSuccess = { broadcaster ->
                                communityPointsTracker.goalImpressionEvent(
                                    recyclerAdapterItem.model,
                                    item.position,
                                    broadcaster.streamType == StreamType.LIVE_VIDEO
                                )
                            }
                        )
                    }
                    else -> { /* Do nothing */ }
                }
            }
        }
    }

    /**
     * Starts in RewardsLoading with no click info; handleAction and processStateUpdates are the
     * machine's action handler and reducer.
     */
    private val stateMachine = StateMachine<State, UpdateEvent, Action>(
        initialState = State.RewardsLoading(rewardClickInfo = null),
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdates
    )

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        registerSubPresenterForLifecycleEvents(viewerMilestoneFooterPresenter)

        // Each view-and-state pair renders the view. For RewardsLoaded the adapter is rebound with
        // the state's lists before the Loaded view state is rendered, so the list content changes
        // in the same pass as the header values.
        directSubscribe(
            viewAndStateObserver(),
            onNext = { (view, state) ->
                val viewState = when (state) {
                    is State.RewardsLoading -> CommunityPointsRewardsViewDelegate.ViewState.Loading
                    is State.RewardsLoaded -> {
                        rewardsAdapterBinder.bind(
                            models = state.rewards,
                            communityPointsModel = state.pointsModel,
                            predictionEvents = state.predictionEvents,
                            goals = state.goals
                        )
                        CommunityPointsRewardsViewDelegate.ViewState.Loaded(
                            refreshLayout = state.refreshLayout,
                            multipliers = state.pointsModel.activeMultipliers,
                            channelInfo = state.channelInfo
                        )
                    }
                }
                view.render(viewState)
            }
        )

        // Started from init, so milestone actions do not wait for bindRewardsDrawer.
        observeWatchStreaksDataUpdates()
    }

    /**
     * Builds the click context. For each broadcaster, the current subscription status is fetched
     * once and then followed by later status changes filtered to that channel's id. switchMap
     * drops the previous channel's stream when the broadcaster changes.
     */
    @Suppress("LongMethod")
    private fun combineInfoForClickEvent(): Flowable<RewardClickInfo> {
        // combineLatest emits only after the model, broadcaster, user status, restrictions and
        // subscription streams have each emitted, then again on any change. Every emission gets a
        // fresh random transactionId, so even a balance update yields a new id. pointsName falls
        // back to the generic channel points string when the model has none.
        return chatPropertiesProvider.chatBroadcaster()
            .switchMapSingle { broadcaster ->
                userSubscriptionsManager.getSubscriptionStatus(broadcaster.channelInfo.id)
            }
            .switchMap { initialStatus ->
                userSubscriptionsManager.observeSubscriptionStatusChanges()
                    .filter { it.channelId == initialStatus.channelId }
                    .startWith(initialStatus)
            }.let { subscriptionStatus ->
                Flowable.combineLatest(
                    communityPointsDataProvider.observeModelChanges().flow(),
                    chatPropertiesProvider.chatBroadcaster(),
                    chatPropertiesProvider.chatUserStatus(),
                    chatPropertiesProvider.chatRestrictions(),
                    subscriptionStatus
                ) { model: CommunityPointsModel,
                    chatBroadcaster: ChatBroadcaster,
                    status: ChatUserStatus,
                    channelRestrictions: ChatRestriction,
                    subscribeStatus: SubscriptionStatusModel ->
                    RewardClickInfo(
                        balance = model.balance,
                        canRedeemForFree = model.canRedeemRewardsForFree,
                        communityPointsIconUrl = model.imageUrl,
                        channelDisplayName = chatBroadcaster.channelInfo.internationalDisplayName(
                            activity
                        ),
                        channelInfo = chatBroadcaster.channelInfo,
                        chatUserStatus = status,
                        isSubOnlyModeEnabled = channelRestrictions.modes.isSubscriberOnlyModeEnabled,
                        isSubscribedToChannel = subscribeStatus.isSubscribed,
                        emotes = model.emoteVariants,
                        transactionId = UUID.randomUUID().toString(),
                        pointsName = model.pointsName
                            ?: activity.getString(R.string.channel_points)
                    )
                }
            }
    }

    /**
     * Used only for the rewards-disabled error. It copies the balance, free-redeem flag and points
     * name from the click info and resolves the icon from the icon URL.
     */
    private fun createChannelSettings(info: RewardClickInfo): ChannelSettings {
        return ChannelSettings(
            balance = info.balance,
            canRedeemRewardsForFree = info.canRedeemForFree,
            icon = communityPointsUtil.getCommunityPointsIcon(info.communityPointsIconUrl),
            pointsName = info.pointsName,
            imageUrl = info.communityPointsIconUrl
        )
    }

    /**
     * Handles a reward row click. The state provider derives the reward state from the click info,
     * the reward and the emotes.
     */
    private fun dispatchEventClick(
        info: RewardClickInfo,
        reward: CommunityPointsReward,
        emotes: List<EmoteSet>
    ) {
        val state = communityPointsRewardStateProvider.getRewardStateFromInput(info, reward, emotes)

        // The tracker is told the selection succeeded unless the derived state is
        // RewardSelectionError.
        communityPointsTracker.selectChannelPointsReward(
            info,
            reward,
            state !is ActiveRewardState.RewardSelectionError
        )

        activeRewardStateObserver.pushState(state)
    }

    /**
     * Opens a goal. Tracking waits asynchronously for the first broadcaster and the user's current
     * contribution, while the goal view state is pushed right away.
     */
    private fun dispatchGoalClick(info: RewardClickInfo, goal: Goal) {
        val channelSettings = communityPointsUtil.createChannelSettings(info)

        val broadcaster =
            chatPropertiesProvider.chatBroadcaster().firstOrError()
        val goalContributions = communityPointsDataProvider.observeGoalUserContributionById(goal.id).firstOrError()

        // Both sources are cut to single values with firstOrError, so the zip succeeds once each
        // has produced one value and fails if either ends empty.
        val zipSingle = Single.zip(
            broadcaster,
            goalContributions,
        ) { channelBroadcaster, currentGoalContribution ->
            Pair(channelBroadcaster, currentGoalContribution)
        }

        // The last flag tells whether the user can still contribute. Example: a current
        // contribution of 40 against a per-stream maximum of 100 reports true, and 100 against 100
        // reports false.
        asyncSubscribe(
            zipSingle,
            onSuccess = { (channelBroadcaster, currentGoalContribution) ->
                communityPointsTracker.selectGoalEvent(
                    info,
                    goal,
                    channelBroadcaster.streamType == StreamType.LIVE_VIDEO,
                    currentGoalContribution < goal.perStreamUserMaximumContribution
                )
            }
        )

        // Only GoalState.Ended selects the ended view; every other status shows the details view.
        val state = if (goal.status == GoalState.Ended) {
            ActiveRewardState.GoalView.GoalEnded(channelSettings, goal)
        } else {
            ActiveRewardState.GoalView.GoalDetails(channelSettings, goal)
        }

        activeRewardStateObserver.pushState(state)
    }

    /**
     * Prediction clicks need three values before anything happens: whether the user is a mod or
     * the broadcaster, the event's region restriction, and the combined event and prediction. Only
     * the first value of each observed stream is taken.
     */
    private fun dispatchPredictionEventClick(info: RewardClickInfo, predictionEvent: PredictionEvent) {
        val channelSettings = communityPointsUtil.createChannelSettings(info)

        val isModOrBroadcaster = chatPropertiesProvider.chatUserStatus()
            .map { it.isMod || it.isBroadcaster }
            .firstOrError()
        val regionRestriction = predictionsProvider.getPredictionEventRestriction(predictionEvent.id)
        val eventAndPrediction =
            communityPointsDataProvider.observeCombinedEventAndPredictionById(predictionEvent.id).firstOrError()

        // Single.zip waits for all three values. The value built by
        // PredictionRestrictionTripleFactory goes to a PredictionEventClickHandler that holds the
        // event, the channel settings, this presenter and the click info.
        asyncSubscribe(
            Single.zip(isModOrBroadcaster, regionRestriction, eventAndPrediction, PredictionRestrictionTripleFactory::invoke),
            onSuccess = PredictionEventClickHandler(predictionEvent, channelSettings, this, info)
        )
    }

    /**
     * Merges the latest rewards, points model, prediction events and goals for one channel.
     * combineLatest waits for all four sources and then re-emits on any change. Every emission
     * becomes a RewardSettingsLoaded event carrying the channel info passed in.
     */
    private fun getSettings(info: ChannelInfo) {
        val combinedRewards = communityPointsDataProvider.observeCombinedRewards()
        val modelChanges = communityPointsDataProvider.observeModelChanges().flow()
        val currentPredictionEvents = communityPointsDataProvider.observeCurrentPredictionEvents()
        val goalEvents = communityPointsDataProvider.observeGoalEvents()

        val combinedFlowable =
            Flowable.combineLatest(
                combinedRewards,
                modelChanges,
                currentPredictionEvents,
                goalEvents
            ) { rewards, model, predictionEvents, goalEvents ->
                Tuple4(
                    rewards,
                    model,
                    predictionEvents,
                    goalEvents
                )
            }

        asyncSubscribe(
            combinedFlowable,
            onNext = { (rewards, pointsModel, currentPredictionEvents, goals) ->
                stateMachine.pushEvent(
                    UpdateEvent.RewardSettingsLoaded(
                        info,
                        rewards,
                        pointsModel,
                        currentPredictionEvents,
                        goals
                    )
                )
            }
        )
    }

    /**
     * Runs the actions returned by the reducer; each action maps to one collaborator call.
     */
    internal fun handleAction(action: Action) {
        when (action) {
            is Action.InflateView -> {
                // Visibility is reported before inflating and is turned back off in
                // onViewDetached.
                visibilityDataUpdater.pushUpdate(VisibilityState(isVisible = true))
                viewDelegateFactory.inflate()
            }
            is Action.DetachView -> {
                viewDelegateFactory.detach()
            }
            is Action.ShowRewardsDisabledError -> {
                // The error state pairs the locally built ChannelSettings with the channel display
                // name from the click info.
                activeRewardStateObserver.pushState(
                    ActiveRewardState.RewardsDisabledError(
                        createChannelSettings(action.info),
                        action.info.channelDisplayName
                    )
                )
            }
            is Action.UpdateCommunityPointsImage -> {
                viewerMilestoneFooterPresenter.setCommunityPointsIconUrl(action.imageUrl)
            }
            is Action.ShowViewerMilestone -> {
                viewerMilestoneFooterPresenter.show(
                    channelId = action.channelId,
                    milestone = action.milestone,
                )
            }
        }
    }

    /**
     * Records the earnings-report event, then opens the earnings dialog with the model's earnings
     * and points name.
     */
    private fun handleEarningDescriptionClick(
        model: CommunityPointsModel,
        info: ChannelInfo,
        status: ChatUserStatus
    ) {
        communityPointsTracker.earningsReportShown(info, status)
        dialogRouter.showEarningsDialog(
            activity = activity,
            earnings = model.earnings,
            name = model.pointsName
        )
    }

    /**
     * Opens the reward options dialog for the channel named in the OptionClicked event.
     */
    private fun handleOptionClick(info: ChannelInfo) {
        dialogRouter.showRewardOptionsDialog(
            activity = activity,
            channelInfo = info
        )
    }

    /**
     * Watch-streak data is reached through switchMapFlowable on onActiveAndAttachedObservable, and
     * each value becomes a WatchStreaksDataUpdated event for the reducer.
     */
    private fun observeWatchStreaksDataUpdates() {
        directSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(
                watchStreaksDataProvider.dataObserver()
            ),
            onNext = { stateMachine.pushEvent(UpdateEvent.WatchStreaksDataUpdated(it)) }
        )
    }

    /**
     * Reducer for the state machine: maps the old state and one update to a new state and zero or
     * more actions. Loaded settings always move the state to RewardsLoaded with refreshLayout
     * false, keep the earlier click info and ask for the points image to be updated. Click-info
     * updates keep the current variant, clear refreshLayout when loaded and carry no action.
     */
    internal fun processStateUpdates(
        oldState: State,
        update: UpdateEvent
    ): StateAndAction<State, Action> {
        // For a show request on loaded data, the state is copied with refreshLayout true. When
        // rewards, predictions and goals are all empty and the back strategy is BACK, the drawer
        // is detached and, if click info is known, the rewards-disabled error is shown; otherwise
        // the drawer is inflated.
        return when (update) {
            is UpdateEvent.ShowRewardsDrawerRequested -> when (oldState) {
                is State.RewardsLoading -> {
                    // A show request before settings load inflates the drawer in its loading view.
                    oldState + Action.InflateView
                }
                is State.RewardsLoaded -> State.RewardsLoaded(
                    refreshLayout = true,
                    rewardClickInfo = oldState.rewardClickInfo,
                    rewards = oldState.rewards,
                    pointsModel = oldState.pointsModel,
                    predictionEvents = oldState.predictionEvents,
                    goals = oldState.goals,
                    channelInfo = oldState.channelInfo
                ) + if (oldState.rewards.isEmpty() &&
                    oldState.predictionEvents.isEmpty() &&
                    oldState.goals.isEmpty() &&
                    update.backStrategy == CommunityPointsRewardsBackStrategy.BACK
                ) {
                    // Example: empty lists, BACK and null click info give only DetachView; with
                    // click info present they give DetachView then ShowRewardsDisabledError.
                    listOfNotNull(
                        Action.DetachView,
                        oldState.rewardClickInfo?.let { Action.ShowRewardsDisabledError(it) }
                    )
                } else {
                    // Any non-empty list, or a strategy other than BACK, keeps the drawer open.
                    listOf(Action.InflateView)
                }
            }
            is UpdateEvent.RewardSettingsLoaded -> State.RewardsLoaded(
                refreshLayout = false,
                rewardClickInfo = oldState.rewardClickInfo,
                rewards = update.rewards,
                pointsModel = update.pointsModel,
                predictionEvents = update.predictionEvents,
                goals = update.goals,
                channelInfo = update.channelInfo
            ) + Action.UpdateCommunityPointsImage(update.pointsModel.imageUrl)
            is UpdateEvent.RewardClickInfoUpdated -> when (oldState) {
                is State.RewardsLoading -> oldState.copy(rewardClickInfo = update.rewardClickInfo)
                is State.RewardsLoaded -> oldState.copy(
                    rewardClickInfo = update.rewardClickInfo,
                    refreshLayout = false
                )
            }.noAction()
            is UpdateEvent.WatchStreaksDataUpdated -> when (val state = update.state) {
                is WatchStreakMilestoneState.Disabled -> oldState.noAction()
                is WatchStreakMilestoneState.Enabled -> {
                    // A Disabled milestone state changes nothing. Enabled forwards the channel and
                    // the possibly null milestone to the footer through ShowViewerMilestone,
                    // without touching the drawer state.
                    oldState + Action.ShowViewerMilestone(
                        channelId = state.channelId,
                        milestone = state.milestone,
                    )
                }
            }
        }
    }

    /**
     * Starts the data flows. Settings load only for a logged-in user, and each broadcaster
     * emission starts its own combined subscription through getSettings. Click info is tracked for
     * every user. Without a logged-in user no RewardSettingsLoaded arrives, so the state stays
     * RewardsLoading.
     */
    fun bindRewardsDrawer() {
        if (twitchAccountManager.isLoggedIn()) {
            asyncSubscribe(
                chatPropertiesProvider.chatBroadcaster(),
                onNext = { getSettings(it.channelInfo) }
            )
        }
        directSubscribe(
            combineInfoForClickEvent(),
            onNext = { stateMachine.pushEvent(UpdateEvent.RewardClickInfoUpdated(it)) }
        )
    }

    /**
     * Also run by the back press handler set in attach. It hides the milestone footer, then
     * detaches the drawer view.
     */
    fun hide() {
        viewerMilestoneFooterPresenter.hide()
        viewDelegateFactory.detach()
    }

    /**
     * The data provider is torn down after the presenter's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        communityPointsDataProvider.onDestroy()
    }

    /**
     * Back handling and the visible flag are cleared before the superclass detach runs.
     */
    override fun onViewDetached() {
        backPressManager.disableBackPressFor(this)
        visibilityDataUpdater.pushUpdate(VisibilityState(isVisible = false))
        super.onViewDetached()
    }

    /**
     * Maps a custom-reward-with-input redemption result. Only SUCCESS records the spend with the
     * tracker and pushes RewardRedeemed; any other status pushes an error that carries that
     * status.
     */
    internal fun pushCustomRewardWithInputRedemptionState(
        redemptionState: CommunityPointsCustomRedeemStatus,
        customReward: CommunityPointsReward.Custom,
        channelInfo: ChannelInfo,
        transactionId: String,
        chatModeMetadata: ChatModeMetadata
    ) {
        val state = if (redemptionState == CommunityPointsCustomRedeemStatus.SUCCESS) {
            communityPointsTracker.spendPoints(
                channelInfo,
                customReward,
                transactionId,
                chatModeMetadata
            )
            ActiveRewardState.RewardRedeemed
        } else {
            ActiveRewardState.CustomRewardWithInputRedemptionError(
                customReward,
                redemptionState
            )
        }
        activeRewardStateObserver.pushState(state)
    }

    /**
     * Same mapping for message rewards: SUCCESS tracks the spend and pushes RewardRedeemed, and
     * anything else pushes RewardSendMessageRedemptionError with the returned status.
     */
    internal fun pushMessageRewardRedemptionState(
        redemptionState: CommunityPointsSendMessageStatus,
        reward: CommunityPointsReward,
        channelInfo: ChannelInfo,
        transactionId: String,
        chatModeMetadata: ChatModeMetadata
    ) {
        val state = if (redemptionState == CommunityPointsSendMessageStatus.SUCCESS) {
            communityPointsTracker.spendPoints(
                channelInfo,
                reward,
                transactionId,
                chatModeMetadata
            )
            ActiveRewardState.RewardRedeemed
        } else {
            ActiveRewardState.RewardSendMessageRedemptionError(reward, redemptionState)
        }
        activeRewardStateObserver.pushState(state)
    }

    /**
     * Sends a subscriber-mode chat message paid with points, using the transaction id from
     * pendingClickEvent. If the channel or the pending click is null, or the call fails, the
     * UNKNOWN send error is pushed. Otherwise the returned status goes through
     * pushMessageRewardRedemptionState.
     */
    fun sendChatMessageThroughSubscriberMode(
        reward: CommunityPointsReward,
        channelInfo: ChannelInfo?,
        enteredText: String,
        chatModeMetadata: ChatModeMetadata
    ) {
        NullableUtils.ifNotNull(
            channelInfo,
            pendingClickEvent
        ) { channel, clickEvent ->
            val sendSubscriberOnlyChatMessage =
                communityPointsApi.sendChatMessageThroughSubscriberMode(
                    transactionId = clickEvent.transactionId,
                    channelId = channel.id.toString(),
                    message = enteredText,
                    cost = reward.cost
                )

            asyncSubscribe(
                sendSubscriberOnlyChatMessage,
                onSuccess = { status ->
                    pushMessageRewardRedemptionState(
                        status,
                        reward,
                        channel,
                        clickEvent.transactionId,
                        chatModeMetadata
                    )
                },
                onError = {
                    activeRewardStateObserver.pushState(
                        ActiveRewardState.RewardSendMessageRedemptionError(
                            reward,
                            CommunityPointsSendMessageStatus.UNKNOWN
                        )
                    )
                }
            )
        } ?: activeRewardStateObserver.pushState(
            ActiveRewardState.RewardSendMessageRedemptionError(
                reward,
                CommunityPointsSendMessageStatus.UNKNOWN
            )
        )
    }

    /**
     * Redeems a custom reward with the user's text under the pending click's transaction id. A
     * missing channel or click, or a failed call, pushes the UNKNOWN custom redemption error. A
     * returned status goes through pushCustomRewardWithInputRedemptionState.
     */
    fun sendCustomRewardWithText(
        reward: CommunityPointsReward.Custom,
        channelInfo: ChannelInfo?,
        enteredText: String,
        chatModeMetadata: ChatModeMetadata
    ) {
        val pendingEvent = pendingClickEvent
        NullableUtils.ifNotNull(
            channelInfo,
            pendingEvent
        ) { channel, clickEvent ->
            val redeemApi = communityPointsApi.redeemCustomReward(
                channelId = channel.id.toString(),
                reward = reward,
                userInput = enteredText,
                transactionId = clickEvent.transactionId
            )

            asyncSubscribe(
                redeemApi,
                onSuccess = { status ->
                    pushCustomRewardWithInputRedemptionState(
                        status,
                        reward,
                        channel,
                        clickEvent.transactionId,
                        chatModeMetadata
                    )
                },
                onError = {
                    activeRewardStateObserver.pushState(
                        ActiveRewardState.CustomRewardWithInputRedemptionError(
                            reward,
                            CommunityPointsCustomRedeemStatus.UNKNOWN
                        )
                    )
                }
            )
        } ?: activeRewardStateObserver.pushState(
            ActiveRewardState.CustomRewardWithInputRedemptionError(
                reward,
                CommunityPointsCustomRedeemStatus.UNKNOWN
            )
        )
    }

    /**
     * Sends a highlighted message paid with points. Handling mirrors the subscriber-mode send,
     * including the UNKNOWN error when the channel or pending click is missing or when the call
     * fails.
     */
    fun sendHighlightedChatMessage(
        reward: CommunityPointsReward,
        channelInfo: ChannelInfo?,
        enteredText: String,
        chatModeMetadata: ChatModeMetadata
    ) {
        val pendingEvent = pendingClickEvent
        NullableUtils.ifNotNull(
            channelInfo,
            pendingEvent
        ) { channel, clickEvent ->
            val sendHighlightedMessage = communityPointsApi.sendHighlightedMessage(
                channelId = channel.id.toString(),
                message = enteredText,
                cost = reward.cost,
                transactionId = clickEvent.transactionId
            )

            asyncSubscribe(
                sendHighlightedMessage,
                onSuccess = { status ->
                    pushMessageRewardRedemptionState(
                        status,
                        reward,
                        channel,
                        clickEvent.transactionId,
                        chatModeMetadata
                    )
                },
                onError = {
                    activeRewardStateObserver.pushState(
                        ActiveRewardState.RewardSendMessageRedemptionError(
                            reward,
                            CommunityPointsSendMessageStatus.UNKNOWN
                        )
                    )
                }
            )
        } ?: activeRewardStateObserver.pushState(
            ActiveRewardState.RewardSendMessageRedemptionError(
                reward,
                CommunityPointsSendMessageStatus.UNKNOWN
            )
        )
    }

    /**
     * Requests the drawer. The reducer decides whether it inflates, stays loading with the drawer
     * inflated, or detaches and shows the disabled error for an empty channel under the BACK
     * strategy.
     */
    fun show(backStrategy: CommunityPointsRewardsBackStrategy) {
        stateMachine.pushEvent(
            UpdateEvent.ShowRewardsDrawerRequested(
                backStrategy = backStrategy
            )
        )
    }

    /**
     * Wires a newly attached view: impression tracking, the adapter, the milestone container,
     * click handling and back press. Subscriptions made here with VIEW_DETACHED are disposed when
     * the view detaches.
     */
    override fun attach(viewDelegate: CommunityPointsRewardsViewDelegate) {
        super.attach(viewDelegate)
        impressionTracker.setListener(impressionTrackerListener)
        viewDelegate.setAdapter(rewardsAdapterBinder.rewardsAdapter)
        viewerMilestoneFooterPresenter.setViewDelegateContainer(viewDelegate.milestoneStreakTrackerContainer)

        // This click-info stream is separate from the one in bindRewardsDrawer; its values are
        // paired with adapter events below.
        val combinedInfoFlow = combineInfoForClickEvent()

        // switchMap re-subscribes to adapter events for each new click info, so each click is
        // paired with the latest info. RewardClickEmoteMapper turns each event into the info,
        // event and emotes values destructured below.
        val clickObserver =
            combinedInfoFlow.switchMap { info ->
                rewardsAdapterBinder.getEventObserver()
                    .flatMapSingle(RewardClickEmoteMapper(this, info))
            }

        directSubscribe(
            clickObserver,
            disposeOn = DisposeOn.VIEW_DETACHED,
            onNext = { (info, event, emotes) ->
                when (event) {
                    is CommunityPointsRewardsViewDelegate.ViewEvent.Clicked -> {
                        // Stored before dispatch, so a later send or redeem call uses this click's
                        // transaction id.
                        pendingClickEvent = info
                        dispatchEventClick(info, event.model, emotes)
                    }
                    is CommunityPointsRewardsViewDelegate.ViewEvent.EarnDescriptionClicked ->
                        handleEarningDescriptionClick(
                            event.model,
                            info.channelInfo,
                            info.chatUserStatus
                        )
                    is CommunityPointsRewardsViewDelegate.ViewEvent.PredictionClicked -> {
                        dispatchPredictionEventClick(info, event.predictionEvent)
                    }
                    is CommunityPointsRewardsViewDelegate.ViewEvent.GoalClicked -> {
                        dispatchGoalClick(info, event.goal)
                    }
                    else -> Unit
                }
            }
        )

        // View-level events; only OptionClicked is handled here, and other events are left to the
        // adapter stream above.
        directSubscribe(
            viewDelegate.eventObserver(),
            disposeOn = DisposeOn.VIEW_DETACHED,
            onNext = { event ->
                when (event) {
                    is CommunityPointsRewardsViewDelegate.ViewEvent.OptionClicked ->
                        handleOptionClick(event.channelInfo)

                    else -> { /* do nothing for other click events */
                    }
                }
            }
        )
        viewDelegate.setImpressionTracker(impressionTracker)
        // A back press while attached hides the drawer; onViewDetached disables this handler
        // again.
        backPressManager.enableBackPressFor(this) { hide() }
    }
}
