/*
 * Pairs a HypeTrainDifficulty with its maxLevel Int, read from the keys "difficulty" and
 * "maxLevel".
 */
package tv.twitch.android.shared.hypetrain.model

import com.google.gson.annotations.SerializedName
import tv.twitch.android.shared.chat.pub.model.HypeTrainDifficulty

data class HypeTrainDifficultyMessageV2(
    @SerializedName("difficulty") val difficulty: HypeTrainDifficulty,
    @SerializedName("maxLevel") val maxLevel: Int
)
