/*
 * Defines a GraphQL mutation for Apollo Kotlin that grants VIP status using a single GrantVIPInput
 * variable. Before sending, Apollo calls serializeVariables to write the input as JSON and sends
 * document() or id() with it. It then parses the reply through adapter() into Data, whose GrantVIP
 * holds an optional Error, Channel and Grantee. Equality and hashing of the mutation depend only
 * on input, so two instances with equal inputs are interchangeable.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.GrantVipMutation_ResponseAdapter
import tv.twitch.gql.adapter.GrantVipMutation_VariablesAdapter
import tv.twitch.gql.selections.GrantVipMutationSelections
import tv.twitch.gql.type.GrantVIPErrorCode
import tv.twitch.gql.type.GrantVIPInput

class GrantVipMutation(
  val input: GrantVIPInput,
) : Mutation<GrantVipMutation.Data> {
  /**
   * obj() wraps the generated Data response adapter as an object adapter, which reads the nested
   * error, channel and grantee objects.
   */
  override fun adapter(): Adapter<Data> = GrantVipMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The safe cast returns false for any other type and smart-casts other so that other.input
    // compiles.
    other as? GrantVipMutation ?: return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  /**
   * This fixed string does not depend on input, so every instance returns the same id.
   */
  override fun id(): String = "23b7eded63e5e9bb871ab35880c85709412a037b17ac1d66d0b16ccd03247f09"

  override fun name(): String = "GrantVipMutation"

  /**
   * The type is fully qualified because the imported Mutation is the Apollo interface, not the
   * schema type used for the root "data" field.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
      .selections(GrantVipMutationSelections.__root)
      .build()

  /**
   * Passing this lets the variables adapter read input and write it under the operation's variable
   * name.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GrantVipMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "GrantVipMutation(input=$input)"

  class Channel(
    val login: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      other as? Channel ?: return false
      if (login != other.login) return false
      return true
    }

    override fun hashCode(): Int = login.hashCode()

    override fun toString(): String = "Channel(login=$login)"
  }

  class Data(
    val grantVIP: GrantVIP?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      other as? Data ?: return false
      if (grantVIP != other.grantVIP) return false
      return true
    }

    /**
     * grantVIP may be null, and Kotlin's nullable hashCode() then yields 0.
     */
    override fun hashCode(): Int = grantVIP.hashCode()

    override fun toString(): String = "Data(grantVIP=$grantVIP)"
  }

  class Error(
    val code: GrantVIPErrorCode,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      other as? Error ?: return false
      if (code != other.code) return false
      return true
    }

    override fun hashCode(): Int = code.hashCode()

    override fun toString(): String = "Error(code=$code)"
  }

  /**
   * All three parts are nullable and can be absent independently of one another.
   */
  class GrantVIP(
    val error: Error?,
    val channel: Channel?,
    val grantee: Grantee?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      other as? GrantVIP ?: return false
      if (error != other.error) return false
      if (channel != other.channel) return false
      if (grantee != other.grantee) return false
      return true
    }

    /**
     * If all three parts are null the result is 0; if only grantee is set, 31*0+0 gives 0, then
     * 31*0+g gives grantee's own hash g.
     */
    override fun hashCode(): Int {
      var result = error?.hashCode() ?: 0
      result = 31 * result + (channel?.hashCode() ?: 0)
      result = 31 * result + (grantee?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "GrantVIP(error=$error, channel=$channel, grantee=$grantee)"
  }

  class Grantee(
    val login: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      other as? Grantee ?: return false
      if (login != other.login) return false
      return true
    }

    override fun hashCode(): Int = login.hashCode()

    override fun toString(): String = "Grantee(login=$login)"
  }

  companion object {
    /**
     * The getter rebuilds the string on each access, and ${'$'} emits a literal dollar sign so
     * that $input stays a GraphQL variable instead of a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation GrantVipMutation(${'$'}input: GrantVIPInput!) { grantVIP(input: ${'$'}input) { error { code } channel { login } grantee { login } } }"
  }
}
