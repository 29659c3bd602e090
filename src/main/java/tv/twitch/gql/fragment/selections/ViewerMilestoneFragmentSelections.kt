/*
 * Describes a viewer milestone by its id, category, integer value, achievement timestamp and share
 * status.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.MilestoneCategoryType
import tv.twitch.gql.type.MilestoneShareStatusType

object ViewerMilestoneFragmentSelections {
  /**
   * achievementTimestamp is the only nullable field. It is selected as a plain string rather than
   * the schema's Time type, so any conversion is left to the code that reads it.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "category",
      type = MilestoneCategoryType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "achievementTimestamp",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shareStatus",
      type = MilestoneShareStatusType.type.notNull()
    ).build()
  )
}
