/*
 * Describes a GraphQL mutation that confirms two-factor registration by sending a one-time
 * password, a user ID and an optional phone-sync flag. It reads back an optional access token and
 * an optional error. Apollo writes the three properties through the variables adapter, sends the
 * operation and decodes the reply via adapter() into Data, then RegisterTwoFactorConfirmation,
 * then Error. Every class here compares and hashes by all the fields it holds, so two instances
 * with the same values are equal.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.RegisterTwoFactorConfirmationMutation_ResponseAdapter
import tv.twitch.gql.adapter.RegisterTwoFactorConfirmationMutation_VariablesAdapter
import tv.twitch.gql.selections.RegisterTwoFactorConfirmationMutationSelections
import tv.twitch.gql.type.RegisterTwoFactorConfirmationErrorCode

class RegisterTwoFactorConfirmationMutation(
  val oneTimePassword: String,
  val userId: String,
  val shouldSyncPhoneNumber: Optional<Boolean?>,
) : Mutation<RegisterTwoFactorConfirmationMutation.Data> {
  override fun adapter(): Adapter<Data> = RegisterTwoFactorConfirmationMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is RegisterTwoFactorConfirmationMutation) {
      return false
    }
    if (oneTimePassword != other.oneTimePassword) {
      return false
    }
    if (userId != other.userId) {
      return false
    }
    if (shouldSyncPhoneNumber != other.shouldSyncPhoneNumber) {
      return false
    }
    return true
  }

  /**
   * Combines the same three fields that equals checks, using multiplier 31. For example, field
   * hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026, and larger values wrap silently on Int overflow.
   */
  override fun hashCode(): Int {
    var result = oneTimePassword.hashCode()
    result = 31 * result + userId.hashCode()
    result = 31 * result + shouldSyncPhoneNumber.hashCode()
    return result
  }

  override fun id(): String = "0b48e856a0570345715836a492a9c3885f2c7d291f16b93bb2b484bcbf2c3cce"

  override fun name(): String = "RegisterTwoFactorConfirmationMutation"

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Mutation.Companion.type
    ).
      selections(RegisterTwoFactorConfirmationMutationSelections.__root).
      build()

  /**
   * Writes the variables as $oneTimePassword, $userId and $shouldSyncPhoneNumber. The document
   * then maps $userId onto the input field spelled userID.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      RegisterTwoFactorConfirmationMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun toString(): String = "RegisterTwoFactorConfirmationMutation(oneTimePassword=$oneTimePassword, userId=$userId, shouldSyncPhoneNumber=$shouldSyncPhoneNumber)"

  class Data(
    val registerTwoFactorConfirmation: RegisterTwoFactorConfirmation?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (registerTwoFactorConfirmation != other.registerTwoFactorConfirmation) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = registerTwoFactorConfirmation.hashCode()

    override fun toString(): String = "Data(registerTwoFactorConfirmation=$registerTwoFactorConfirmation)"
  }

  /**
   * Both fields are nullable and independent in this type, so a decoded reply may carry a token,
   * an error, both or neither.
   */
  class RegisterTwoFactorConfirmation(
    /**
     * The two-factor access token, if one was granted.
     */
    val accessToken: String?,
    /**
     * The error, if one occurred.
     */
    val error: Error?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is RegisterTwoFactorConfirmation) {
        return false
      }
      if (accessToken != other.accessToken) {
        return false
      }
      if (error != other.error) {
        return false
      }
      return true
    }

    /**
     * Null fields contribute 0 through Kotlin's nullable hashCode, so a reply with neither a token
     * nor an error hashes to 0*31+0 = 0.
     */
    override fun hashCode(): Int {
      var result = accessToken.hashCode()
      result = 31 * result + error.hashCode()
      return result
    }

    override fun toString(): String = "RegisterTwoFactorConfirmation(accessToken=$accessToken, error=$error)"
  }

  /**
   * Unlike the parent's fields, code and message are non-null, so an Error always holds both a
   * code and a message.
   */
  class Error(
    val code: RegisterTwoFactorConfirmationErrorCode,
    val message: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Error) {
        return false
      }
      if (code != other.code) {
        return false
      }
      if (message != other.message) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = code.hashCode()
      result = 31 * result + message.hashCode()
      return result
    }

    override fun toString(): String = "Error(code=$code, message=$message)"
  }

  companion object {
    /**
     * The input object is written inline in the document and built from the three declared
     * variables. Only $shouldSyncPhoneNumber lacks the non-null marker.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation RegisterTwoFactorConfirmationMutation(${'$'}oneTimePassword: String!, ${'$'}userId: ID!, ${'$'}shouldSyncPhoneNumber: Boolean) { registerTwoFactorConfirmation(input: { oneTimePassword: ${'$'}oneTimePassword userID: ${'$'}userId shouldSyncPhoneNumber: ${'$'}shouldSyncPhoneNumber } ) { accessToken error { code message } } }"
  }
}
