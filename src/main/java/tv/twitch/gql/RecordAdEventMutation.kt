/*
 * Models one GraphQL mutation that records an ad event from a single RecordAdEventInput.
 * serializeVariables sends the input as the $input variable. The response is parsed into Data,
 * then RecordAdEvent, then an optional Error that holds an enum code.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.RecordAdEventMutation_ResponseAdapter
import tv.twitch.gql.adapter.RecordAdEventMutation_VariablesAdapter
import tv.twitch.gql.selections.RecordAdEventMutationSelections
import tv.twitch.gql.type.RecordAdEventErrorCode
import tv.twitch.gql.type.RecordAdEventInput

data class RecordAdEventMutation(
  val input: RecordAdEventInput,
) : Mutation<RecordAdEventMutation.Data> {
  override fun id(): String = "ebaa224b70aa7196f64a37516ff70a50e4f894896c141b348f2f9ee7cbd3a67f"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "RecordAdEvent"

  override fun adapter(): Adapter<Data> = RecordAdEventMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the input property as the single variable declared in OPERATION_DOCUMENT.
    RecordAdEventMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(RecordAdEventMutationSelections.__root).build()

  data class Data(
    val recordAdEvent: RecordAdEvent?,
  ) : Mutation.Data

  /**
   * error is null when the server returns no error object for the event.
   */
  data class RecordAdEvent(
    val error: Error?,
  )

  /**
   * code is non-null, so any returned error always carries a RecordAdEventErrorCode value.
   */
  data class Error(
    val code: RecordAdEventErrorCode,
  )

  companion object {
    /**
     * Selects only error.code, so the parsed result has no other field to read.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation RecordAdEvent(\$input: RecordAdEventInput!) { recordAdEvent(input: \$input) { error { code } } }"
  }
}
