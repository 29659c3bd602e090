/*
 * Describes the mutation that updates a reaction by content key to the Apollo Kotlin runtime. The
 * instance holds the input, returns the operation text, name and id, and writes the input as
 * request variables through a generated adapter. The reply is parsed by a separate adapter into
 * Data, which holds an optional UpdateReactionByContentKey, which in turn holds an optional Error.
 * Unlike a message-bearing error, this Error has only a code, because the selection asks for
 * nothing else.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UpdateReactionByContentKeyMutation_ResponseAdapter.Data as UpdateReactionByContentKeyMutation_ResponseAdapter_Data
import tv.twitch.gql.adapter.UpdateReactionByContentKeyMutation_VariablesAdapter
import tv.twitch.gql.selections.UpdateReactionByContentKeyMutationSelections
import tv.twitch.gql.type.ReactionByContentKeyErrorCode
import tv.twitch.gql.type.UpdateReactionByContentKeyInput

data class UpdateReactionByContentKeyMutation(
  val input: UpdateReactionByContentKeyInput,
) : Mutation<UpdateReactionByContentKeyMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The adapter gets this instance and writes its input field as the $input variable that the
   * document declares.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateReactionByContentKeyMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateReactionByContentKeyMutation_ResponseAdapter_Data.obj()

  /**
   * Must match the selections in OPERATION_DOCUMENT, because the runtime reads the response shape
   * from this tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
    ).selections(UpdateReactionByContentKeyMutationSelections.__root)
  .build()

  data class Data(
    val updateReactionByContentKey: UpdateReactionByContentKey?,
  ) : Mutation.Data

  data class UpdateReactionByContentKey(
    val error: Error?,
  )

  /**
   * Only code is selected in the document, so adding a field here also needs a matching change to
   * the operation text and the adapters.
   */
  data class Error(
    val code: ReactionByContentKeyErrorCode,
  )

  companion object {
    const val OPERATION_ID: String =
        "b66765c5ebf61b1a577a29ef05b7d5634165748b915f89283b591a19fb19da56"

    /**
     * The lowercase value matches the operation name written inside OPERATION_DOCUMENT, not the
     * Kotlin class name.
     */
    const val OPERATION_NAME: String = "updateReactionByContentKey"

    val OPERATION_DOCUMENT: String =
        "mutation updateReactionByContentKey(${'$'}input: UpdateReactionByContentKeyInput!) { updateReactionByContentKey(input: ${'$'}input) { error { code } } }"
  }
}
