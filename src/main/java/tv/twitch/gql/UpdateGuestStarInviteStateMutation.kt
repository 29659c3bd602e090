/*
 * Describes a GraphQL mutation that changes the state of a guest star invite, whose reply carries
 * only an optional error code. Apollo writes the single input through serializeVariables and sends
 * the document or id. It then parses the reply with the response adapter into Data,
 * UpdateGuestStarInviteState and Error. Equality, hashing and toString depend only on input.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.UpdateGuestStarInviteStateMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateGuestStarInviteStateMutation_VariablesAdapter
import tv.twitch.gql.selections.UpdateGuestStarInviteStateMutationSelections
import tv.twitch.gql.type.UpdateGuestStarInviteStateErrorCode
import tv.twitch.gql.type.UpdateGuestStarInviteStateInput

class UpdateGuestStarInviteStateMutation(
    val input: UpdateGuestStarInviteStateInput,
) : Mutation<UpdateGuestStarInviteStateMutation.Data> {

  override fun adapter(): Adapter<Data> = UpdateGuestStarInviteStateMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Instances built from equal input compare equal, even when they are distinct objects.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is UpdateGuestStarInviteStateMutation) return false

    if (input != other.input) return false

    return true
  }

  /**
   * The hash is just the input's hash, matching equals.
   */
  override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  override fun id(): String {
    return "ffc4a7e4ff383d949ec4fee9212bf15b2bdbcf8da09eece9df2fb162c328fa55"
  }

  override fun name(): String {
    return "UpdateGuestStarInviteStateMutation"
  }

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
    ).selections(UpdateGuestStarInviteStateMutationSelections.__root).build()
  }

  /**
   * Hands this object to the generated variables adapter to write the input variable; an
   * IOException from the writer propagates to the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateGuestStarInviteStateMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "UpdateGuestStarInviteStateMutation(input=$input)"

  companion object {
    /**
     * ${"$"} inserts a literal dollar into the raw string; the only field selected from the result
     * is error.code.
     */
    val OPERATION_DOCUMENT: String
      get() = """mutation UpdateGuestStarInviteStateMutation(${"$"}input: UpdateGuestStarInviteStateInput!) { updateGuestStarInviteState(input: ${"$"}input) { error { code } } }"""
  }

  data class Data(
    val updateGuestStarInviteState: UpdateGuestStarInviteState?,
  ) : Mutation.Data

  /**
   * error is nullable while its code is not, so a present Error always carries an
   * UpdateGuestStarInviteStateErrorCode value.
   */
  data class UpdateGuestStarInviteState(
    val error: Error?,
  )

  data class Error(
    val code: UpdateGuestStarInviteStateErrorCode,
  )
}
