/*
 * Compiled selections for one hype train level: id, value and goal as non-null scalars, plus its
 * non-null list of rewards. Both the difficulty-setting and progress selections share this level
 * shape.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.HypeTrainReward

public object hypeTrainLevelSelections {
  /**
   * HypeTrainReward is abstract here: possibleTypes lists two concrete types, so the fragment
   * applies when the returned __typename is HypeTrainBadgeReward or HypeTrainEmoteReward.
   * hypeTrainRewardSelections.__root then picks the branch for that type.
   */
  private val __rewards: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HypeTrainReward",
      possibleTypes = listOf("HypeTrainBadgeReward", "HypeTrainEmoteReward")
    ).selections(
      selections = hypeTrainRewardSelections.__root
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "goal",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "rewards",
      type = HypeTrainReward.type.notNull().list().notNull()
    ).selections(
      selections = __rewards
    ).build()
  )
}
