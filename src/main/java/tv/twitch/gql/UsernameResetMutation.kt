/*
 * Describes a GraphQL mutation that sets a new user name using a reset token. Both values are
 * required strings that match the String! variables in the document. They are packed into one
 * inline input object, where newUserName is sent as login and resetToken as resetUsernameToken.
 * The reply carries only an optional error with a ResetUsernameErrorCode.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.UsernameResetMutation_ResponseAdapter
import tv.twitch.gql.adapter.UsernameResetMutation_VariablesAdapter
import tv.twitch.gql.selections.UsernameResetMutationSelections
import tv.twitch.gql.type.ResetUsernameErrorCode

/**
 * Resets the user name using a reset token.
 */
class UsernameResetMutation(
  /**
   * Desired user name.
   */
  val newUserName: String,
  val resetToken: String
) : Mutation<UsernameResetMutation.Data> {
  override fun id(): String = "a6af2c02fe1e0ab136dedcdc5aec39b894aff802d48a70aeeffcebe30cd758f8"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UsernameResetMutation"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UsernameResetMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UsernameResetMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  )
    .selections(UsernameResetMutationSelections.__root)
    .build()

  /**
   * resetUsername and its error are both nullable, so callers should read
   * resetUsername?.error?.code. A null error means the payload reported no error code.
   */
  data class Data(
    val resetUsername: ResetUsername?
  ) : Mutation.Data

  data class ResetUsername(
    val error: Error?
  )

  data class Error(
    val code: ResetUsernameErrorCode
  )

  companion object {
    /**
     * The input object is written inline in the document, so renaming a constructor field does not
     * change the key names login and resetUsernameToken.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation UsernameResetMutation(" +
        "${'$'}newUserName: String!" +
        ", ${'$'}resetToken: String!" +
        ") { resetUsername(input: { login: ${'$'}newUserName resetUsernameToken: ${'$'}resetToken } ) { error { code } } }"
  }
}
