/*
 * Defines a GraphQL mutation that sends one AcknowledgeChatWarningInput and reads back only an
 * optional error code. The input is the data class's single property, so two instances with equal
 * input are equal and hash alike. serializeVariables passes this whole object to the generated
 * variables adapter to produce the variable JSON. The reply is parsed by the response adapter into
 * Data, AcknowledgeChatWarning and Error, where either of the outer two levels may be null.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.adapter.AcknowledgeChatWarningMutation_ResponseAdapter
import tv.twitch.gql.adapter.AcknowledgeChatWarningMutation_VariablesAdapter
import tv.twitch.gql.selections.AcknowledgeChatWarningMutationSelections
import tv.twitch.gql.type.AcknowledgeChatWarningErrorCode
import tv.twitch.gql.type.AcknowledgeChatWarningInput
import com.apollographql.apollo3.api.obj

data class AcknowledgeChatWarningMutation(
  val input: AcknowledgeChatWarningInput
) : Mutation<AcknowledgeChatWarningMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "AcknowledgeChatWarning"

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = AcknowledgeChatWarningMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
      .selections(AcknowledgeChatWarningMutationSelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AcknowledgeChatWarningMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val acknowledgeChatWarning: AcknowledgeChatWarning?
  ) : Mutation.Data

  /**
   * error is null when the reply has no error object; when an error object is present, its code is
   * non-null.
   */
  data class AcknowledgeChatWarning(
    val error: Error?
  )

  data class Error(
    val code: AcknowledgeChatWarningErrorCode
  )

  companion object {
    /**
     * The backslash-escaped dollar signs keep $input as literal GraphQL variable syntax instead of
     * Kotlin string interpolation.
     */
    val OPERATION_DOCUMENT: String =
        "mutation AcknowledgeChatWarning(\$input: AcknowledgeChatWarningInput!) { acknowledgeChatWarning(input: \$input) { error { code } } }"

    const val OPERATION_ID: String = "4da06616db730f57ef2d8f1a08b71597f33c09ebb64723060a7eaa555bfe4211"       
    }
}
