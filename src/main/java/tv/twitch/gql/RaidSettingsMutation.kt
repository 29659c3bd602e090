/*
 * Defines a GraphQL mutation that sends one UpdateRaidSettingsInput and reads back the resulting
 * incoming raids policy. The same Apollo contract applies: id, document and name identify it,
 * serializeVariables writes input, adapter parses the reply into the nested Data classes, and
 * rootField roots the selections at the Mutation type.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.RaidSettingsMutation_ResponseAdapter
import tv.twitch.gql.adapter.RaidSettingsMutation_VariablesAdapter
import tv.twitch.gql.selections.RaidSettingsMutationSelections
import tv.twitch.gql.type.IncomingRaidsPolicy
import tv.twitch.gql.type.UpdateRaidSettingsInput

data class RaidSettingsMutation(
  val input: UpdateRaidSettingsInput,
) : Mutation<RaidSettingsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter, which writes input as the single $input variable.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RaidSettingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = RaidSettingsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
    ).selections(RaidSettingsMutationSelections.__root).build()

  /**
   * The reply nests three nullable levels, updateRaidSettings, user and raidSettings, and only the
   * innermost incomingRaidsPolicy is non-null.
   */
  data class Data(
    val updateRaidSettings: UpdateRaidSettings?,
  ) : Mutation.Data

  data class UpdateRaidSettings(
    val user: User?,
  )

  data class User(
    val raidSettings: RaidSettings?,
  )

  data class RaidSettings(
    val incomingRaidsPolicy: IncomingRaidsPolicy,
  )

  companion object {
    const val OPERATION_ID: String =
        "c7164fbd77222e8e36049f3fef9ba155248ad8ce378eac6c7cccad24a150473d"

    /**
     * Selects only incomingRaidsPolicy, so any other raid setting in the input is not echoed back
     * in Data.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation RaidSettingsMutation(${'$'}input: UpdateRaidSettingsInput!) { updateRaidSettings(input: ${'$'}input) { user { raidSettings { incomingRaidsPolicy } } } }"

    const val OPERATION_NAME: String = "RaidSettingsMutation"
  }
}
