/*
 * Bundles a channel, one custom reward and its transaction id.
 */
package tv.twitch.android.models.communitypoints

data class RewardFlowCustomModel(
    val channelId: String,
    val channelName: String,
    val reward: CommunityPointsReward.Custom,
    val transactionId: String
)
