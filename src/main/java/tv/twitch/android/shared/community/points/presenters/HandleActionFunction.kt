/*
 * Wraps CommunityPointsRewardsPresenter.handleAction as a one-argument function object that
 * forwards each Action unchanged.
 */
package tv.twitch.android.shared.community.points.presenters

internal class HandleActionFunction(private val receiver: CommunityPointsRewardsPresenter) :
    Function1<CommunityPointsRewardsPresenter.Action, Unit> {
    override fun invoke(action: CommunityPointsRewardsPresenter.Action) =
        receiver.handleAction(action)
}
