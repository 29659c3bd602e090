/*
 * Converts the JSON response of the whisper-settings update mutation to and from its typed result,
 * using one nested adapter object per level. Data holds updateWhisperSettings, which holds user,
 * which holds login and whisperSettings with its two flags. Each fromJson loops over
 * reader.selectName, lets the child adapter read the matched value, and builds the result when the
 * loop ends. Each toJson writes the same keys in the same order. Nested values go through obj(),
 * which opens and closes the JSON object around the child adapter, and nullable() maps a JSON null
 * to a Kotlin null and back.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateWhisperSettingsMutation

object UpdateWhisperSettingsMutation_ResponseAdapter {
  object Data : Adapter<UpdateWhisperSettingsMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateWhisperSettingsMutation.Data {
      // Stays null if the key is missing or its value is JSON null, and both cases give a Data
      // whose field is null rather than an error.
      var updateWhisperSettings: UpdateWhisperSettingsMutation.UpdateWhisperSettings? = null
      while (true) {
        // selectName returns the index of the next key in RESPONSE_NAMES; any other result ends
        // the loop, and the object is built from whatever was read so far.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> updateWhisperSettings = UpdateWhisperSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateWhisperSettingsMutation.Data(
        updateWhisperSettings = updateWhisperSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateWhisperSettingsMutation.Data) {
      // The key is written even when the value is null, because nullable() emits a JSON null, so
      // the output always contains updateWhisperSettings.
      writer.name("updateWhisperSettings")
      UpdateWhisperSettings.obj().nullable().toJson(writer, customScalarAdapters, value.updateWhisperSettings)
    }

    /**
     * Positions must line up with the when branches in fromJson: index 0 here is the `0 ->`
     * branch, so a new field needs both an appended name and a matching branch.
     */
    private val RESPONSE_NAMES: List<String> = listOf("updateWhisperSettings")
  }

  object UpdateWhisperSettings : Adapter<UpdateWhisperSettingsMutation.UpdateWhisperSettings> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateWhisperSettingsMutation.UpdateWhisperSettings {
      var user: UpdateWhisperSettingsMutation.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateWhisperSettingsMutation.UpdateWhisperSettings(
        user = user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateWhisperSettingsMutation.UpdateWhisperSettings) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }

    private val RESPONSE_NAMES: List<String> = listOf("user")
  }

  object User : Adapter<UpdateWhisperSettingsMutation.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateWhisperSettingsMutation.User {
      var login: String? = null
      var whisperSettings: UpdateWhisperSettingsMutation.WhisperSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> login = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> whisperSettings = WhisperSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // login is required: if its key never appears, the `!!` throws NullPointerException instead
      // of building a User, while a missing whisperSettings just stays null.
      return UpdateWhisperSettingsMutation.User(
        login = login!!,
        whisperSettings = whisperSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateWhisperSettingsMutation.User) {
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("whisperSettings")
      WhisperSettings.obj().nullable().toJson(writer, customScalarAdapters, value.whisperSettings)
    }

    private val RESPONSE_NAMES: List<String> = listOf("login", "whisperSettings")
  }

  object WhisperSettings : Adapter<UpdateWhisperSettingsMutation.WhisperSettings> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateWhisperSettingsMutation.WhisperSettings {
      // Both flags are required, so a response lacking either key fails at the `!!` below; for
      // example, {"isWhisperBanned": false} alone throws.
      var isWhisperBanned: Boolean? = null
      var isBlockingWhispersFromStrangers: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isWhisperBanned = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> isBlockingWhispersFromStrangers = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateWhisperSettingsMutation.WhisperSettings(
        isWhisperBanned = isWhisperBanned!!,
        isBlockingWhispersFromStrangers = isBlockingWhispersFromStrangers!!
      )
    }

    /**
     * Writes both flags as plain booleans, in the same order as RESPONSE_NAMES, so output from
     * toJson reads back through fromJson to the same values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateWhisperSettingsMutation.WhisperSettings) {
      writer.name("isWhisperBanned")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isWhisperBanned)
      writer.name("isBlockingWhispersFromStrangers")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isBlockingWhispersFromStrangers)
    }

    private val RESPONSE_NAMES: List<String> = listOf("isWhisperBanned", "isBlockingWhispersFromStrangers")
  }
}
