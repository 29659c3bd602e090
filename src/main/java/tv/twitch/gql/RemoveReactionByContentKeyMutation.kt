/*
 * Defines the Apollo GraphQL mutation that removes a reaction identified by a content key, reading
 * back only an optional error code. The request comes from the document, id and name constants,
 * serializeVariables() hands input to the variables adapter, and adapter() parses the reply into
 * Data, RemoveReactionByContentKey and Error. Equality and hashing depend only on input.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.RemoveReactionByContentKeyMutation_ResponseAdapter
import tv.twitch.gql.adapter.RemoveReactionByContentKeyMutation_VariablesAdapter
import tv.twitch.gql.selections.RemoveReactionByContentKeyMutationSelections
import tv.twitch.gql.type.ReactionByContentKeyErrorCode
import tv.twitch.gql.type.RemoveReactionByContentKeyInput

class RemoveReactionByContentKeyMutation(
  val input: RemoveReactionByContentKeyInput
) : Mutation<RemoveReactionByContentKeyMutation.Data> {
  override fun adapter(): Adapter<Data> = RemoveReactionByContentKeyMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Equal inputs make equal mutations; the identity check short-cuts comparing an instance with
   * itself.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if(other !is RemoveReactionByContentKeyMutation) return false
    return this.input == other.input
  }

  override fun hashCode(): Int = this.input.hashCode()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * The root field is named "data" and typed as Mutation, with its selections taken from the
   * generated selection object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
  )
  .selections(RemoveReactionByContentKeyMutationSelections.__root)
  .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      RemoveReactionByContentKeyMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Data's field and the nested error are both nullable, so a reader must check each level before
   * reading a code; when an Error exists, its code is non-null.
   */
  data class Data(
    val removeReactionByContentKey: RemoveReactionByContentKey?
  ) : Mutation.Data

  data class RemoveReactionByContentKey(
    val error: Error?
  )

  data class Error(
    val code: ReactionByContentKeyErrorCode
  )

  companion object {
    const val OPERATION_ID: String = "96b1a0f58e4ee2257181373393c7f24e8819c58dbe21a32e0f930b37534e7bae"

    /**
     * The lowercase name matches the operation name written inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "removeReactionByContentKey"

    /**
     * The ${'$'} form yields a literal dollar sign for the GraphQL variable, which Kotlin would
     * otherwise treat as a template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation removeReactionByContentKey(${'$'}input: RemoveReactionByContentKeyInput!) { removeReactionByContentKey(input: ${'$'}input) { error { code } } }"
  }
}
