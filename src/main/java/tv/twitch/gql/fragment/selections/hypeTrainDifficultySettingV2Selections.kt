/*
 * Compiled selections for one hype train difficulty setting: its difficulty, a nullable maxLevel
 * and a list of levels. Each level is selected through __typename plus a HypeTrainLevel fragment
 * that reuses hypeTrainLevelSelections.__root, the same level shape hypeTrainProgressV2Selections
 * uses.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.HypeTrainDifficulty
import tv.twitch.gql.type.HypeTrainLevel

public object hypeTrainDifficultySettingV2Selections {
  private val __levels: List<CompiledSelection> = listOf(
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
   * maxLevel is the only nullable field; the levels list and each of its elements are non-null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "difficulty",
      type = HypeTrainDifficulty.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxLevel",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "levels",
      type = HypeTrainLevel.type.notNull().list().notNull()
    ).selections(
      selections = __levels
    ).build()
  )
}
