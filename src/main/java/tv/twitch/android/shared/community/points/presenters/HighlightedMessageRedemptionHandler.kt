/*
 * Passes each send-message status from a highlighted message redemption to the presenter's message
 * reward state handling, along with the reward, channel, chat mode metadata and click transaction
 * id fixed at construction.
 */
package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsSendMessageStatus
import tv.twitch.android.shared.community.points.models.RewardClickInfo
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

internal class HighlightedMessageRedemptionHandler(
        private val presenter: CommunityPointsRewardsPresenter,
        private val reward: CommunityPointsReward,
        private val channelInfo: ChannelInfo,
        private val clickInfo: RewardClickInfo,
        private val chatModeMetadata: ChatModeMetadata
) :
        Function1<CommunityPointsSendMessageStatus, Unit> {
    override fun invoke(status: CommunityPointsSendMessageStatus) {
        // This is the same presenter call the subscriber mode handler makes, so both message
        // reward kinds go through one state path.
        presenter.pushMessageRewardRedemptionState(status, reward, channelInfo, clickInfo.transactionId, chatModeMetadata)
    }
}
