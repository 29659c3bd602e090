/*
 * Describes one GraphQL mutation that updates autohost settings from a single input object and
 * reads the updated settings back. When the operation runs, serializeVariables writes the input as
 * JSON, the document or its id is sent, and the adapter from adapter() parses the reply into the
 * nested Data classes. Each level of that reply is nullable and mirrors the selection in
 * OPERATION_DOCUMENT. rootField exposes the same selection tree under the Mutation type.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.AutohostSettingsMutation_ResponseAdapter
import tv.twitch.gql.adapter.AutohostSettingsMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostSettingsFragment
import tv.twitch.gql.selections.AutohostSettingsMutationSelections
import tv.twitch.gql.type.UpdateAutohostSettingsInput

data class AutohostSettingsMutation(
  val input: UpdateAutohostSettingsInput
) : Mutation<AutohostSettingsMutation.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter receives the whole mutation instance and reads input from it, so the
    // variables JSON is built from input.
    AutohostSettingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data field adapter so that it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = AutohostSettingsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(AutohostSettingsMutationSelections.__root)
    .build()

  data class Data(
    val updateAutohostSettings: UpdateAutohostSettings?
  ) : Mutation.Data

  data class UpdateAutohostSettings(
    val user: User?
  )

  data class User(
    val autohostSettings: AutohostSettings?
  )

  /**
   * __typename is read next to the fragment data because the document selects __typename before
   * spreading AutohostSettingsFragment on the same object.
   */
  data class AutohostSettings(
    val __typename: String,
    val autohostSettingsFragment: AutohostSettingsFragment
  )

  companion object {
    /**
     * This id stands for the exact text of OPERATION_DOCUMENT, so it must change whenever that
     * text changes.
     */
    const val OPERATION_ID: String = "9ee41c523f6fee0262092abba63a0198a21d2cc288c57a99e995d13ada8ee880"

    /**
     * \$ stops Kotlin string templating so that $input reaches the server as written, and the
     * fragment is defined inside the same string so the document is self-contained.
     */
    val OPERATION_DOCUMENT: String = "mutation AutohostSettingsMutation(\$input: UpdateAutohostSettingsInput!) { updateAutohostSettings(input: \$input) { user { autohostSettings { __typename ...AutohostSettingsFragment } } } }  fragment AutohostSettingsFragment on AutohostSettings { enabled teamHost deprioritizeVodcast strategy }"

    const val OPERATION_NAME: String = "AutohostSettingsMutation"
  }
}
