/*
 * Describes the GraphQL mutation named subscribeToClock, packaged for an Apollo client to execute.
 * The client writes the input through the variables adapter, identifies the operation by its hash
 * or by OPERATION_DOCUMENT, and decodes the reply through the response adapter into Data.
 * rootField ties the Mutation root type to the generated selections so the data field can be
 * parsed.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.SubscribeToClockMutation_ResponseAdapter
import tv.twitch.gql.adapter.SubscribeToClockMutation_VariablesAdapter
import tv.twitch.gql.selections.SubscribeToClockMutationSelections
import tv.twitch.gql.type.SubscribeToClockInput
import tv.twitch.gql.type.SubscribeToClockPayloadErrorEnum
import com.apollographql.apollo3.api.obj

data class SubscribeToClockMutation(
  val input: SubscribeToClockInput
) : Mutation<SubscribeToClockMutation.Data> {
  override fun id(): String = "d19c9bed7c389e0644108d4121c53517ad68cfd93e2c0d35591cd0374ed3eb7a"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The operation name is SubscribeToClock, matching the query text rather than the Kotlin class
   * name.
   */
  override fun name(): String = "SubscribeToClock"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SubscribeToClockMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = SubscribeToClockMutation_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
  )
  .selections(SubscribeToClockMutationSelections.__root)
  .build()

  data class Data(
    val subscribeToClock: SubscribeToClock?
  ) : Mutation.Data

  /**
   * The query selects only error here, so a null error is the sole success signal the reply
   * carries.
   */
  data class SubscribeToClock(
    val error: Error?
  )

  data class Error(
    val code: SubscribeToClockPayloadErrorEnum
  )

  companion object {
    val OPERATION_DOCUMENT: String =
        "mutation SubscribeToClock(\$input: SubscribeToClockInput!) { subscribeToClock(input: \$input) { error { code } } }"
  }
}
