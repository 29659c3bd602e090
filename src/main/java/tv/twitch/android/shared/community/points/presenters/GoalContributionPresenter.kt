/*
 * Shows a community-points goal and lets the user contribute points to it. When the active reward
 * state switches to a goal view, five live sources are combined: the goal, the user's
 * contribution, the point balance, the broadcaster and the user status. Their latest values become
 * a Loaded event, which stateUpdater turns into the State rendered on the view. Each view event is
 * throttled and passed to contributeToGoal, which checks the amount against the current state
 * before calling the goals provider. A success pushes a new reward state and starts animations,
 * and a failure shows a toast. Detach and deactivation push CancelAnimations so the animation
 * flags are cleared.
 */
package tv.twitch.android.shared.community.points.presenters

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.chat.ChatBroadcaster
import tv.twitch.android.models.chat.ChatUserStatus
import tv.twitch.android.models.communitychallenges.GoalContributionError
import tv.twitch.android.models.communitychallenges.GoalContributionResponse
import tv.twitch.android.models.communitychallenges.submodel.GoalState
import tv.twitch.android.models.communitypoints.Goal
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.community.points.core.ActiveRewardState
import tv.twitch.android.shared.community.points.core.ActiveRewardStateObserver
import tv.twitch.android.shared.community.points.core.ChannelSettings
import tv.twitch.android.shared.community.points.core.CommunityPointsTracker
import tv.twitch.android.shared.community.points.data.CommunityPointsDataProvider
import tv.twitch.android.shared.community.points.data.GoalsProvider
import tv.twitch.android.shared.community.points.models.ContributionState
import tv.twitch.android.shared.community.points.viewdelegate.GoalContributionViewDelegate
import tv.twitch.android.shared.community.points.viewdelegatefactory.GoalContributionViewDelegateFactory
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.util.ToastUtil

