/*
 * Describes the query that loads one schedule segment by the id variable and reads its fields
 * through ScheduleSegmentWithOwnerFragmentSelections. __scheduleSegment is declared before __root,
 * which embeds it, because object properties initialize in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ScheduleSegmentWithOwnerFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ScheduleSegment

public object ScheduleDetailQuerySelections {
  /**
   * __typename lets the runtime check the result against possibleTypes before applying the
   * fragment, which here matches only ScheduleSegment.
   */
  private val __scheduleSegment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ScheduleSegment",
      possibleTypes = listOf("ScheduleSegment")
    )
    .selections(ScheduleSegmentWithOwnerFragmentSelections.__root)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "scheduleSegment",
      type = ScheduleSegment.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build()
    ))
    .selections(__scheduleSegment)
    .build()
  )
}
