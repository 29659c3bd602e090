/*
 * Describes a hype train's setup: whether it is enabled, its chosen difficulty, the levels for
 * each difficulty, conductor rewards and participation conversion rates.
 */
package tv.twitch.android.shared.chat.pub.model

data class HypeTrainConfig(
    val id: String,
    val isEnabled: Boolean,
    val conductorRewards: List<HypeTrainConductorReward>,
    val difficulty: HypeTrainDifficulty,
    val difficultySettings: Map<HypeTrainDifficulty, List<HypeTrainLevel>>,
    val difficultySettingsV2: Map<HypeTrainDifficulty, HypeTrainDifficultySettingV2>?,
    val participationConversionRates: List<HypeTrainParticipationConversionRate>,
    val emoteId: String?
)
