/*
 * Describes the GraphQL mutation that publishes a clip from one required PublishClipInput. Apollo
 * writes that input through the variables adapter and sends the operation. It then reads the reply
 * into Data, whose only payload is an optional error message.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.PublishClipMutation_ResponseAdapter
import tv.twitch.gql.adapter.PublishClipMutation_VariablesAdapter
import tv.twitch.gql.selections.PublishClipMutationSelections
import tv.twitch.gql.type.PublishClipInput

/**
 * input is non-null here, matching the non-null PublishClipInput! variable declared in the
 * document.
 */
data class PublishClipMutation(
  val input: PublishClipInput,
) : Mutation<PublishClipMutation.Data> {
  override fun id(): String = "57197c74b142c66985b2dfbceef8c578966658ad13a5240c578843dd5f88bf9a"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "PublishClipMutation"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PublishClipMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PublishClipMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(PublishClipMutationSelections.__root).build()

  /**
   * The document selects only error.message, so the reply carries no clip data, and publishClip,
   * error and message may each be null.
   */
  data class Data(
    val publishClip: PublishClip?,
  ) : Mutation.Data

  data class PublishClip(
    val error: Error?,
  )

  data class Error(
    val message: String?,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "mutation PublishClipMutation(\$input: PublishClipInput!) { publishClip(input: \$input) { error { message } } }"
  }
}
