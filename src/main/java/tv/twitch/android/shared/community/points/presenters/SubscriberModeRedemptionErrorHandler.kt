/*
 * Turns a failed subscriber-mode message redemption into a send-message redemption error state on
 * the presenter's active reward state observer.
 */
package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsSendMessageStatus
import tv.twitch.android.shared.community.points.core.ActiveRewardState

internal class SubscriberModeRedemptionErrorHandler(
        val presenter: CommunityPointsRewardsPresenter,
        val reward: CommunityPointsReward
) : Function1<Throwable, Unit> {
    /**
     * The throwable is not inspected, so every failure is reported with the UNKNOWN status.
     */
    override fun invoke(it: Throwable) {
        presenter.activeRewardStateObserver.pushState(
                ActiveRewardState.RewardSendMessageRedemptionError(
                        reward,
                        CommunityPointsSendMessageStatus.UNKNOWN
                )
        )
    }

}
