/*
 * Turns the chat channel's creator goal pubsub events into a single community highlight banner by
 * way of a StateMachine. Pubsub events and the banner view's animation events are both pushed into
 * the machine. processStateUpdate picks the next state and an optional action, and handleAction
 * adds or removes the highlight on the CommunityHighlightUpdater. The banner view delegate is
 * created lazily the first time a banner is shown. The goal stream is observed only while the
 * presenter is active, and only if the experiment reports the feature enabled at activation.
 */
package tv.twitch.android.shared.creator.goals.banner

import javax.inject.Inject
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
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.creatorgoals.CreatorGoalContributionType
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdate
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.highlights.CommunityHighlightView
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewModel
import tv.twitch.android.shared.creator.goals.CreatorGoalsExperiment
import tv.twitch.android.shared.creator.goals.data.ICreatorGoalsDataSource
import tv.twitch.android.shared.creator.goals.pubsub.CreatorGoalData
import tv.twitch.android.shared.creator.goals.pubsub.CreatorGoalPubSubEvent

/**
 * The creator goal banner of chat's community highlights. A created or updated subscription goal
 * of the channel in chat is shown as a banner (progress title and the goal's description) that
 * plays once; when it has played, or when the goal is achieved or finished, the highlight is
 * removed again.
 */
