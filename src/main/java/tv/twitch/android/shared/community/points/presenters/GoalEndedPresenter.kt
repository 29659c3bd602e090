/*
 * Drives the goal-ended view from the shared active reward state. While the presenter is active
 * and attached, it keeps only GoalView states and turns each one into a State holding the goal,
 * the channel settings and whether the goal was reached. renderViewOnStateChange then passes that
 * State to the view. When the view's action button is clicked, RewardCancelled is pushed back into
 * the same shared observer, which other presenters also listen to. show and hide only inflate or
 * detach the view through the factory.
 */
package tv.twitch.android.shared.community.points.presenters

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.communitypoints.Goal
import tv.twitch.android.shared.community.points.core.ActiveRewardState
import tv.twitch.android.shared.community.points.core.ActiveRewardStateObserver
import tv.twitch.android.shared.community.points.core.ChannelSettings
import tv.twitch.android.shared.community.points.viewdelegate.GoalEndedViewDelegate
import tv.twitch.android.shared.community.points.viewdelegatefactory.GoalEndedViewDelegateFactory

class GoalEndedPresenter @Inject constructor(
    private val activeRewardStateObserver: ActiveRewardStateObserver,
    private val goalEndedViewDelegateFactory: GoalEndedViewDelegateFactory
) : RxPresenter<GoalEndedPresenter.State, GoalEndedViewDelegate>() {

    init {
        registerWithContainer(goalEndedViewDelegateFactory)
        renderViewOnStateChange()
        // With switchMapFlowable, each new active-and-attached emission replaces the previous
        // inner subscription to the reward state stream, so old subscriptions do not keep pushing
        // states.
        directSubscribe(
            onActiveAndAttachedObservable()
                .switchMapFlowable(
                    activeRewardStateObserver.stateObserver()
                        .ofType(ActiveRewardState.GoalView::class.java)
                )
        ) {
            // goalReached compares contributions with the target. With 500 contributed and 500
            // needed it is true; with 499 it is false. Contributions above the target also count
            // as reached.
            pushState(
                State(
                    goal = it.goal,
                    channelSettings = it.settings,
                    goalReached = it.goal.pointsContributed >= it.goal.amountNeeded
                )
            )
        }
    }

    fun hide() {
        goalEndedViewDelegateFactory.detach()
    }

    fun show() {
        goalEndedViewDelegateFactory.inflate()
    }

    override fun attach(viewDelegate: GoalEndedViewDelegate) {
        super.attach(viewDelegate)
        // The click subscription is disposed when the view detaches, so each attach adds exactly
        // one listener for the new delegate.
        directSubscribe(
            viewDelegate.eventObserver()
                .ofType(GoalEndedViewDelegate.ActionButtonClicked::class.java),
            DisposeOn.VIEW_DETACHED
        ) {
            // This ends the flow for everyone sharing the observer. For example,
            // LiveChannelCommunityPointsPresenter reacts to RewardCancelled by hiding the overlay
            // and asking for a drawer toggle.
            activeRewardStateObserver.pushState(ActiveRewardState.RewardCancelled)
        }
    }

    /**
     * The same State is used as presenter state and as view delegate state, so the view renders
     * exactly these three fields.
     */
    data class State(
        val goal: Goal,
        val channelSettings: ChannelSettings,
        val goalReached: Boolean
    ) : PresenterState, ViewDelegateState
}
