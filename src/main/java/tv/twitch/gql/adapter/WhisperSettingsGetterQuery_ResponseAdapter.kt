/*
 * Converts the JSON response of WhisperSettingsGetterQuery to and from its Kotlin model, using one
 * adapter object per nesting level. Data reads the optional currentUser. CurrentUser reads login
 * and an optional whisperSettings. WhisperSettings reads two booleans. Each outer adapter hands
 * off to the inner one through obj() and nullable() wrappers. Each fromJson stores fields in local
 * nullable variables while selectName matches a name in RESPONSE_NAMES, then builds the model, so
 * field order in the JSON does not matter.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.WhisperSettingsGetterQuery
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WhisperSettingsGetterQuery_ResponseAdapter {
  object Data : Adapter<WhisperSettingsGetterQuery.Data> {
    /**
     * The position of each name in this list is the index selectName returns, so the list must
     * stay in step with the when branches in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperSettingsGetterQuery.Data {
      var _currentUser: WhisperSettingsGetterQuery.CurrentUser? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the nested JSON object around CurrentUser, and nullable() turns a JSON
          // null into a null currentUser.
          0 -> _currentUser = CurrentUser.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // If currentUser never appears, Data is still built, with currentUser left null.
      return WhisperSettingsGetterQuery.Data(
        currentUser = _currentUser
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WhisperSettingsGetterQuery.Data,
    ) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters,
          value.currentUser)
    }
  }

  object CurrentUser : Adapter<WhisperSettingsGetterQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("login", "whisperSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperSettingsGetterQuery.CurrentUser {
      var _login: String? = null
      var _whisperSettings: WhisperSettingsGetterQuery.WhisperSettings? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _whisperSettings = WhisperSettings.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // login is required: if no login field was read, _login stays null and the !! throws
      // NullPointerException, which fails the whole parse; only whisperSettings may be missing.
      return WhisperSettingsGetterQuery.CurrentUser(
        login = _login!!,
        whisperSettings = _whisperSettings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WhisperSettingsGetterQuery.CurrentUser,
    ) {
      // Names are written in the same order as RESPONSE_NAMES; the enclosing object start and end
      // come from the obj() wrapper that Data uses.
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("whisperSettings")
      WhisperSettings.obj().nullable().toJson(writer, customScalarAdapters,
          value.whisperSettings)
    }
  }

  object WhisperSettings : Adapter<WhisperSettingsGetterQuery.WhisperSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("isWhisperBanned",
        "isBlockingWhispersFromStrangers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperSettingsGetterQuery.WhisperSettings {
      var _isWhisperBanned: Boolean? = null
      var _isBlockingWhispersFromStrangers: Boolean? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isWhisperBanned = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isBlockingWhispersFromStrangers = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Both flags are required, so a response missing either one throws at the !! instead of
      // falling back to false.
      return WhisperSettingsGetterQuery.WhisperSettings(
        isWhisperBanned = _isWhisperBanned!!,
        isBlockingWhispersFromStrangers = _isBlockingWhispersFromStrangers!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WhisperSettingsGetterQuery.WhisperSettings,
    ) {
      writer.name("isWhisperBanned")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isWhisperBanned)
      writer.name("isBlockingWhispersFromStrangers")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.isBlockingWhispersFromStrangers)
    }
  }
}