class CreatorGoalsBannerPresenter @Inject constructor(
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val creatorGoalsDataSource: ICreatorGoalsDataSource,
    private val creatorGoalsExperiment: CreatorGoalsExperiment,
    private val communityHighlightUpdater: CommunityHighlightUpdater,
    private val viewDelegateFactory: CreatorGoalsBannerViewDelegateFactory
) : RxPresenter<CreatorGoalsBannerPresenter.State, CreatorGoalsBannerViewDelegate>() {

    /**
     * Unbound is the start state, and only GoalUpdated leaves it. The Bound states tell whether a
     * banner is shown and whether its animation has begun.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Unbound : State()

        sealed class Bound : State() {
            object GoalBannerHidden : Bound()

            data class GoalBannerDisplayed(
                val creatorGoalBanner: CreatorGoalBannerUiModel,
                val isAnimationRunning: Boolean
            ) : Bound()
        }
    }

    /**
     * GoalUpdated and GoalEnded come from pubsub; the View events come from the banner view
     * delegate.
     */
    sealed class Event : StateUpdateEvent {
        data class GoalUpdated(val creatorGoalBanner: CreatorGoalBannerUiModel) : Event()
        object GoalEnded : Event()

        sealed class View : Event(), ViewDelegateEvent {
            object BannerAnimationStarted : View()
            /**
             * Carries the id of the banner whose animation finished, matched against the banner
             * now shown.
             */
            data class BannerAnimationCompleted(val bannerId: String) : View()
        }
    }

    sealed class Action : PresenterAction {
        object ShowBanner : Action()
        object RemoveBanner : Action()
    }

    /**
     * Created and attached on first use, which is the first ShowBanner; attaching starts
     * forwarding its view events into the machine.
     */
    private val bannerViewDelegate by lazy {
        viewDelegateFactory.createViewDelegate().also { attach(it) }
    }

    /**
     * Every event passes through processStateUpdate, and any action it returns goes to
     * handleAction.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Unbound,
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdate
    )

    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
    }

    override fun onActive() {
        super.onActive()
        // The experiment is checked on each activation, so the subscription starts only if the
        // feature is enabled at that moment.
        if (creatorGoalsExperiment.isCreatorGoalsFeatureEnabled()) {
            observeCreatorGoals()
        }
    }

    override fun attach(viewDelegate: CreatorGoalsBannerViewDelegate) {
        super.attach(viewDelegate)
        // Disposed on VIEW_DETACHED, so events reach the machine only from the currently attached
        // view.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            stateMachine.pushEvent(it)
        }
    }

    /**
     * switchMap drops the goal stream of the previous broadcaster when chat moves to another
     * channel, and the whole subscription ends on DisposeOn.INACTIVE.
     */
    private fun observeCreatorGoals() {
        directSubscribe(
            chatPropertiesProvider.chatBroadcaster()
                .switchMap { creatorGoalsDataSource.creatorSubscriptionGoalsPubSubEventObserver(it.channelInfo.id) },
            DisposeOn.INACTIVE
        ) { pubSubEvent ->
            when (pubSubEvent) {
                is CreatorGoalPubSubEvent.CreatorGoalCreated,
                is CreatorGoalPubSubEvent.CreatorGoalUpdated ->
                    pubSubEvent.data.goal.toBannerUiModel()?.let { stateMachine.pushEvent(Event.GoalUpdated(it)) }
                is CreatorGoalPubSubEvent.CreatorGoalAchieved,
                is CreatorGoalPubSubEvent.CreatorGoalFinished -> stateMachine.pushEvent(Event.GoalEnded)
            }
        }
    }

    /**
     * Side-effect free: it only returns the next state and an optional action. GoalUpdated is
     * taken from any state, even Unbound, and resets isAnimationRunning for the new banner.
     */
    private fun processStateUpdate(state: State, event: Event): StateAndAction<State, Action> =
        when (event) {
            is Event.GoalUpdated ->
                State.Bound.GoalBannerDisplayed(event.creatorGoalBanner, isAnimationRunning = false) + Action.ShowBanner
            // An end with no banner shown changes nothing, so RemoveBanner is sent only while a
            // banner is displayed.
            Event.GoalEnded ->
                if (state is State.Bound.GoalBannerDisplayed) {
                    State.Bound.GoalBannerHidden + Action.RemoveBanner
                } else {
                    state.noAction()
                }
            // Only records that the animation began; the banner content is kept.
            Event.View.BannerAnimationStarted ->
                if (state is State.Bound.GoalBannerDisplayed) {
                    state.copy(isAnimationRunning = true).noAction()
                } else {
                    state.noAction()
                }
            // A completion of an older banner (replaced by a newer goal update) leaves the shown
            // one in place.
            is Event.View.BannerAnimationCompleted ->
                if (state is State.Bound.GoalBannerDisplayed && state.creatorGoalBanner.bannerId == event.bannerId) {
                    // Returns to GoalBannerHidden, from which a later GoalUpdated shows a banner
                    // again.
                    State.Bound.GoalBannerHidden + Action.RemoveBanner
                } else {
                    state.noAction()
                }
        }

    private fun handleAction(action: Action) {
        when (action) {
            // The highlight id is always the CreatorGoal tracking string, so every ShowBanner uses
            // the same id and the same lazily built view delegate.
            Action.ShowBanner -> communityHighlightUpdater.pushEvent(
                CommunityHighlightUpdate.AddCommunityHighlight(
                    CommunityHighlightViewModel(
                        highlightId = CommunityHighlightType.CreatorGoal.trackingString,
                        eventType = CommunityHighlightType.CreatorGoal,
                        bannerViewDelegate = CommunityHighlightView.HighlightViewDelegate(bannerViewDelegate)
                    )
                )
            )
            // Removal is by highlight type, the same type used when adding.
            Action.RemoveBanner -> communityHighlightUpdater.pushEvent(
                CommunityHighlightUpdate.RemoveCommunityHighlight(CommunityHighlightType.CreatorGoal)
            )
        }
    }

    /**
     * Only subscription goals have a progress title; other goal types give no banner.
     */
    private fun CreatorGoalData.toBannerUiModel(): CreatorGoalBannerUiModel? {
        // Example: a SUBS goal at 12 of 50 gets the total subs title formatted with 12 and 50. A
        // type outside these four gives null, and no event is pushed.
        val titleResId = when (CreatorGoalContributionType.safeValueOf(contributionType)) {
            CreatorGoalContributionType.NEW_SUB_POINTS -> R.string.new_sub_points_goal_dialog_title
            CreatorGoalContributionType.SUB_POINTS -> R.string.total_sub_points_goal_dialog_title
            CreatorGoalContributionType.NEW_SUBS -> R.string.new_subs_goal_dialog_title
            CreatorGoalContributionType.SUBS -> R.string.total_subs_goal_dialog_title
            else -> null
        } ?: return null
        // The goal id becomes the bannerId that animation completion is matched against; a blank
        // description leaves details null.
        return CreatorGoalBannerUiModel(
            bannerId = id,
            iconResourceId = CoreR.drawable.ic_creator_goal,
            title = StringResource.fromStringId(titleResId, currentContributions.toInt(), targetContributions.toInt()),
            details = description.takeIf { it.isNotBlank() }
        )
    }
}
