/*
 * Pairs a difficulty with a maximum level for that difficulty.
 */
package tv.twitch.android.shared.chat.pub.model

data class HypeTrainDifficultySettingV2(
    val difficulty: HypeTrainDifficulty,
    val maxLevel: Int
)
