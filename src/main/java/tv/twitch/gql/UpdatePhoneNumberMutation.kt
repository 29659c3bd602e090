/*
 * Describes the phone-number update mutation to the Apollo Kotlin runtime, which calls into it to
 * build the request and parse the reply. The instance carries the input, supplies the operation
 * text, name and id, writes the input as request variables through a generated adapter, and names
 * the adapter that reads the reply into Data. The reply nests as Data, then UpdatePhoneNumber,
 * then a nullable Error holding a code and a message.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UpdatePhoneNumberMutation_ResponseAdapter.Data as UpdatePhoneNumberMutation_ResponseAdapter_Data
import tv.twitch.gql.adapter.UpdatePhoneNumberMutation_VariablesAdapter
import tv.twitch.gql.selections.UpdatePhoneNumberMutationSelections
import tv.twitch.gql.type.UpdatePhoneNumberErrorCode
import tv.twitch.gql.type.UpdatePhoneNumberInput

data class UpdatePhoneNumberMutation(
  val updatePhoneNumberInput: UpdatePhoneNumberInput,
) : Mutation<UpdatePhoneNumberMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes the whole instance so the adapter can write updatePhoneNumberInput as the
   * $updatePhoneNumberInput variable declared in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdatePhoneNumberMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdatePhoneNumberMutation_ResponseAdapter_Data.obj()

  /**
   * The selection tree here must list the same fields as OPERATION_DOCUMENT, since the runtime
   * reads the response shape from it.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
    ).selections(UpdatePhoneNumberMutationSelections.__root)
  .build()

  data class Data(
    val updatePhoneNumber: UpdatePhoneNumber?,
  ) : Mutation.Data

  data class UpdatePhoneNumber(
    val error: Error?,
  )

  data class Error(
    val code: UpdatePhoneNumberErrorCode,
    val message: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "24c256fabe4116801cf98c5296c02472d8a41524bfdfe0f1bb2799e8b66dca2b"

    const val OPERATION_NAME: String = "UpdatePhoneNumberMutation"

    /**
     * The ${'$'} template yields a literal dollar sign, so Kotlin does not read
     * $updatePhoneNumberInput as string interpolation.
     */
    val OPERATION_DOCUMENT: String =
        "mutation UpdatePhoneNumberMutation(${'$'}updatePhoneNumberInput: UpdatePhoneNumberInput!) { updatePhoneNumber(input: ${'$'}updatePhoneNumberInput) { error { code message } } }"
  }
}
