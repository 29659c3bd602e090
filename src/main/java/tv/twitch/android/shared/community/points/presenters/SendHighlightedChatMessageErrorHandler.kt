/*
 * Handles a failure while sending a highlighted chat message for a reward. Any Throwable is turned
 * into a redemption error state for that reward and pushed into the presenter's shared active
 * reward observer.
 */
package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsSendMessageStatus
import tv.twitch.android.shared.community.points.core.ActiveRewardState

internal class SendHighlightedChatMessageErrorHandler(
    private val presenter: CommunityPointsRewardsPresenter,
    private val reward: CommunityPointsReward
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
       // The throwable itself is discarded, so every failure is reported with status UNKNOWN.
       presenter.activeRewardStateObserver.pushState(
           ActiveRewardState.RewardSendMessageRedemptionError(
               reward,
               CommunityPointsSendMessageStatus.UNKNOWN
           )
       )
    }
}
