/*
 * Wraps one GraphQL mutation that submits an UpdateUserPredictionSettingsInput and reads back an
 * optional error code. The Apollo runtime writes the input through serializeVariables, sends
 * either the document text or the id, then parses the reply into Data with the adapter from
 * adapter(). rootField pairs the response with the Mutation root type and the generated selection
 * set, which mirrors the fields asked for in OPERATION_DOCUMENT. Equality and hashing depend only
 * on input, so two instances with equal inputs behave as the same key.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UpdateUserPredictionSettingsMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateUserPredictionSettingsMutation_VariablesAdapter
import tv.twitch.gql.selections.UpdateUserPredictionSettingsMutationSelections
import tv.twitch.gql.type.UpdateUserPredictionSettingsErrorCode
import tv.twitch.gql.type.UpdateUserPredictionSettingsInput

class UpdateUserPredictionSettingsMutation(
    val input: UpdateUserPredictionSettingsInput
) : Mutation<UpdateUserPredictionSettingsMutation.Data> {

  /**
   * Fixed identifier that Apollo can send in place of the document text when persisted queries are
   * in use.
   */
  override fun id(): String = "a45691562fa792a2c4f7791d27e50991bb9fe43aaca7e92f2f3cc32bea62e6fd"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UpdateUserPredictionSettingsMutation"

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    UpdateUserPredictionSettingsMutation_VariablesAdapter.toJson(writer,
        customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateUserPredictionSettingsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  )
          .selections(UpdateUserPredictionSettingsMutationSelections.__root)
          .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateUserPredictionSettingsMutation) return false
    return input == other.input
  }

  override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  override fun toString(): String = "UpdateUserPredictionSettingsMutation(input=$input)"

  data class Data(
    val updateUserPredictionSettings: UpdateUserPredictionSettings?
  ) : Mutation.Data

  /**
   * error is null when the response carries no error object, and a non-null error always holds a
   * non-null code.
   */
  data class UpdateUserPredictionSettings(
    val error: Error?
  ) {
    override fun toString(): String = "UpdateUserPredictionSettings(error=$error)"
  }

  data class Error(
    val code: UpdateUserPredictionSettingsErrorCode
  ) {
    override fun toString(): String = "Error(code=$code)"
  }

  companion object {
    val OPERATION_DOCUMENT: String =
        "mutation UpdateUserPredictionSettingsMutation(\$input: UpdateUserPredictionSettingsInput!) { updateUserPredictionSettings(input: \$input) { error { code } } }"
  }
}
