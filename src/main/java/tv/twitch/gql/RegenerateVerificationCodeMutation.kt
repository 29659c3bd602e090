/*
 * Describes a GraphQL mutation that asks the server to regenerate a verification code. The
 * constructor's input is serialized as the required $input variable. The reply is parsed by the
 * generated response adapter into Data, then RegenerateVerificationCode, then Request. Only the
 * request's status is selected, so the new code itself never reaches the client through this
 * operation.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.RegenerateVerificationCodeMutation_ResponseAdapter
import tv.twitch.gql.adapter.RegenerateVerificationCodeMutation_VariablesAdapter
import tv.twitch.gql.selections.RegenerateVerificationCodeMutationSelections
import tv.twitch.gql.type.RegenerateVerificationCodeInput
import tv.twitch.gql.type.VerificationStatus

data class RegenerateVerificationCodeMutation(
  val input: RegenerateVerificationCodeInput,
) : Mutation<RegenerateVerificationCodeMutation.Data> {
  /**
   * Apollo can send this fixed identifier instead of the full document text, so it has to keep
   * referring to the same text as OPERATION_DOCUMENT.
   */
  override fun id(): String = "d6ca6e76cbf1c2208f1693356b4a6f356f426577a1636524cc0bac65bb26f2b7"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "RegenerateVerificationCode"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RegenerateVerificationCodeMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = RegenerateVerificationCodeMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema's Mutation, with the generated selections
   * giving the response shape.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Mutation.type
      )
      .selections(RegenerateVerificationCodeMutationSelections.__root)
      .build()

  data class Data(
    val regenerateVerificationCode: RegenerateVerificationCode?,
  ) : Mutation.Data

  /**
   * request is nullable, so a successful reply can still carry no request status.
   */
  data class RegenerateVerificationCode(
    val request: Request?,
  )

  /**
   * status is required once request is present, and a reply without it fails parsing.
   */
  data class Request(
    val status: VerificationStatus,
  )

  companion object {
    /**
     * \$ escapes the dollar sign so $input reaches the server literally rather than being
     * interpolated.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation RegenerateVerificationCode(\$input: RegenerateVerificationCodeInput!) { regenerateVerificationCode(input: \$input) { request { status } } }"
  }
}
