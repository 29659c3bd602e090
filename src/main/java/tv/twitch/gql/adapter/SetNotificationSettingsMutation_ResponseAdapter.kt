/*
 * Converts the JSON response of the notification settings mutation to and from
 * SetNotificationSettingsMutation models. It has the same two-level shape as the channel variant,
 * but under the field "setNotificationSetting". Data hands the nested object to
 * SetNotificationSetting through obj().nullable(). SetNotificationSetting reads and writes the one
 * string "settingState" with StringAdapter. On each level, fromJson and toJson handle only the one
 * field listed in RESPONSE_NAMES.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SetNotificationSettingsMutation

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER"
)
public object SetNotificationSettingsMutation_ResponseAdapter {
  public object Data : Adapter<SetNotificationSettingsMutation.Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SetNotificationSettingsMutation.Data {
      var _setNotificationSetting: SetNotificationSettingsMutation.SetNotificationSetting? = null
      while (true) {
        // Index 0 is "setNotificationSetting", and any other result from selectName stops reading
        // this object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _setNotificationSetting = SetNotificationSetting.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SetNotificationSettingsMutation.Data(
        setNotificationSetting = _setNotificationSetting
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetNotificationSettingsMutation.Data,
    ) {
      // The name and the value are both written even when setNotificationSetting is null, with the
      // value as a JSON null.
      writer.name("setNotificationSetting")
      SetNotificationSetting.obj().nullable().toJson(writer, customScalarAdapters, value.setNotificationSetting)
    }

    private val RESPONSE_NAMES: List<String> = listOf("setNotificationSetting")
  }

  public object SetNotificationSetting :
      Adapter<SetNotificationSettingsMutation.SetNotificationSetting> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SetNotificationSettingsMutation.SetNotificationSetting {
      var _settingState: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _settingState = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "settingState" leaves _settingState null, so the !! throws NullPointerException
      // and the response fails to parse.
      return SetNotificationSettingsMutation.SetNotificationSetting(
        settingState = _settingState!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetNotificationSettingsMutation.SetNotificationSetting,
    ) {
      writer.name("settingState")
      StringAdapter.toJson(writer, customScalarAdapters, value.settingState)
    }

    /**
     * A name's position in this list is the branch number fromJson matches, so the list and the
     * when must change together.
     */
    private val RESPONSE_NAMES: List<String> = listOf("settingState")
  }
}
