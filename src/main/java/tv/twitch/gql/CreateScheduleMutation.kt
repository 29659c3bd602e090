/*
 * Describes the GraphQL mutation that creates a schedule, for an Apollo Kotlin client. The client
 * sends OPERATION_DOCUMENT together with the input variable written by the variables adapter, then
 * parses the reply through the response adapter into Data. The reply gives back the channel with
 * its schedule id, or an error value.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CreateScheduleMutation_ResponseAdapter
import tv.twitch.gql.adapter.CreateScheduleMutation_VariablesAdapter
import tv.twitch.gql.selections.CreateScheduleMutationSelections
import tv.twitch.gql.type.CreateScheduleError
import tv.twitch.gql.type.CreateScheduleInput

data class CreateScheduleMutation(
  val input: CreateScheduleInput,
) : Mutation<CreateScheduleMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Returns CreateSchedule rather than the class name, because it has to equal the operation name
   * declared in OPERATION_DOCUMENT.
   */
  override fun name(): String = "CreateSchedule"

  override fun id(): String = "018d9c2164016d3655e55a5bc4ece768b9790526ad8d2eb5cfbda17358b209b4"

  override fun adapter(): Adapter<Data> = CreateScheduleMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(CreateScheduleMutationSelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = CreateScheduleMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val createSchedule: CreateSchedule?,
  ) : Mutation.Data

  /**
   * error is selected in the document as a bare field with no subselection, so it is read as a
   * single value rather than an object. channel and its schedule are both nullable, so a missing
   * schedule arrives as null inside a present channel.
   */
  data class CreateSchedule(
    val channel: Channel?,
    val error: CreateScheduleError?,
  )

  data class Channel(
    val id: String,
    val schedule: Schedule?,
  )

  data class Schedule(
    val id: String,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "mutation CreateSchedule(\$input: CreateScheduleInput!) { createSchedule(input: \$input) { channel { id schedule { id } } error } }"
  }
}
