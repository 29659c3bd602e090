/*
 * Apollo mutation object. serializeVariables writes the typed DeleteScheduleInput as the input
 * variable, the client sends document() or id(), and adapter() parses the reply into Data.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.DeleteScheduleMutation_ResponseAdapter
import tv.twitch.gql.adapter.DeleteScheduleMutation_VariablesAdapter
import tv.twitch.gql.selections.DeleteScheduleMutationSelections
import tv.twitch.gql.type.DeleteScheduleError
import tv.twitch.gql.type.DeleteScheduleInput

/**
 * Deletes a channel's schedule. Only the error code comes back; a null error means the schedule was
 * deleted.
 */
data class DeleteScheduleMutation(
  val input: DeleteScheduleInput,
) : Mutation<DeleteScheduleMutation.Data> {
  /**
   * deleteSchedule can itself be null, and then no error code is available to inspect.
   */
  data class Data(
    val deleteSchedule: DeleteSchedule?,
  ) : Mutation.Data

  /**
   * error is a DeleteScheduleError enum value read from the reply.
   */
  data class DeleteSchedule(
    val error: DeleteScheduleError?,
  )

  companion object {
    /**
     * ${'$'} places a literal dollar sign, so $input reaches the server as a GraphQL variable.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation DeleteSchedule(${'$'}input: DeleteScheduleInput!) { deleteSchedule(input: ${'$'}input) { error } }"
  }

  /**
   * SHA-256 of OPERATION_DOCUMENT; recompute it whenever the document text changes.
   */
  override fun id(): String = "fca84f7057a9744d0b73fcd0bc94da64242990d629993f9a73d1893bd503ab09"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * DeleteSchedule, not the class name, because it must match the operation name written in the
   * document.
   */
  override fun name(): String = "DeleteSchedule"

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
      .selections(DeleteScheduleMutationSelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      DeleteScheduleMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
      DeleteScheduleMutation_ResponseAdapter.Data.obj()

}
