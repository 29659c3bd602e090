/*
 * Converts the JSON response of StorySettingsQuery to and from Kotlin objects. Data reads the
 * optional storySettings object and passes it to StorySettings, which reads the two permission
 * values through their enum type adapters. On read, keys may arrive in any order because each loop
 * dispatches on the index selectName returns. toJson writes them back in a fixed order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.StorySettingsQuery
import tv.twitch.gql.type.StoryClipPermission
import tv.twitch.gql.type.StoryMentionPermission
import tv.twitch.gql.type.adapter.StoryClipPermission_ResponseAdapter
import tv.twitch.gql.type.adapter.StoryMentionPermission_ResponseAdapter

object StorySettingsQuery_ResponseAdapter {
  
  object Data : Adapter<StorySettingsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "storySettings"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StorySettingsQuery.Data {
      var _storySettings: StorySettingsQuery.StorySettings? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or absent storySettings leaves the field null without calling
          // StorySettings.
          0 -> _storySettings = StorySettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StorySettingsQuery.Data(storySettings = _storySettings)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StorySettingsQuery.Data) {
      writer.name("storySettings")
      StorySettings.obj().nullable().toJson(writer, customScalarAdapters, value.storySettings)
    }
  }

  object StorySettings : Adapter<StorySettingsQuery.StorySettings> {
    /**
     * clipPermission is index 0 and mentionPermission is index 1, matching the when branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "clipPermission",
      "mentionPermission"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StorySettingsQuery.StorySettings {
      var _clipPermission: StoryClipPermission? = null
      var _mentionPermission: StoryMentionPermission? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum values are decoded by the type adapters for StoryClipPermission and
          // StoryMentionPermission, not by this object.
          0 -> _clipPermission = StoryClipPermission_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mentionPermission = StoryMentionPermission_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both permissions are required: if either key is missing, !! throws NullPointerException,
      // so a partly filled settings object is never returned.
      return StorySettingsQuery.StorySettings(clipPermission = _clipPermission!!, mentionPermission = _mentionPermission!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StorySettingsQuery.StorySettings) {
      writer.name("clipPermission")
      // There is no nullable() wrapper here because both fields are non-null in the model.
      StoryClipPermission_ResponseAdapter.toJson(writer, customScalarAdapters, value.clipPermission)
      writer.name("mentionPermission")
      StoryMentionPermission_ResponseAdapter.toJson(writer, customScalarAdapters, value.mentionPermission)
    }
  }
}
