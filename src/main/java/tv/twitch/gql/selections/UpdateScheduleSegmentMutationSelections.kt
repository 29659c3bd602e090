/*
 * Describes the response shape of the updateScheduleSegment mutation. __root passes the variable
 * input and selects two nullable branches of the payload: an error with diagnostic detail and the
 * resulting schedule. Both the conflicting segment and the schedule are read through shared
 * fragment selections, so those fragments define the segment and schedule fields. Each list is
 * declared before the list that nests it, because object properties initialize in declaration
 * order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ScheduleFragmentSelections
import tv.twitch.gql.fragment.selections.ScheduleSegmentFragmentSelections
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Schedule
import tv.twitch.gql.type.ScheduleSegment
import tv.twitch.gql.type.UpdateScheduleSegmentError
import tv.twitch.gql.type.UpdateScheduleSegmentErrorCode
import tv.twitch.gql.type.UpdateScheduleSegmentPayload

public object UpdateScheduleSegmentMutationSelections {
  /**
   * __typename is requested next to the fragment so the parser can tell whether the returned
   * object is a ScheduleSegment and the fragment's fields apply; possibleTypes lists only
   * ScheduleSegment.
   */
  private val __conflictingSegment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ScheduleSegment",
      possibleTypes = listOf(
        "ScheduleSegment"
      )
    )
    .selections(ScheduleSegmentFragmentSelections.__root)
    .build()
  )

  /**
   * Only code is non-null; conflictingSegment, maximum and minimum are nullable, so a given error
   * code may arrive with any of them missing.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = UpdateScheduleSegmentErrorCode.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "conflictingSegment",
      type = ScheduleSegment.type
    )
    .selections(__conflictingSegment)
    .build(),
    CompiledField.Builder(
      name = "maximum",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "minimum",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Same pattern as __conflictingSegment: __typename gates the Schedule fragment, whose fields
   * come from ScheduleFragmentSelections.__root.
   */
  private val __schedule: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Schedule",
      possibleTypes = listOf(
        "Schedule"
      )
    )
    .selections(ScheduleFragmentSelections.__root)
    .build()
  )

  /**
   * error and schedule are both nullable and are requested together, so a response can carry
   * either one or neither.
   */
  private val __updateScheduleSegment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = UpdateScheduleSegmentError.type
    )
    .selections(__error)
    .build(),
    CompiledField.Builder(
      name = "schedule",
      type = Schedule.type
    )
    .selections(__schedule)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateScheduleSegment",
      type = UpdateScheduleSegmentPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("input")).build()
    ))
    .selections(__updateScheduleSegment)
    .build()
  )
}
