/*
 * Wraps CommunityPointsRewardsPresenter.processStateUpdates as a two-argument function object.
 * Given the previous State and an UpdateEvent, it returns the presenter's StateAndAction, which
 * pairs the next State with an Action.
 */
package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.core.mvp.presenter.StateAndAction

internal class ProcessStateUpdatesFunction(private val receiver: CommunityPointsRewardsPresenter) :
    Function2<CommunityPointsRewardsPresenter.State, CommunityPointsRewardsPresenter.UpdateEvent, StateAndAction<CommunityPointsRewardsPresenter.State, CommunityPointsRewardsPresenter.Action>> {
    override fun invoke(
        oldState: CommunityPointsRewardsPresenter.State,
        update: CommunityPointsRewardsPresenter.UpdateEvent
    ) =
        receiver.processStateUpdates(oldState, update)
}