class GoalContributionPresenter @Inject constructor(
    private val activeRewardStateObserver: ActiveRewardStateObserver,
    private val communityPointsDataProvider: CommunityPointsDataProvider,
    private val goalContributionViewDelegateFactory: GoalContributionViewDelegateFactory,
    private val goalsProvider: GoalsProvider,
    private val lazyToastUtil: dagger.Lazy<ToastUtil>,
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val communityPointsTracker: CommunityPointsTracker,
    chatModeMetadataProvider: DataProvider<ChatModeMetadata>
) : RxPresenter<GoalContributionPresenter.State, GoalContributionViewDelegate>() {

    /**
     * Latest chat mode reported by the provider, used only when tracking a contribution. It stays
     * ColumnChat until the provider first emits.
     */
    private var chatModeMetadata: ChatModeMetadata = ChatModeMetadata.ColumnChat

    /**
     * Every state change goes through this reducer, and it starts from Loading. Only a Loaded
     * event can produce a Loaded state from Loading.
     */
    private val stateUpdater = object : StateUpdater<State, UpdateEvent>(State.Loading) {
        override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State {
            // ContributeToGoal and CancelAnimations only copy an existing Loaded state; while
            // still Loading they return Loading unchanged. ContributeToGoal closes the goal
            // details, starts the contribution animation with the amount and suppresses the
            // count-up.
            return when (updateEvent) {
                is UpdateEvent.Loaded -> {
                    // The balance from the balance stream replaces the one in the reward state's
                    // settings. The count-up starts only when a previous Loaded state had a
                    // different total. For example, going from 100 to 150 points gives Start(100),
                    // and an equal total or a previous Loading state gives DoNothing.
                    State.Loaded(
                        goal = updateEvent.goal,
                        contributionState = createContributionState(
                            updateEvent.goal,
                            updateEvent.userPointsContributedThisStream,
                            updateEvent.balance,
                            updateEvent.isBroadcaster
                        ),
                        userPointsContributedThisStream = updateEvent.userPointsContributedThisStream,
                        channelSettings = updateEvent.rewardState.settings.copy(balance = updateEvent.balance),
                        streamerName = updateEvent.streamerName,
                        isShowingGoalDetails = updateEvent.rewardState is ActiveRewardState.GoalView.GoalDetails,
                        goalContributionAnimation = GoalContributionAnimation.DoNothing,
                        countUpAnimation = (currentState as? State.Loaded)
                            ?.takeIf { it.goal.pointsContributed != updateEvent.goal.pointsContributed }
                            ?.let { CountUpAnimation.Start(it.goal.pointsContributed) }
                            ?: CountUpAnimation.DoNothing
                    )
                }
                is UpdateEvent.ContributeToGoal -> {
                    (currentState as? State.Loaded)?.copy(
                        isShowingGoalDetails = false,
                        goalContributionAnimation = GoalContributionAnimation.Start(updateEvent.pointsContributed),
                        countUpAnimation = CountUpAnimation.DoNothing
                    ) ?: State.Loading
                }
                is UpdateEvent.CancelAnimations -> {
                    (currentState as? State.Loaded)?.copy(goalContributionAnimation = GoalContributionAnimation.DoNothing, countUpAnimation = CountUpAnimation.DoNothing) ?: State.Loading
                }
            }
        }
    }

    init {
        registerWithContainer(goalContributionViewDelegateFactory)
        registerStateUpdater(stateUpdater)

        // Keeps the cached chat mode current for the tracker call in
        // handleGoalContributionSuccess.
        directSubscribe(chatModeMetadataProvider.dataObserver()) {
            chatModeMetadata = it
        }

        val showGoalObservable = onActiveAndAttachedObservable()
        // switchMap drops the combine for the previous goal whenever a new GoalView arrives, so a
        // different goal id never mixes streams. combineLatest emits nothing until all five
        // sources have emitted once, then emits again on any change.
        val loadStateObservable = activeRewardStateObserver.stateObserver().ofType(ActiveRewardState.GoalView::class.java).switchMap { reward ->
            Flowable.combineLatest(
                communityPointsDataProvider.observeGoalEventById(reward.goal.id),
                communityPointsDataProvider.observeGoalUserContributionById(reward.goal.id),
                communityPointsDataProvider.observeCommunityPointsBalance(),
                chatPropertiesProvider.chatBroadcaster(),
                chatPropertiesProvider.chatUserStatus()
            ) { goal: Goal,
                userContribution: Int,
                balance: Int,
                chatBroadcaster: ChatBroadcaster,
                chatUserStatus: ChatUserStatus ->
                UpdateEvent.Loaded(
                    reward,
                    goal,
                    userContribution,
                    balance,
                    chatBroadcaster.channelInfo.displayName,
                    chatUserStatus.isBroadcaster
                )
            }
        }

        // Loaded events are produced only through showGoalObservable. Each one is fed into the
        // reducer, so the view goes straight from Loading to Loaded.
        asyncSubscribe(showGoalObservable.switchMapFlowable(loadStateObservable)) {
            stateUpdater.pushStateUpdate(it)
        }
        // Renders every new state onto the attached view.
        renderViewOnStateChange()
    }

    /**
     * Removes the view through the factory; handleGoalContributionSuccess also calls this when the
     * goal has ended.
     */
    fun hide() {
        goalContributionViewDelegateFactory.detach()
    }

    /**
     * The animation Start values persist in State until cleared. Resetting them here stops a later
     * render of the same state from starting them again.
     */
    override fun onInactive() {
        super.onInactive()
        stateUpdater.pushStateUpdate(UpdateEvent.CancelAnimations)
    }

    /**
     * Same reset as in onInactive, for when the view goes away while the presenter is still
     * active.
     */
    override fun onViewDetached() {
        super.onViewDetached()
        stateUpdater.pushStateUpdate(UpdateEvent.CancelAnimations)
    }

    /**
     * Creates the view through the factory; attach then wires its events.
     */
    fun show() {
        goalContributionViewDelegateFactory.inflate()
    }

    override fun attach(viewDelegate: GoalContributionViewDelegate) {
        super.attach(viewDelegate)

        // throttleFirst keeps only the first tap in each 500 ms window, so a double tap sends one
        // contribution. The subscription ends when the view detaches.
        directSubscribe(viewDelegate.eventObserver().throttleFirst(500, TimeUnit.MILLISECONDS), DisposeOn.VIEW_DETACHED) { event ->
            contributeToGoal(event.amount)
        }
    }

    /**
     * Validates locally first and only then calls the goals provider. Each path yields a pair of
     * response and state, where the state is null for local errors.
     */
    private fun contributeToGoal(amount: Int) {
        // Takes a single broadcaster value and the current state together, so the checks below use
        // one snapshot.
        val contributeToGoalSingle =
            Single.zip<ChatBroadcaster, State, Pair<ChatBroadcaster, State>>(
                chatPropertiesProvider.chatBroadcaster().firstOrError(),
                stateObserver().firstOrError(),
                BiFunction { chatBroadcaster, state -> Pair(chatBroadcaster, state) }
            ).flatMap {
                val channelInfo = it.first
                val state = it.second
                // The amount is checked only against a Loaded state whose goal has started. For
                // example, a balance of 200 with an amount of 300 fails with NOT_ENOUGH_POINTS.
                if (state is State.Loaded && state.goal.status == GoalState.Started) {
                    if (amount > state.channelSettings.balance) {
                        return@flatMap Single.just(Pair(GoalContributionResponse.Error(GoalContributionError.NOT_ENOUGH_POINTS), null))
                    }
                    // For example, with 400 already given this stream, an amount of 200 and a
                    // per-stream maximum of 500, the total is 600, which is over 500, so the
                    // result is MAX_PER_STREAM.
                    if (amount + state.userPointsContributedThisStream > state.goal.perStreamUserMaximumContribution) {
                        return@flatMap Single.just(Pair(GoalContributionResponse.Error(GoalContributionError.MAX_PER_STREAM), null))
                    }
                    return@flatMap goalsProvider.contributeToGoal(
                        channelInfo.channelInfo.id,
                        state.goal,
                        amount
                    ).map { response: GoalContributionResponse ->
                        Pair(
                            response,
                            state
                        )
                    }
                } else {
                    // Covers a Loading state or a goal whose status is not Started.
                    return@flatMap Single.just(Pair(GoalContributionResponse.Error(GoalContributionError.NOT_CURRENTLY_REDEEMABLE), null))
                }
            }

        // Only the provider path can return Success, and that path pairs it with the snapshot
        // state. Errors from either path go to the toast handler.
        asyncSubscribe(contributeToGoalSingle) {
            val responseState = it.first
            val state = it.second
            when (responseState) {
                is GoalContributionResponse.Success -> {
                    if (state != null) {
                        handleGoalContributionSuccess(responseState, state)
                    }
                }
                is GoalContributionResponse.Error -> {
                    handleGoalContributionError(responseState.error)
                }
            }
        }
    }

    /**
     * The cap is the smallest of the balance, the goal size, the points still needed and the
     * user's remaining per-stream allowance. For example, with a balance of 1000, a goal needing
     * 5000 with 4800 in, a per-stream maximum of 500 and 100 already given, the cap is min(1000,
     * 5000, 200, 400) = 200.
     */
    private fun createContributionState(
        goal: Goal,
        userPointsContributedThisStream: Int,
        balance: Int,
        isBroadcaster: Boolean
    ): ContributionState {
        // Largest amount the user can still put towards the goal
        val maxContribution = Collections.min(
            listOf(
                balance,
                goal.amountNeeded,
                goal.amountNeeded - goal.pointsContributed,
                goal.perStreamUserMaximumContribution - userPointsContributedThisStream
            )
        )
        // The first matching case wins. An ended goal or an over-funded goal is reported before
        // the broadcaster case, which comes before the zero-balance case.
        return when {
            goal.status != GoalState.Started -> ContributionState.Disabled(R.string.goal_challenge_ended_text)
            goal.amountNeeded - goal.pointsContributed < 0 -> ContributionState.Disabled(R.string.goal_challenge_ended_text)
            isBroadcaster -> ContributionState.Disabled(R.string.goal_streamer_cannot_contribute_text)
            balance == 0 -> ContributionState.Disabled(R.string.goal_nonzero_balance_required_text)
            maxContribution == 0 -> ContributionState.Disabled(R.string.goal_max_contribution_reached_text)
            // When the cap fits within smallContribution, Enabled gets the cap and 0. For example,
            // a cap of 30 with a small contribution of 50 gives Enabled(30, 0). Otherwise a cap of
            // 200 gives Enabled(50, 200).
            maxContribution <= goal.smallContribution -> ContributionState.Enabled(maxContribution, 0)
            else -> ContributionState.Enabled(goal.smallContribution, maxContribution)
        }
    }

    /**
     * An ended goal hides the panel and pushes GoalEnded; otherwise GoalContributionSuccess is
     * pushed. The tracker receives the new per-stream total from the snapshot, for example 100 +
     * 50 = 150.
     */
    private fun handleGoalContributionSuccess(successState: GoalContributionResponse.Success, state: State.Loaded) {
        if (successState.goal.status == GoalState.Ended) {
            hide()
            activeRewardStateObserver.pushState(ActiveRewardState.GoalView.GoalEnded(state.channelSettings, successState.goal))
        } else {
            activeRewardStateObserver.pushState(ActiveRewardState.GoalView.GoalContributionSuccess(state.channelSettings, successState.goal))
        }
        stateUpdater.pushStateUpdate(UpdateEvent.ContributeToGoal(successState.amount))
        communityPointsTracker.goalContributionEvent(
            successState.amount,
            state.userPointsContributedThisStream + successState.amount,
            successState.goal,
            successState.transactionId,
            chatModeMetadata
        )
    }

    /**
     * The toast utility is fetched lazily, only when an error is shown. Every error other than the
     * two listed, including NOT_CURRENTLY_REDEEMABLE, gets the general message.
     */
    private fun handleGoalContributionError(error: GoalContributionError) {
        val toastUtil = lazyToastUtil.get()
        when (error) {
            GoalContributionError.NOT_ENOUGH_POINTS -> toastUtil.showToast(R.string.goal_toast_not_enough_points)
            GoalContributionError.MAX_PER_STREAM -> toastUtil.showToast(R.string.goal_toast_maximum_contributed)
            else -> toastUtil.showToast(R.string.goal_toast_general_error)
        }
    }

    /**
     * Inputs to stateUpdater. Loaded comes from the combined streams, and the other two come from
     * the contribution and lifecycle paths.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class Loaded(
            val rewardState: ActiveRewardState.GoalView,
            val goal: Goal,
            val userPointsContributedThisStream: Int,
            val balance: Int,
            val streamerName: String,
            val isBroadcaster: Boolean
        ) : UpdateEvent()
        /**
         * Carries the amount the server confirmed, which becomes the contribution animation's
         * amount.
         */
        data class ContributeToGoal(val pointsContributed: Int) : UpdateEvent()
        /**
         * Sent from onInactive and onViewDetached to reset both animations.
         */
        object CancelAnimations : UpdateEvent()
    }

    /**
     * Loading lasts until the first combined emission. After that, only a new Loaded event
     * replaces the goal data.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data class Loaded(
            val goal: Goal,
            val contributionState: ContributionState,
            val userPointsContributedThisStream: Int,
            val channelSettings: ChannelSettings,
            val streamerName: String,
            val isShowingGoalDetails: Boolean,
            val goalContributionAnimation: GoalContributionAnimation,
            val countUpAnimation: CountUpAnimation
        ) : State()
        object Loading : State()
    }

    /**
     * Set to Start only by ContributeToGoal and reset by CancelAnimations or the next Loaded
     * event.
     */
    sealed class GoalContributionAnimation {
        object DoNothing : GoalContributionAnimation()
        data class Start(val amount: Int) : GoalContributionAnimation()
    }

    sealed class CountUpAnimation {
        object DoNothing : CountUpAnimation()
        /**
         * previousValue is the goal's earlier pointsContributed, the number the count-up begins
         * from.
         */
        data class Start(val previousValue: Int) : CountUpAnimation()
    }

    companion object
}
