package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UserWhisperThreadsQuery

object `UserWhisperThreadsQuery_ResponseAdapter$Data` : Adapter<UserWhisperThreadsQuery.Data> {
  private val RESPONSE_NAMES = listOf(
        "currentUser"
      )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserWhisperThreadsQuery.Data {
    var _currentUser: UserWhisperThreadsQuery.CurrentUser? = null
    // The loop ends at the first name not in RESPONSE_NAMES, and whatever was read so far is used.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null currentUser is kept as null; no field of Data is required, so an empty object
        // still builds a Data.
        0 -> _currentUser = Adapters._nullable(Adapters._obj(`UserWhisperThreadsQuery_ResponseAdapter$CurrentUser`, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserWhisperThreadsQuery.Data(
        currentUser = _currentUser
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserWhisperThreadsQuery.Data) {
    // currentUser is always written, even when null.
    writer.name("currentUser")
    Adapters._nullable(Adapters._obj(`UserWhisperThreadsQuery_ResponseAdapter$CurrentUser`, false)).toJson(writer, customScalarAdapters, value.currentUser)
  }
}
