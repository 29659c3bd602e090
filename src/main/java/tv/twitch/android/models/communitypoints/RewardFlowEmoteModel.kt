/*
 * Bundles a channel, reward, transaction id and offered emote choices.
 */
package tv.twitch.android.models.communitypoints

/**
 * Emote fields default to null, percentReturn to 0.
 */
data class RewardFlowEmoteModel(
    val channelId: String,
    val channelName: String,
    val reward: CommunityPointsReward,
    val transactionId: String,
    val emoteUrl: String? = null,
    val emoteToken: String? = null,
    val emoteId: String? = null,
    val availableEmotes: List<EmoteVariant>,
    val percentReturn: Int = 0
)
