package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.LastApprovedUnbanRequestQuery.LastUnbanRequest
import tv.twitch.gql.LastApprovedUnbanRequestQuery.Self

/**
 * Wraps the viewer's last unban request for the channel; the request itself may be null.
 */
object `LastApprovedUnbanRequestQuery_ResponseAdapter$Self` : Adapter<Self> {
  private val RESPONSE_NAMES: List<String> = listOf("lastUnbanRequest")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Self {
    var _lastUnbanRequest: LastUnbanRequest? = null
    while(true) {
      // Any index other than 0 ends the loop, so a missing "lastUnbanRequest" yields a Self
      // holding null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _lastUnbanRequest = `LastApprovedUnbanRequestQuery_ResponseAdapter$LastUnbanRequest`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Self(_lastUnbanRequest)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      Self) {
    writer.name("lastUnbanRequest")
    // obj().nullable() emits JSON null for a null request and otherwise delegates to the request
    // adapter.
    `LastApprovedUnbanRequestQuery_ResponseAdapter$LastUnbanRequest`.obj().nullable().toJson(writer, customScalarAdapters, value.lastUnbanRequest)
  }
}
