package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UserWhisperThreadsQuery

object `UserWhisperThreadsQuery_ResponseAdapter$CurrentUser` : Adapter<UserWhisperThreadsQuery.CurrentUser> {
  private val RESPONSE_NAMES = listOf(
        "whisperThreads"
      )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserWhisperThreadsQuery.CurrentUser {
    var _whisperThreads: UserWhisperThreadsQuery.WhisperThreads? = null
    // Reads fields until selectName returns a value outside RESPONSE_NAMES; an absent key leaves
    // the field null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null here yields a null whisperThreads rather than an exception; the inner object
        // adapter runs only for a non-null value.
        0 -> _whisperThreads = Adapters._nullable(Adapters._obj(`UserWhisperThreadsQuery_ResponseAdapter$WhisperThreads`, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserWhisperThreadsQuery.CurrentUser(
        whisperThreads = _whisperThreads
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserWhisperThreadsQuery.CurrentUser) {
    // The field is always written, as JSON null when whisperThreads is null.
    writer.name("whisperThreads")
    Adapters._nullable(Adapters._obj(`UserWhisperThreadsQuery_ResponseAdapter$WhisperThreads`, false)).toJson(writer, customScalarAdapters, value.whisperThreads)
  }
}
