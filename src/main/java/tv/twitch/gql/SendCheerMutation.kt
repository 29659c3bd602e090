/*
 * Wraps the SendCheer GraphQL mutation for Apollo Kotlin. serializeVariables writes the
 * SendCheerInput given to the constructor as the input variable, and the document and id are sent
 * with the request. adapter() then reads the reply into Data, SendCheer and ValidationError.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.SendCheerMutation_ResponseAdapter
import tv.twitch.gql.adapter.SendCheerMutation_VariablesAdapter
import tv.twitch.gql.selections.SendCheerMutationSelections
import tv.twitch.gql.type.SendCheerInput
import tv.twitch.gql.type.SendCheerValidationErrorCode

data class SendCheerMutation(
    val input: SendCheerInput,
) : Mutation<SendCheerMutation.Data> {
  /**
   * obj() wraps the generated Data adapter so the reply's data object is parsed into Data.
   */
  override fun adapter(): Adapter<Data> = SendCheerMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "135d743332ed49806a1f5f2b389b229c3a43f7518641e3a4438afb60c818b37f"

  override fun name(): String = "SendCheerMutation"

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
      .selections(SendCheerMutationSelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates to the generated variables adapter, which writes the input property as the $input
    // variable declared in the document.
    SendCheerMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val sendCheer: SendCheer?,
  ) : Mutation.Data

  data class SendCheer(
    val validationError: ValidationError?,
  )

  /**
   * code is non-null, so any ValidationError parsed from the reply carries a code; only sendCheer
   * and validationError may be null.
   */
  data class ValidationError(
    val code: SendCheerValidationErrorCode,
  )

  companion object {
    /**
     * Selects only validationError.code, so nothing else about the cheer is read back from the
     * server.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SendCheerMutation(\$input: SendCheerInput!) { sendCheer(input: \$input) { validationError { code } } }"
  }
}
