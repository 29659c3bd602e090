/*
 * Holds one hype train level: its goal, rewards and level number.
 */
package tv.twitch.android.shared.chat.pub.model

data class HypeTrainLevel(
        val goal: Int,
        val rewards: List<HypeTrainReward>,
        val levelValue: Int
)
