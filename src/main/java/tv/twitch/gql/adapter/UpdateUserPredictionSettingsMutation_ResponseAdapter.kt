/*
 * Parses and writes the response of a prediction-settings update, whose only content is an
 * optional error carrying a required code. Data holds updateUserPredictionSettings, which holds
 * error, which holds code; each fromJson loops over its object's keys, stores the one it knows and
 * builds the model after the loop breaks. A response with no error object therefore gives error =
 * null, while an error object must contain a code. Each toJson writes the same single key back at
 * each level.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateUserPredictionSettingsMutation
import tv.twitch.gql.type.UpdateUserPredictionSettingsErrorCode
import tv.twitch.gql.type.adapter.UpdateUserPredictionSettingsErrorCode_ResponseAdapter

object UpdateUserPredictionSettingsMutation_ResponseAdapter {
  object Data : Adapter<UpdateUserPredictionSettingsMutation.Data> {
    /**
     * selectName returns 0 for updateUserPredictionSettings and anything else ends the loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf("updateUserPredictionSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserPredictionSettingsMutation.Data {
      var _updateUserPredictionSettings: UpdateUserPredictionSettingsMutation.UpdateUserPredictionSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"updateUserPredictionSettings": null} nullable() returns null and Data holds
          // null; a missing key gives the same result.
          0 -> _updateUserPredictionSettings = UpdateUserPredictionSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateUserPredictionSettingsMutation.Data(
        updateUserPredictionSettings = _updateUserPredictionSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserPredictionSettingsMutation.Data) {
      writer.name("updateUserPredictionSettings")
      // The key is always written, with JSON null when the model holds no value.
      UpdateUserPredictionSettings.obj().nullable().toJson(writer, customScalarAdapters, value.updateUserPredictionSettings)
    }
  }

  object UpdateUserPredictionSettings : Adapter<UpdateUserPredictionSettingsMutation.UpdateUserPredictionSettings> {
    /**
     * error is the only known key, so the payload object carries nothing besides an optional
     * error.
     */
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserPredictionSettingsMutation.UpdateUserPredictionSettings {
      var _error: UpdateUserPredictionSettingsMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"error": null} or {} the local stays null, and UpdateUserPredictionSettings(error
          // = null) is returned.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateUserPredictionSettingsMutation.UpdateUserPredictionSettings(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserPredictionSettingsMutation.UpdateUserPredictionSettings) {
      writer.name("error")
      // error is written even when null, so the output always has the key.
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<UpdateUserPredictionSettingsMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserPredictionSettingsMutation.Error {
      // The code starts as null so that a missing key can be detected by the !! below.
      var _code: UpdateUserPredictionSettingsErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code adapter is not wrapped in nullable(), because code is required whenever an
          // error object is present.
          0 -> _code = UpdateUserPredictionSettingsErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For {"error": {}} the loop breaks without setting _code, and the !! throws
      // NullPointerException instead of returning an Error.
      return UpdateUserPredictionSettingsMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserPredictionSettingsMutation.Error) {
      writer.name("code")
      // The code is written through the same adapter that read it, so reading and writing use one
      // encoding.
      UpdateUserPredictionSettingsErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

