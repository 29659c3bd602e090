/*
 * Converts the JSON response of the channel notification mutation to and from
 * SetChannelNotificationSettingsMutation models. Data.fromJson reads the optional
 * "setChannelNotificationSetting" object. SetChannelNotificationSetting.fromJson then reads its
 * single string field "settingState". toJson mirrors this, writing each level's one field by name
 * and then its value. Each fromJson loops until selectName no longer returns 0, the index of the
 * only name in its RESPONSE_NAMES.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SetChannelNotificationSettingsMutation

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER"
)
public object SetChannelNotificationSettingsMutation_ResponseAdapter {
  public object Data : Adapter<SetChannelNotificationSettingsMutation.Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SetChannelNotificationSettingsMutation.Data {
      // Left null when the field is missing or JSON null, and Data takes it as is because its
      // constructor parameter is nullable.
      var _setChannelNotificationSetting:
          SetChannelNotificationSettingsMutation.SetChannelNotificationSetting? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _setChannelNotificationSetting = SetChannelNotificationSetting.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SetChannelNotificationSettingsMutation.Data(
        setChannelNotificationSetting = _setChannelNotificationSetting
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetChannelNotificationSettingsMutation.Data,
    ) {
      writer.name("setChannelNotificationSetting")
      // Writes a JSON null when the model has no setChannelNotificationSetting, so the key stays
      // in the output.
      SetChannelNotificationSetting.obj().nullable().toJson(writer, customScalarAdapters, value.setChannelNotificationSetting)
    }

    private val RESPONSE_NAMES: List<String> = listOf("setChannelNotificationSetting")
  }

  public object SetChannelNotificationSetting :
      Adapter<SetChannelNotificationSettingsMutation.SetChannelNotificationSetting> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SetChannelNotificationSettingsMutation.SetChannelNotificationSetting {
      var _settingState: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _settingState = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // settingState is required: if the object had no "settingState", _settingState is still null
      // and the !! throws NullPointerException.
      return SetChannelNotificationSettingsMutation.SetChannelNotificationSetting(
        settingState = _settingState!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetChannelNotificationSettingsMutation.SetChannelNotificationSetting,
    ) {
      writer.name("settingState")
      // The value is written as a plain JSON string with no null wrapper, matching the non-null
      // settingState read above.
      StringAdapter.toJson(writer, customScalarAdapters, value.settingState)
    }

    private val RESPONSE_NAMES: List<String> = listOf("settingState")
  }
}
