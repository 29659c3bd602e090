/*
 * Defines a GraphQL mutation that sends one SetGuestStarSlotSettingsInput and selects only an
 * error code from the result. When the mutation runs, the variables adapter writes the input
 * through serializeVariables, and the reply is parsed by the response adapter into Data →
 * SetGuestStarSlotSettings → Error. rootField() gives the same shape as a field tree under the
 * Mutation type. Nothing beyond the immutable input is stored.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.SetGuestStarSlotSettingsMutation_ResponseAdapter.Data as SetGuestStarSlotSettingsMutationResponseAdapterData
import tv.twitch.gql.adapter.SetGuestStarSlotSettingsMutation_VariablesAdapter
import tv.twitch.gql.selections.SetGuestStarSlotSettingsMutationSelections
import tv.twitch.gql.type.SetGuestStarSlotSettingsErrorCode
import tv.twitch.gql.type.SetGuestStarSlotSettingsInput

public data class SetGuestStarSlotSettingsMutation(
  public val `input`: SetGuestStarSlotSettingsInput,
) : Mutation<SetGuestStarSlotSettingsMutation.Data> {
  /**
   * Fixed identifier returned alongside document(). It is a constant, so it does not follow edits
   * to OPERATION_DOCUMENT by itself.
   */
  public override fun id(): String =
      "1144fe798911893de4b229a9d9e79224d54795b785019c2ba6de3910fad27a7a"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "SetGuestStarSlotSettingsMutation"

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SetGuestStarSlotSettingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so the reply is read as a JSON object.
   */
  public override fun adapter(): Adapter<Data> = SetGuestStarSlotSettingsMutationResponseAdapterData.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
  ).selections(SetGuestStarSlotSettingsMutationSelections.__root).build()

  public data class Data(
    public val setGuestStarSlotSettings: SetGuestStarSlotSettings?,
  ) : Mutation.Data

  /**
   * error is the only selected field, so a successful reply carries no other result data. Both
   * this object and error can be null, and callers must check each level.
   */
  public data class SetGuestStarSlotSettings(
    public val error: Error?,
  )

  /**
   * code is non-null here, so an Error that is present always carries an enum value.
   */
  public data class Error(
    public val code: SetGuestStarSlotSettingsErrorCode,
  )

  public companion object {
    /**
     * Nests error { code } because error is an object type in this schema. The \$ escape keeps
     * $input literal in the Kotlin string.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation SetGuestStarSlotSettingsMutation(\$input: SetGuestStarSlotSettingsInput!) { setGuestStarSlotSettings(input: \$input) { error { code } } }"
  }
}
