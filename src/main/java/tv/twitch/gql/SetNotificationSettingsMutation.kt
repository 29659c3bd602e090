/*
 * Defines a GraphQL mutation that sends one SetNotificationSettingInput and reads back the
 * resulting settingState string. When the mutation runs, serializeVariables writes the input
 * through the generated variables adapter. adapter() parses the JSON reply into Data, and
 * rootField() describes the same selection as a field tree under the Mutation type. Apart from the
 * immutable input, no state is held.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.SetNotificationSettingsMutation_ResponseAdapter.Data as SetNotificationSettingsMutationResponseAdapterData
import tv.twitch.gql.adapter.SetNotificationSettingsMutation_VariablesAdapter
import tv.twitch.gql.selections.SetNotificationSettingsMutationSelections
import tv.twitch.gql.type.SetNotificationSettingInput

public data class SetNotificationSettingsMutation(
  public val `input`: SetNotificationSettingInput,
) : Mutation<SetNotificationSettingsMutation.Data> {
  /**
   * Constant identifier paired with OPERATION_DOCUMENT. It is not derived from the document at
   * runtime.
   */
  public override fun id(): String =
      "7cd58ba73979cb8b14e14efe47bef3e2ba7635e161879d5e90e751bce22344ba"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "SetNotificationSettingsMutation"

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SetNotificationSettingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The returned adapter reads the reply as a JSON object into Data.
   */
  public override fun adapter(): Adapter<Data> = SetNotificationSettingsMutationResponseAdapterData.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
  ).selections(SetNotificationSettingsMutationSelections.__root).build()

  /**
   * setNotificationSetting is nullable, so a reply with a null field for this mutation still
   * parses into Data.
   */
  public data class Data(
    public val setNotificationSetting: SetNotificationSetting?,
  ) : Mutation.Data

  public data class SetNotificationSetting(
    public val settingState: String,
  )

  public companion object {
    /**
     * Built by a getter on every access. The selection matches the two data classes above field
     * for field.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation SetNotificationSettingsMutation(\$input: SetNotificationSettingInput!) { setNotificationSetting(input: \$input) { settingState } }"
  }
}
