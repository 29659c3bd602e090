/*
 * Turns a failed custom-reward redemption into a redemption-error state, which it pushes to the
 * presenter's active reward state observer.
 */
package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.models.communitypoints.CommunityPointsCustomRedeemStatus
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.shared.community.points.core.ActiveRewardState

internal class CustomRewardRedemptionErrorHandler(
        val presenter: CommunityPointsRewardsPresenter,
        val reward: CommunityPointsReward.Custom
) : Function1<Throwable, Unit> {
    /**
     * The throwable is never inspected, so every failure maps to the same UNKNOWN status whatever
     * its cause.
     */
    override fun invoke(it: Throwable) {
        presenter.activeRewardStateObserver.pushState(
                ActiveRewardState.CustomRewardWithInputRedemptionError(
                        reward,
                        CommunityPointsCustomRedeemStatus.UNKNOWN
                )
        )
    }

}
