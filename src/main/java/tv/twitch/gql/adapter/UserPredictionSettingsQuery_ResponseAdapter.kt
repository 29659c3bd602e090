/*
 * Reads and writes the prediction settings query response as three nested models: Data holds an
 * optional user, User holds optional predictionsSettings, and PredictionsSettings holds the
 * required hasAcceptedTOS flag. Each fromJson matches incoming names to indexes in its
 * RESPONSE_NAMES list and stores matches in locals. It stops at the first result it does not
 * handle, so field order in the JSON does not matter. Each toJson emits every field and writes
 * explicit nulls for absent nested objects.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UserPredictionSettingsQuery

object UserPredictionSettingsQuery_ResponseAdapter {
  object Data: Adapter<UserPredictionSettingsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserPredictionSettingsQuery.Data {
      var _user: UserPredictionSettingsQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps User so that it reads a whole nested JSON object, and nullable() lets a
          // JSON null give a null user instead of an error.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserPredictionSettingsQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserPredictionSettingsQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User: Adapter<UserPredictionSettingsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("predictionsSettings")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserPredictionSettingsQuery.User {
      var _predictionsSettings: UserPredictionSettingsQuery.PredictionsSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing predictionsSettings leaves the field null, and reading of the rest
          // of the object goes on.
          0 -> _predictionsSettings = PredictionsSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserPredictionSettingsQuery.User(
        predictionsSettings = _predictionsSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserPredictionSettingsQuery.User) {
      writer.name("predictionsSettings")
      PredictionsSettings.obj().nullable().toJson(writer, customScalarAdapters, value.predictionsSettings)
    }
  }

  object PredictionsSettings: Adapter<UserPredictionSettingsQuery.PredictionsSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("hasAcceptedTOS")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserPredictionSettingsQuery.PredictionsSettings {
      // hasAcceptedTOS is required. It is read with the non-null BooleanAdapter, and the !! below
      // throws if the key was never seen, so an input like {"predictionsSettings": {}} fails to
      // parse.
      var _hasAcceptedTOS: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasAcceptedTOS = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserPredictionSettingsQuery.PredictionsSettings(
        hasAcceptedTOS = _hasAcceptedTOS!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserPredictionSettingsQuery.PredictionsSettings) {
      writer.name("hasAcceptedTOS")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAcceptedTOS)
    }
  }
}
