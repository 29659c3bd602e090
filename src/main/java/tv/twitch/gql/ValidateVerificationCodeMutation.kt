/*
 * Describes the ValidateVerificationCode GraphQL mutation, which takes one required input object
 * and returns an error code and a request status. Apollo sends OPERATION_DOCUMENT or its id and
 * serializes input through the variables adapter. It then parses the reply into the nested Data,
 * ValidateVerificationCode, Error and Request classes.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ValidateVerificationCodeMutation_ResponseAdapter
import tv.twitch.gql.adapter.ValidateVerificationCodeMutation_VariablesAdapter
import tv.twitch.gql.selections.ValidateVerificationCodeMutationSelections
import tv.twitch.gql.type.ValidateVerificationCodeErrorCode
import tv.twitch.gql.type.ValidateVerificationCodeInput
import tv.twitch.gql.type.VerificationStatus

data class ValidateVerificationCodeMutation(val input: ValidateVerificationCodeInput) :
    Mutation<ValidateVerificationCodeMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * The operation name is ValidateVerificationCode rather than the class name, and it must match
   * the name declared in OPERATION_DOCUMENT.
   */
  public override fun name(): String = "ValidateVerificationCode"

  public override fun id(): String = "72babafce68ab9862b6e4067385397b5d70caf4c2b45566970f57e5184411649"

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(selections = ValidateVerificationCodeMutationSelections.__root)
    .build()

  public override fun adapter(): Adapter<Data> =
      ValidateVerificationCodeMutation_ResponseAdapter.Data.obj()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ValidateVerificationCodeMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public companion object {
    public val OPERATION_DOCUMENT: String
      get() = "mutation ValidateVerificationCode(${'$'}input: ValidateVerificationCodeInput!) { validateVerificationCode(input: ${'$'}input) { error { code } request { status } } }"
  }

  public data class Data(
    public val validateVerificationCode: ValidateVerificationCode?,
  ) : Mutation.Data

  /**
   * Both error and request are nullable, so a reply may carry either, both or neither, and callers
   * have to check each one.
   */
  public data class ValidateVerificationCode(
    public val error: Error?,
    public val request: Request?,
  )

  /**
   * code may itself be null even when an error object is present.
   */
  public data class Error(
    public val code: ValidateVerificationCodeErrorCode?,
  )

  /**
   * status is declared non-null, so any request present in a reply always carries a
   * VerificationStatus.
   */
  public data class Request(
    public val status: VerificationStatus,
  )
}
