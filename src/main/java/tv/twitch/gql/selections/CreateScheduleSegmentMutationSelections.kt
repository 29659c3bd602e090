/*
 * Describes what createScheduleSegment returns when it is sent with the input variable: an
 * optional error and the updated schedule. The error carries a required code, an optional
 * conflicting segment read through the shared schedule segment fragment, and optional maximum and
 * minimum integers. The schedule is read through the shared schedule fragment. All four private
 * lists precede the payload list and the root, matching the order in which the object initializes
 * them.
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
import tv.twitch.gql.type.CreateScheduleSegmentError
import tv.twitch.gql.type.CreateScheduleSegmentErrorCode
import tv.twitch.gql.type.CreateScheduleSegmentPayload
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Schedule
import tv.twitch.gql.type.ScheduleSegment

object CreateScheduleSegmentMutationSelections {
  /**
   * __typename is selected with a fragment whose only possible type is ScheduleSegment, so the
   * segment fields apply once the returned type is checked.
   */
  private val __conflictingSegment: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
      typeCondition = "ScheduleSegment",
      possibleTypes = listOf("ScheduleSegment")
  ).selections(ScheduleSegmentFragmentSelections.__root).build())

  /**
   * maximum and minimum are nullable integers selected next to the required code, so a response
   * may carry them alongside any error code or leave them null.
   */
  private val __error: List<CompiledSelection> =
      listOf(CompiledField.Builder("code", CreateScheduleSegmentErrorCode.type.notNull()).build(),
      CompiledField.Builder("conflictingSegment", ScheduleSegment.type).selections(__conflictingSegment).build(),
      CompiledField.Builder("maximum", GraphQLInt.type).build(),
      CompiledField.Builder("minimum", GraphQLInt.type).build())

  private val __schedule: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
      typeCondition = "Schedule",
      possibleTypes = listOf("Schedule")
  ).selections(ScheduleFragmentSelections.__root).build())

  /**
   * Error and schedule are both nullable; listing error first only sets the order of the fields in
   * the request.
   */
  private val __createScheduleSegment: List<CompiledSelection> =
      listOf(CompiledField.Builder("error", CreateScheduleSegmentError.type).selections(__error).build(),
      CompiledField.Builder("schedule", Schedule.type).selections(__schedule).build())

  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      "createScheduleSegment", CreateScheduleSegmentPayload.type
  )
      .arguments(listOf(
          CompiledArgument.Builder(
          "input", CompiledVariable("input")
      ).build()
      )
      )
      .selections(__createScheduleSegment)
      .build()
  )
}
