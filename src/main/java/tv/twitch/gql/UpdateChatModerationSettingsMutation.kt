/*
 * Wraps one GraphQL mutation that updates chat settings from an UpdateChatSettingsInput and reads
 * back the resulting moderation settings. serializeVariables hands the whole instance to the
 * variables adapter, and adapter() parses the reply into Data, UpdateChatSettings and
 * ChatSettings. The settings fields arrive bundled in a ChatModerationSettingsFragment value
 * rather than as separate properties. Equality, hashing and toString depend only on input.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.UpdateChatModerationSettingsMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateChatModerationSettingsMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatModerationSettingsFragment
import tv.twitch.gql.selections.UpdateChatModerationSettingsMutationSelections
import tv.twitch.gql.type.UpdateChatSettingsInput

class UpdateChatModerationSettingsMutation(
  val input: UpdateChatSettingsInput
) : Mutation<UpdateChatModerationSettingsMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UpdateChatModerationSettingsMutation"

  override fun id(): String = "015fef866de164c23359b918488d7762c5f42e74ad717d2c1f402105ed7c34a8"

  override fun adapter(): Adapter<Data> =
      UpdateChatModerationSettingsMutation_ResponseAdapter.Data.obj()

  /**
   * Builds the root of the selection tree as a field named data of the Mutation type, taking its
   * children from the selections object. The shapes of the classes below must therefore agree with
   * that object and with OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
    )
    .selections(UpdateChatModerationSettingsMutationSelections.__root).build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateChatModerationSettingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateChatModerationSettingsMutation) return false

    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String =
      "UpdateChatModerationSettingsMutation(input=$input)"

  data class Data(
    val updateChatSettings: UpdateChatSettings?
  ) : Mutation.Data

  data class UpdateChatSettings(
    val chatSettings: ChatSettings?
  )

  /**
   * __typename is non-null and is requested explicitly in the document next to the fragment
   * spread, so the reply must name the concrete type. The four settings fields that the fragment
   * selects are read through chatModerationSettingsFragment.
   */
  data class ChatSettings(
    val __typename: String,
    val chatModerationSettingsFragment: ChatModerationSettingsFragment
  )

  companion object {
    /**
     * The fragment definition is appended to the same string after the operation, so the spread
     * ...ChatModerationSettingsFragment resolves within this one document. Without that definition
     * the document would reference an undefined fragment.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation UpdateChatModerationSettingsMutation(\$input: UpdateChatSettingsInput!) { updateChatSettings(input: \$input) { chatSettings { __typename ...ChatModerationSettingsFragment } } }  fragment ChatModerationSettingsFragment on ChatSettings { followersOnlyDurationMinutes isEmoteOnlyModeEnabled slowModeDurationSeconds isSubscribersOnlyModeEnabled }"
  }
}
