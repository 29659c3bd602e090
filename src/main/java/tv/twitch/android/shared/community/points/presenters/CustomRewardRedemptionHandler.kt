/*
 * Forwards each custom-reward redemption status to the presenter, together with the reward,
 * channel, chat mode metadata and the click's transaction id, so the presenter can build the
 * matching active reward state.
 */
package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.communitypoints.CommunityPointsCustomRedeemStatus
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.shared.community.points.models.RewardClickInfo
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

internal class CustomRewardRedemptionHandler(
        val presenter: CommunityPointsRewardsPresenter,
        val reward: CommunityPointsReward.Custom,
        val channelInfo: ChannelInfo,
        val clickInfo: RewardClickInfo,
        val chatModeMetadata: ChatModeMetadata
) :
        Function1<CommunityPointsCustomRedeemStatus, Unit> {
    override fun invoke(status: CommunityPointsCustomRedeemStatus) {
        // The status changes with each call, but the other arguments are fixed when the handler is
        // built; only the transaction id is taken from the click info.
        presenter.pushCustomRewardWithInputRedemptionState(status, reward, channelInfo, clickInfo.transactionId, chatModeMetadata)
    }
}
