/*
 * Sends one GraphQL mutation, setEmoteAnimationsEnabled, with a single required input object, and
 * reads back isEmoteAnimationsEnabled. The class hands Apollo the operation text, ID and name,
 * writes the input through the variables adapter, and parses the reply into Data through the
 * response adapter.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.SyncedSettingsSetEmoteAnimationsMutation_ResponseAdapter
import tv.twitch.gql.adapter.SyncedSettingsSetEmoteAnimationsMutation_VariablesAdapter
import tv.twitch.gql.selections.SyncedSettingsSetEmoteAnimationsMutationSelections
import tv.twitch.gql.type.SetEmoteAnimationsEnabledInput
import com.apollographql.apollo3.api.obj

/**
 * input is not Optional, which matches the non-null SetEmoteAnimationsEnabledInput! variable, so
 * it is always written into the variables.
 */
public data class SyncedSettingsSetEmoteAnimationsMutation(
  public val input: SetEmoteAnimationsEnabledInput
) : Mutation<SyncedSettingsSetEmoteAnimationsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SyncedSettingsSetEmoteAnimationsMutation_VariablesAdapter.toJson(writer, customScalarAdapters,
        this)
  }

  override fun adapter(): Adapter<Data> =
      SyncedSettingsSetEmoteAnimationsMutation_ResponseAdapter.Data.obj()

  /**
   * The root is typed as the schema Mutation rather than Query, so the generated selections sit
   * under the mutation root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(SyncedSettingsSetEmoteAnimationsMutationSelections.__root).build()

  /**
   * Both setEmoteAnimationsEnabled and its flag are nullable. Callers must treat either being null
   * as having no confirmed setting.
   */
  public data class Data(
    public val setEmoteAnimationsEnabled: SetEmoteAnimationsEnabled?
  ) : Mutation.Data

  public data class SetEmoteAnimationsEnabled(
    public val isEmoteAnimationsEnabled: Boolean?
  )

  public companion object {
    public const val OPERATION_ID: String =
        "73c50d41116f03e1ab38c4a64e34f9e8dc5bcbd4d380850ee655055f9646deeb"

    public val OPERATION_DOCUMENT: String
      get() = "mutation SyncedSettingsSetEmoteAnimations(\$input: SetEmoteAnimationsEnabledInput!) { setEmoteAnimationsEnabled(input: \$input) { isEmoteAnimationsEnabled } }"

    /**
     * The operation name has no Mutation suffix, unlike the class name. It matches the name
     * declared inside OPERATION_DOCUMENT.
     */
    public const val OPERATION_NAME: String = "SyncedSettingsSetEmoteAnimations"
  }
}
