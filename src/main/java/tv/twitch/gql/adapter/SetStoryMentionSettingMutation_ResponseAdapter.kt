/*
 * Converts the JSON response of the story-mention setting mutation to and from its Kotlin data
 * classes. Data reads its single field and hands the nested object to SetStoryMentionSetting,
 * which reads permission through the StoryMentionPermission adapter. Each fromJson expects the
 * reader to already be inside the object, because the obj() wrapper around the call opens and
 * closes its braces. Both fields go through nullable(), so a missing or null value becomes null
 * rather than an error.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SetStoryMentionSettingMutation
import tv.twitch.gql.type.StoryMentionPermission
import tv.twitch.gql.type.adapter.StoryMentionPermission_ResponseAdapter

object SetStoryMentionSettingMutation_ResponseAdapter {
  object Data : Adapter<SetStoryMentionSettingMutation.Data> {
    /**
     * A name's position in this list is the index selectName returns, which the when branches
     * below match on.
     */
    private val RESPONSE_NAMES: List<String> = listOf("setStoryMentionSetting")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SetStoryMentionSettingMutation.Data {
      var _setStoryMentionSetting: SetStoryMentionSettingMutation.SetStoryMentionSetting? = null
      // Reads fields until selectName returns something other than a listed index; if the key
      // never appears, the field stays null, which the nullable Data property accepts.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _setStoryMentionSetting =
              SetStoryMentionSetting.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SetStoryMentionSettingMutation.Data(
        setStoryMentionSetting = _setStoryMentionSetting
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetStoryMentionSettingMutation.Data
    ) {
      // The name is written even when the value is null, since the nullable wrapper emits a JSON
      // null for it.
      writer.name("setStoryMentionSetting")
      SetStoryMentionSetting.obj().nullable().toJson(writer,
          customScalarAdapters, value.setStoryMentionSetting)
    }
  }

  object SetStoryMentionSetting : Adapter<SetStoryMentionSettingMutation.SetStoryMentionSetting> {
    private val RESPONSE_NAMES: List<String> = listOf("permission")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SetStoryMentionSettingMutation.SetStoryMentionSetting {
      var _permission: StoryMentionPermission? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _permission =
              StoryMentionPermission_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SetStoryMentionSettingMutation.SetStoryMentionSetting(
        permission = _permission
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetStoryMentionSettingMutation.SetStoryMentionSetting
    ) {
      writer.name("permission")
      StoryMentionPermission_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.permission)
    }
  }
}
