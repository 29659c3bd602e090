/*
 * Describes a parameterless GraphQL query for the current user's login and whisper settings, in
 * the form Apollo needs to send it and read the reply. The query text, name and a fixed identifier
 * go out with the request. adapter() and rootField() let Apollo parse the JSON response into Data,
 * which nests CurrentUser and then WhisperSettings in the same way the selection set nests them.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.WhisperSettingsGetterQuery_ResponseAdapter
import tv.twitch.gql.selections.WhisperSettingsGetterQuerySelections

class WhisperSettingsGetterQuery : Query<WhisperSettingsGetterQuery.Data> {
  override fun id(): String = "2d2890e5aa928010c01b6c45c9460f2cfa5b88e8d4a2e74ea14415c667b159f2"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "WhisperSettingsGetterQuery"

  /**
   * The query declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = WhisperSettingsGetterQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(WhisperSettingsGetterQuerySelections.__root).build()

  data class Data(
    val currentUser: CurrentUser?
  ) : Query.Data

  data class CurrentUser(
    val login: String,
    val whisperSettings: WhisperSettings?
  )

  data class WhisperSettings(
    val isWhisperBanned: Boolean,
    val isBlockingWhispersFromStrangers: Boolean
  )

  /**
   * With no variables, every instance sends the same request. All instances therefore share one
   * hash code, and equals accepts any object of exactly this class.
   */
  override fun hashCode(): Int = WhisperSettingsGetterQuery::class.hashCode()

  override fun equals(other: Any?): Boolean = other?.javaClass == WhisperSettingsGetterQuery::class.java

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query WhisperSettingsGetterQuery { currentUser { login whisperSettings { isWhisperBanned isBlockingWhispersFromStrangers } } }"
  }
}
