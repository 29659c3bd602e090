/*
 * Forwards each send-message status from a subscriber-mode redemption to the presenter, adding the
 * reward, channel, chat mode metadata and click transaction id captured at construction.
 */
package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsSendMessageStatus
import tv.twitch.android.shared.community.points.models.RewardClickInfo
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

internal class SubscriberModeRedemptionHandler(
        val presenter: CommunityPointsRewardsPresenter,
        val reward: CommunityPointsReward,
        val channelInfo: ChannelInfo,
        val clickInfo: RewardClickInfo,
        val chatModeMetadata: ChatModeMetadata
) :
        Function1<CommunityPointsSendMessageStatus, Unit> {
    override fun invoke(status: CommunityPointsSendMessageStatus) {
        // This calls the same presenter method as the highlighted message handler, so both
        // redemption kinds produce their states the same way.
        presenter.pushMessageRewardRedemptionState(status, reward, channelInfo, clickInfo.transactionId, chatModeMetadata)
    }
}
