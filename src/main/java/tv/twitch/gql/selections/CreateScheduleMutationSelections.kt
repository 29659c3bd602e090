/*
 * Gives the fields read back from createSchedule, sent with the input variable. The payload holds
 * the channel with its id and the id of its schedule, plus an error. The id fields are non-null,
 * while channel, schedule and error are all nullable. As in the other selection objects here, each
 * child list is declared above its parent because properties initialize in order, and __root is
 * the only public entry.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.CreateScheduleError
import tv.twitch.gql.type.CreateSchedulePayload
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.Schedule

object CreateScheduleMutationSelections {
  private val __schedule: List<CompiledSelection> = listOf(
      CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  private val __channel: List<CompiledSelection> =
      listOf(CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
      CompiledField.Builder("schedule", Schedule.type).selections(__schedule).build())

  private val __createSchedule: List<CompiledSelection> =
      listOf(CompiledField.Builder("channel", Channel.type).selections(__channel).build(),
      CompiledField.Builder("error", CreateScheduleError.type).build())

  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder("createSchedule", CreateSchedulePayload.type)
      .arguments(listOf(
          CompiledArgument.Builder(
          "input", CompiledVariable("input")
      ).build()
      )
      )
      .selections(__createSchedule)
      .build()
  )
}
