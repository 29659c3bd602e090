/*
 * Converts the JSON response of the clip sharing mutation to and from
 * SetBriefClipSharingSettingMutation models. Data.fromJson reads the "setStoryClipSetting" object
 * through SetStoryClipSetting. That adapter's fromJson reads the optional enum "permission" with
 * StoryClipPermission_ResponseAdapter. toJson writes the same two levels back, one field each,
 * using the same names as RESPONSE_NAMES.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SetBriefClipSharingSettingMutation
import tv.twitch.gql.type.StoryClipPermission
import tv.twitch.gql.type.adapter.StoryClipPermission_ResponseAdapter

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER"
)
public object SetBriefClipSharingSettingMutation_ResponseAdapter {
  public object Data : Adapter<SetBriefClipSharingSettingMutation.Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SetBriefClipSharingSettingMutation.Data {
      var _setStoryClipSetting: SetBriefClipSharingSettingMutation.SetStoryClipSetting? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the nested JSON object, and nullable() turns a JSON null into a Kotlin
          // null instead of passing it to the object adapter.
          0 -> _setStoryClipSetting = SetStoryClipSetting.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SetBriefClipSharingSettingMutation.Data(
        setStoryClipSetting = _setStoryClipSetting
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetBriefClipSharingSettingMutation.Data,
    ) {
      writer.name("setStoryClipSetting")
      SetStoryClipSetting.obj().nullable().toJson(writer, customScalarAdapters, value.setStoryClipSetting)
    }

    private val RESPONSE_NAMES: List<String> = listOf("setStoryClipSetting")
  }

  public object SetStoryClipSetting :
      Adapter<SetBriefClipSharingSettingMutation.SetStoryClipSetting> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SetBriefClipSharingSettingMutation.SetStoryClipSetting {
      // permission is nullable end to end: a missing or null "permission" yields a
      // SetStoryClipSetting with permission = null rather than an exception.
      var _permission: StoryClipPermission? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _permission = StoryClipPermission_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SetBriefClipSharingSettingMutation.SetStoryClipSetting(
        permission = _permission
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetBriefClipSharingSettingMutation.SetStoryClipSetting,
    ) {
      writer.name("permission")
      // nullable() writes a JSON null when value.permission is null, so the "permission" key
      // always appears in the output.
      StoryClipPermission_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.permission)
    }

    private val RESPONSE_NAMES: List<String> = listOf("permission")
  }
}
