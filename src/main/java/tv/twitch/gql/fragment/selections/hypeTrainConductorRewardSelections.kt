/*
 * Describes a conductor reward: the participation source, the conductor type, and a required list
 * of rewards. The fields inside each reward come from the shared hype train reward selections.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.HypeTrainConductorType
import tv.twitch.gql.type.HypeTrainParticipationSource
import tv.twitch.gql.type.HypeTrainReward

object hypeTrainConductorRewardSelections {
  /**
   * Same shape as the approaching train's levelOneRewards list: `__typename` first, then a
   * HypeTrainReward fragment covering badge and emote rewards. Both places pick up any change made
   * to hypeTrainRewardSelections.
   */
  private val __rewards: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HypeTrainReward",
      possibleTypes = listOf("HypeTrainBadgeReward", "HypeTrainEmoteReward")
    ).selections(hypeTrainRewardSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "source",
      type = HypeTrainParticipationSource.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = HypeTrainConductorType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "rewards",
      type =
          HypeTrainReward.type.notNull().list().notNull()
    ).selections(__rewards).build()
  )
}
