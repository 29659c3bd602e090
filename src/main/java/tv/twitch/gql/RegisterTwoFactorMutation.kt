/*
 * Describes a GraphQL mutation that starts two-factor registration by sending a phone number and a
 * user ID to registerTwoFactor, and reads back only an optional error. Apollo writes both
 * properties as variables, sends the operation and decodes the reply through adapter() into Data,
 * RegisterTwoFactor and Error. No success payload is selected, so the returned object carries
 * nothing beyond its error field.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.RegisterTwoFactorMutation_ResponseAdapter
import tv.twitch.gql.adapter.RegisterTwoFactorMutation_VariablesAdapter
import tv.twitch.gql.selections.RegisterTwoFactorMutationSelections
import tv.twitch.gql.type.RegisterTwoFactorErrorCode

class RegisterTwoFactorMutation(
  val phoneNumber: String,
  val userId: String,
) : Mutation<RegisterTwoFactorMutation.Data> {
  /**
   * The response adapter and RegisterTwoFactorMutationSelections.__root must describe the same
   * fields as OPERATION_DOCUMENT for decoding to line up.
   */
  override fun adapter(): Adapter<Data> = RegisterTwoFactorMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is RegisterTwoFactorMutation) {
      return false
    }
    if (phoneNumber != other.phoneNumber) {
      return false
    }
    if (userId != other.userId) {
      return false
    }
    return true
  }

  /**
   * Combines phoneNumber and then userId with multiplier 31, matching the two fields that equals
   * compares. For example, hashes 5 and 7 give 5*31+7 = 162.
   */
  override fun hashCode(): Int {
    var result = phoneNumber.hashCode()
    result = 31 * result + userId.hashCode()
    return result
  }

  override fun id(): String = "bcd76ad0dd5647be00929f502691e8865acd956ac444b4655002f00942fed8da"

  override fun name(): String = "RegisterTwoFactorMutation"

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Mutation.Companion.type
    ).
      selections(RegisterTwoFactorMutationSelections.__root).
      build()

  /**
   * Writes phoneNumber and userId as the $phoneNumber and $userId variables, which the document
   * declares non-null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      RegisterTwoFactorMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun toString(): String = "RegisterTwoFactorMutation(phoneNumber=$phoneNumber, userId=$userId)"

  class Data(
    val registerTwoFactor: RegisterTwoFactor?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (registerTwoFactor != other.registerTwoFactor) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = registerTwoFactor.hashCode()

    override fun toString(): String = "Data(registerTwoFactor=$registerTwoFactor)"
  }

  /**
   * Its only field is error. When error is null, equals treats all such instances as the same
   * value, and each of them hashes to 0.
   */
  class RegisterTwoFactor(
    /**
     * The error, if one occurred.
     */
    val error: Error?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is RegisterTwoFactor) {
        return false
      }
      if (error != other.error) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = error.hashCode()

    override fun toString(): String = "RegisterTwoFactor(error=$error)"
  }

  /**
   * This Error uses RegisterTwoFactorErrorCode, a different type from the confirmation mutation's
   * error code, so the two Error classes are not interchangeable.
   */
  class Error(
    val code: RegisterTwoFactorErrorCode,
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
     * $userId is passed inline to the input field spelled userID. Each read of this getter builds
     * the string again.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation RegisterTwoFactorMutation(${'$'}phoneNumber: String!, ${'$'}userId: ID!) { registerTwoFactor(input: { phoneNumber: ${'$'}phoneNumber userID: ${'$'}userId } ) { error { code message } } }"
  }
}
