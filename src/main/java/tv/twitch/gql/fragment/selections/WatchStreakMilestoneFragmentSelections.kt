/*
 * Selects a watch-streak record: a required ViewerMilestone object plus two required integers,
 * watchStreakThreshold and watchStreakCopoBonus. The milestone's fields come from
 * ViewerMilestoneFragmentSelections.__root through __watchStreakMilestone, which is declared first
 * because __root reads it during initialization.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ViewerMilestone

object WatchStreakMilestoneFragmentSelections {
  /**
   * Pairs __typename with the ViewerMilestone fragment so the object is matched against that type
   * before the fragment's fields are applied.
   */
  private val __watchStreakMilestone: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ViewerMilestone",
      possibleTypes = listOf("ViewerMilestone")
    ).selections(ViewerMilestoneFragmentSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "watchStreakMilestone",
      type = ViewerMilestone.type.notNull()
    ).selections(__watchStreakMilestone).build(),
    CompiledField.Builder(
      name = "watchStreakThreshold",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "watchStreakCopoBonus",
      type = GraphQLInt.type.notNull()
    ).build()
  )
}
