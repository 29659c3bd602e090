/*
 * Converts the guest-star slot-settings mutation response between JSON and
 * SetGuestStarSlotSettingsMutation. Data passes setGuestStarSlotSettings to
 * SetGuestStarSlotSettings, which passes error to Error, which reads the code through the enum
 * adapter. Both object links are nullable, so a missing or null result or error stays null. An
 * Error that is present must carry a code. toJson mirrors this and writes every key even when its
 * value is null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SetGuestStarSlotSettingsMutation
import tv.twitch.gql.type.SetGuestStarSlotSettingsErrorCode
import tv.twitch.gql.type.adapter.SetGuestStarSlotSettingsErrorCode_ResponseAdapter

object SetGuestStarSlotSettingsMutation_ResponseAdapter {
  object Data : Adapter<SetGuestStarSlotSettingsMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("setGuestStarSlotSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetGuestStarSlotSettingsMutation.Data {
      var _setGuestStarSlotSettings: SetGuestStarSlotSettingsMutation.SetGuestStarSlotSettings? = null
      // Each pass maps a key to its index in RESPONSE_NAMES, and any other result ends the loop.
      // Absent fields are left null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _setGuestStarSlotSettings = SetGuestStarSlotSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SetGuestStarSlotSettingsMutation.Data(
        setGuestStarSlotSettings = _setGuestStarSlotSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetGuestStarSlotSettingsMutation.Data) {
      writer.name("setGuestStarSlotSettings")
      SetGuestStarSlotSettings.obj().nullable().toJson(writer, customScalarAdapters, value.setGuestStarSlotSettings)
    }
  }

  object SetGuestStarSlotSettings : Adapter<SetGuestStarSlotSettingsMutation.SetGuestStarSlotSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetGuestStarSlotSettingsMutation.SetGuestStarSlotSettings {
      var _error: SetGuestStarSlotSettingsMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() passes JSON null through as null, so a result without an error has error ==
          // null.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SetGuestStarSlotSettingsMutation.SetGuestStarSlotSettings(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetGuestStarSlotSettingsMutation.SetGuestStarSlotSettings) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<SetGuestStarSlotSettingsMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetGuestStarSlotSettingsMutation.Error {
      var _code: SetGuestStarSlotSettingsErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the object fields above, the enum adapter is not wrapped in nullable().
          0 -> _code = SetGuestStarSlotSettingsErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // code!! throws NullPointerException if the error object had no "code" key, so an Error is
      // never built without a code.
      return SetGuestStarSlotSettingsMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetGuestStarSlotSettingsMutation.Error) {
      writer.name("code")
      // value.code is written without a null check because the model field is non-null.
      SetGuestStarSlotSettingsErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

