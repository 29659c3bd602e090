/*
 * Holds one difficulty's hype train settings: an optional max level, and levels that each pair
 * __typename with a HypeTrainLevel.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.HypeTrainDifficulty

data class HypeTrainDifficultySettingV2(
		val difficulty: HypeTrainDifficulty,
		val maxLevel: Int?,
		val levels: List<Level>
	) : Executable.Data {

	data class Level(
		val __typename: String,
		val hypeTrainLevel: HypeTrainLevel
	)
}
