/*
 * Defines a GraphQL mutation that sends one SetChannelNotificationSettingInput and reads back a
 * single settingState string. When the mutation runs, Apollo calls serializeVariables to write the
 * input, sends either the document text or the fixed id, and parses the reply with adapter() into
 * Data. rootField() describes the same selection as a field tree rooted at the Mutation type. The
 * only state is the immutable input, so equal inputs give equal instances.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.SetChannelNotificationSettingsMutation_ResponseAdapter.Data as SetChannelNotificationSettingsMutationResponseAdapterData
import tv.twitch.gql.adapter.SetChannelNotificationSettingsMutation_VariablesAdapter
import tv.twitch.gql.selections.SetChannelNotificationSettingsMutationSelections
import tv.twitch.gql.type.SetChannelNotificationSettingInput

public data class SetChannelNotificationSettingsMutation(
  public val `input`: SetChannelNotificationSettingInput,
) : Mutation<SetChannelNotificationSettingsMutation.Data> {
  public override fun id(): String =
      "9bd1991aa34578b6085b09aea9759d55def5d3369b12e8de84d3ea8ba3b3181a"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "SetChannelNotificationSettingsMutation"

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates to the variables adapter, which writes the input value under the $input name
    // declared in OPERATION_DOCUMENT.
    SetChannelNotificationSettingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = SetChannelNotificationSettingsMutationResponseAdapterData.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
  ).selections(SetChannelNotificationSettingsMutationSelections.__root).build()

  public data class Data(
    public val setChannelNotificationSetting: SetChannelNotificationSetting?,
  ) : Mutation.Data

  /**
   * settingState is non-null, but the enclosing field in Data is nullable, so a missing result
   * appears as a null setChannelNotificationSetting.
   */
  public data class SetChannelNotificationSetting(
    public val settingState: String,
  )

  public companion object {
    /**
     * A getter builds the string on each read. The \$ escapes keep $input as a literal GraphQL
     * variable instead of Kotlin interpolation.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation SetChannelNotificationSettingsMutation(\$input: SetChannelNotificationSettingInput!) { setChannelNotificationSetting(input: \$input) { settingState } }"
  }
}
