/*
 * Defines the Apollo GraphQL mutation that removes a user from a guest star slot, reading back
 * only an optional error code. The client builds the request from document(), id() and name(),
 * writes input through the variables adapter, and parses the reply through adapter() into Data,
 * RemoveUserFromGuestStarSlot and Error. Two mutations with equal input are equal and share a hash
 * code.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.RemoveUserFromGuestStarSlotMutation_ResponseAdapter
import tv.twitch.gql.adapter.RemoveUserFromGuestStarSlotMutation_VariablesAdapter
import tv.twitch.gql.selections.RemoveUserFromGuestStarSlotMutationSelections
import tv.twitch.gql.type.RemoveUserFromGuestStarSlotErrorCode
import tv.twitch.gql.type.RemoveUserFromGuestStarSlotInput

class RemoveUserFromGuestStarSlotMutation(
  val input: RemoveUserFromGuestStarSlotInput
) : Mutation<RemoveUserFromGuestStarSlotMutation.Data> {
  /**
   * The response adapter for Data is wrapped by obj() so it reads a JSON object.
   */
  override fun adapter(): Adapter<Data> = RemoveUserFromGuestStarSlotMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if(other !is RemoveUserFromGuestStarSlotMutation) return false
    return this.input == other.input
  }

  override fun hashCode(): Int = this.input.hashCode()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Each call builds a fresh CompiledField for "data" of the Mutation type using the generated
   * selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
  )
  .selections(RemoveUserFromGuestStarSlotMutationSelections.__root)
  .build()

  /**
   * Only input is written as a variable, matching the single $input declared in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      RemoveUserFromGuestStarSlotMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val removeUserFromGuestStarSlot: RemoveUserFromGuestStarSlot?
  ) : Mutation.Data

  data class RemoveUserFromGuestStarSlot(
    val error: Error?
  )

  /**
   * Error is reachable only through two nullable fields; once present, its code is a non-null
   * RemoveUserFromGuestStarSlotErrorCode.
   */
  data class Error(
    val code: RemoveUserFromGuestStarSlotErrorCode
  )

  companion object {
    const val OPERATION_ID: String = "36d05adbc994b387cb34368aafff70975e0fb68c404243cb96f329a00e6eb6e6"

    /**
     * This name is the same as the operation name inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "RemoveUserFromGuestStarSlotMutation"

    /**
     * ${'$'} puts a literal dollar sign before input, avoiding Kotlin string templating.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation RemoveUserFromGuestStarSlotMutation(${'$'}input: RemoveUserFromGuestStarSlotInput!) { removeUserFromGuestStarSlot(input: ${'$'}input) { error { code } } }"
  }
}
