/*
 * Converts the JSON response of the chat moderation settings update to and from typed objects,
 * using one nested adapter per level: Data reads the updateChatSettings object, UpdateChatSettings
 * reads chatSettings, and ChatSettings reads __typename before handing the same object to the chat
 * moderation settings fragment adapter. Each fromJson reads fields by name until the object has
 * none left, and each toJson writes the same keys in the same nesting, so the two directions
 * mirror each other.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateChatModerationSettingsMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatModerationSettingsFragmentImpl_ResponseAdapter
object UpdateChatModerationSettingsMutation_ResponseAdapter {

  object Data : Adapter<UpdateChatModerationSettingsMutation.Data> {

    /**
     * The position of each name in this list is the value selectName returns for it, so index 0 is
     * the only branch the loop below needs.
     */
    private val RESPONSE_NAMES = listOf("updateChatSettings")

    override fun fromJson(
      reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): UpdateChatModerationSettingsMutation.Data {
      var updateChatSettings: UpdateChatModerationSettingsMutation.UpdateChatSettings? = null

      while (true) {
        // selectName returns -1 once no listed field remains, which ends the loop; a field absent
        // from the response leaves the variable null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> updateChatSettings =
            UpdateChatModerationSettingsMutation_ResponseAdapter.UpdateChatSettings.obj().nullable()
              .fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return UpdateChatModerationSettingsMutation.Data(
        updateChatSettings = updateChatSettings
      )
    }

    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateChatModerationSettingsMutation.Data
    ) {
      // The key is written even when the value is null, because nullable() then emits a JSON null.
      writer.name("updateChatSettings")
      UpdateChatModerationSettingsMutation_ResponseAdapter.UpdateChatSettings.obj().nullable()
        .toJson(writer, customScalarAdapters, value.updateChatSettings)
    }
  }

  object UpdateChatSettings : Adapter<UpdateChatModerationSettingsMutation.UpdateChatSettings> {

    private val RESPONSE_NAMES = listOf("chatSettings")

    override fun fromJson(
      reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): UpdateChatModerationSettingsMutation.UpdateChatSettings {
      var chatSettings: UpdateChatModerationSettingsMutation.ChatSettings? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered with obj(true) because ChatSettings rewinds the reader to parse this same
          // object a second time.
          0 -> chatSettings =
            UpdateChatModerationSettingsMutation_ResponseAdapter.ChatSettings.obj(true).nullable()
              .fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return UpdateChatModerationSettingsMutation.UpdateChatSettings(
        chatSettings = chatSettings
      )
    }

    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateChatModerationSettingsMutation.UpdateChatSettings
    ) {
      writer.name("chatSettings")
      UpdateChatModerationSettingsMutation_ResponseAdapter.ChatSettings.obj(true).nullable()
        .toJson(writer, customScalarAdapters, value.chatSettings)
    }
  }

  object ChatSettings : Adapter<UpdateChatModerationSettingsMutation.ChatSettings> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
      reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): UpdateChatModerationSettingsMutation.ChatSettings {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding goes back to the start of the buffered object, so the fragment adapter can read
      // its own fields, which the loop above passed over.
      reader.rewind()
      val chatModerationSettingsFragment =
          ChatModerationSettingsFragmentImpl_ResponseAdapter.ChatModerationSettingsFragment.fromJson(reader, customScalarAdapters)

      return UpdateChatModerationSettingsMutation.ChatSettings(
        __typename = __typename!!,
        chatModerationSettingsFragment = chatModerationSettingsFragment
      )
    }

    override fun toJson(
  writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
  value: UpdateChatModerationSettingsMutation.ChatSettings) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same JSON object right after __typename, matching how
      // fromJson reads both from one object.
      ChatModerationSettingsFragmentImpl_ResponseAdapter.ChatModerationSettingsFragment.toJson(writer, customScalarAdapters,
          value.chatModerationSettingsFragment)
    }
  }
}
