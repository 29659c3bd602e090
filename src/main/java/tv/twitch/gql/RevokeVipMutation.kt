/*
 * Describes one GraphQL mutation that revokes a user's VIP status, pairing its single input with
 * the nested types the server reply is parsed into. An Apollo client calls serializeVariables to
 * write input into the request, sends document() or the fixed id(), and reads the reply through
 * adapter(), which builds Data. Equality, hashing and toString depend only on input, so two
 * instances with equal input count as the same operation.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.RevokeVipMutation_ResponseAdapter
import tv.twitch.gql.adapter.RevokeVipMutation_VariablesAdapter
import tv.twitch.gql.selections.RevokeVipMutationSelections
import tv.twitch.gql.type.RevokeVIPErrorCode
import tv.twitch.gql.type.RevokeVIPInput

/**
 * Removes a VIP status from a user.
 */
class RevokeVipMutation(
  val input: RevokeVIPInput,
) : Mutation<RevokeVipMutation.Data> {
  /**
   * revokeVIP is null when the server returns nothing for that field; otherwise error, channel and
   * revokee each match one selection in OPERATION_DOCUMENT and may each be null.
   */
  data class Data(
    val revokeVIP: RevokeVIP?,
  ) : Mutation.Data

  data class RevokeVIP(
    val error: Error?,
    val channel: Channel?,
    val revokee: Revokee?,
  )

  data class Error(
    val code: RevokeVIPErrorCode,
  )

  data class Channel(
    val login: String,
  )

  data class Revokee(
    val login: String,
  )

  override fun adapter(): Adapter<Data> = RevokeVipMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun equals(other: Any?): Boolean =
      this === other || (other is RevokeVipMutation && input == other.input)

  override fun hashCode(): Int = input.hashCode()

  override fun id(): String =
      "2a8a9d2f412470aab4c8f62c426b97faf3a53dc5c139558f7ee0ee68019d2f5f"

  override fun name(): String = "RevokeVipMutation"

  override fun rootField(): CompiledField =
      CompiledField.Builder(
          name = "data",
          type = tv.twitch.gql.type.Mutation.type
      )
      .selections(RevokeVipMutationSelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RevokeVipMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "RevokeVipMutation(input=$input)"

  companion object {
    /**
     * A getter builds the string on each access; each escaped dollar keeps the variable name
     * literal in the GraphQL text instead of triggering Kotlin string interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation RevokeVipMutation(\$input: RevokeVIPInput!) { revokeVIP(input: \$input) { error { code } channel { login } revokee { login } } }"
  }
}
