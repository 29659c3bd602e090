/*
 * Compiled selections for a hype train's current progress: the level reached, four non-null
 * integers and a non-null all-time-high state. The level is selected through __typename and a
 * HypeTrainLevel fragment that reuses hypeTrainLevelSelections.__root. It therefore returns the
 * same id, value, goal and rewards as the levels in a difficulty setting.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.HypeTrainAllTimeHighState
import tv.twitch.gql.type.HypeTrainLevel

public object hypeTrainProgressV2Selections {
  private val __level: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HypeTrainLevel",
      possibleTypes = listOf("HypeTrainLevel")
    ).selections(
      selections = hypeTrainLevelSelections.__root
    ).build()
  )

  /**
   * Every field here is non-null, level included. level is the only object field and the only one
   * with nested selections.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "level",
      type = HypeTrainLevel.type.notNull()
    ).selections(
      selections = __level
    ).build(),
    CompiledField.Builder(
      name = "goal",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "progression",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "remainingSeconds",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "allTimeHighState",
      type = HypeTrainAllTimeHighState.type.notNull()
    ).build()
  )
}
