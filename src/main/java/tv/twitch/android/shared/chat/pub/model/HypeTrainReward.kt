/*
 * A hype train reward is either an emote, whose token may be null, or a badge with its image URL.
 */
package tv.twitch.android.shared.chat.pub.model

sealed class HypeTrainReward {
    data class HypeTrainEmoteReward(
            val id: String,
            val emoteToken: String?
    ) : HypeTrainReward()
    data class HypeTrainBadgeReward(
            val id: String,
            val badgeImageUrl: String
    ) : HypeTrainReward()
}
