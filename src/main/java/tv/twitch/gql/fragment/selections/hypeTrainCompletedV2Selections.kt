/*
 * Lists the fields a completed hype train fragment reads. These are the reached level, as an
 * object with an id and a numeric value, plus goal, progression and total counts. Every one of
 * them is non-null.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.HypeTrainLevel

object hypeTrainCompletedV2Selections {
  /**
   * The level object is read as a plain field list, with no `__typename` or fragment. The reward
   * lists elsewhere in this package do use a typename and fragment.
   */
  private val __level: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "level",
      type = HypeTrainLevel.type.notNull()
    ).selections(__level).build(),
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
    ).build()
  )
}
