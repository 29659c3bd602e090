/*
 * Describes the selection set of the interruptSchedule mutation, which takes its whole input
 * object from the $input variable and returns a payload with an optional error and an optional
 * schedule. The error branch always reads __typename and code. It adds minimum and maximum only
 * when the error's concrete type is InterruptScheduleBoundsError. The schedule branch reads the
 * fields of ScheduleFragment. Each child list sits above its parent so that it is initialized
 * before being nested.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.fragment.selections.ScheduleFragmentSelections
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.InterruptScheduleError
import tv.twitch.gql.type.InterruptScheduleErrorCode
import tv.twitch.gql.type.InterruptSchedulePayload
import tv.twitch.gql.type.Schedule

public object InterruptScheduleMutationSelections {
  /**
   * Both bounds are nullable ints, so a bounds error may come back with either limit missing.
   */
  private val __onInterruptScheduleBoundsError: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "minimum",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "maximum",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * For example, an error whose __typename is InterruptScheduleBoundsError yields code, minimum
   * and maximum, while an error of any other type yields only __typename and code.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "code",
      type = CompiledNotNullType(InterruptScheduleErrorCode.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "InterruptScheduleBoundsError",
      possibleTypes = listOf(
          "InterruptScheduleBoundsError"
      )
    ).selections(
      selections = __onInterruptScheduleBoundsError
    ).build()
  )

  private val __schedule: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Schedule",
      possibleTypes = listOf(
          "Schedule"
      )
    ).selections(
      selections = ScheduleFragmentSelections.__root
    ).build()
  )

  /**
   * error and schedule are both nullable, and nothing in this selection ties one to the other, so
   * a response may carry either one, both or neither.
   */
  private val __interruptSchedule: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = InterruptScheduleError.type
    ).selections(__error).build(),
    CompiledField.Builder(
      name = "schedule",
      type = Schedule.type
    ).selections(__schedule).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "interruptSchedule",
      type = InterruptSchedulePayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__interruptSchedule).build()
  )
}
