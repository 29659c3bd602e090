/*
 * Describes the resumeSchedule mutation: it sends the input variable and reads back an optional
 * error and an optional schedule. The schedule's fields come from the shared
 * ScheduleFragmentSelections tree. Lists are nested leaf first, __schedule into __resumeSchedule
 * into __root.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ScheduleFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ResumeScheduleError
import tv.twitch.gql.type.ResumeSchedulePayload
import tv.twitch.gql.type.Schedule

public object ResumeScheduleMutationSelections {
  /**
   * __typename is requested next to the fragment because the fragment's fields apply only when the
   * returned type is in possibleTypes, here just Schedule.
   */
  private val __schedule: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Schedule",
      possibleTypes = listOf("Schedule")
    )
    .selections(ScheduleFragmentSelections.__root)
    .build()
  )

  /**
   * error and schedule are both nullable, so either may be absent in a response.
   */
  private val __resumeSchedule: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = ResumeScheduleError.type
    ).build(),
    CompiledField.Builder(
      name = "schedule",
      type = Schedule.type
    )
    .selections(__schedule)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "resumeSchedule",
      type = ResumeSchedulePayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__resumeSchedule)
    .build()
  )
}
