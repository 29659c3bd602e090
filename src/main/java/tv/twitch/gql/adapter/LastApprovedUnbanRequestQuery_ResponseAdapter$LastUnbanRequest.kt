package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.LastApprovedUnbanRequestQuery.LastUnbanRequest
import tv.twitch.gql.type.UnbanRequestStatus
import tv.twitch.gql.type.adapter.UnbanRequestStatus_ResponseAdapter

/**
 * Parses one unban request; "id" and "status" are required while "resolverMessage" may be null.
 */
object `LastApprovedUnbanRequestQuery_ResponseAdapter$LastUnbanRequest` : Adapter<LastUnbanRequest> {
  private val RESPONSE_NAMES: List<String> = listOf("id", "status", "resolverMessage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LastUnbanRequest {
    var _id: String? = null
    var _status: UnbanRequestStatus? = null
    var _resolverMessage: String? = null
    while(true) {
      // Each index matches the position in RESPONSE_NAMES, so reordering that list without
      // updating these branches would assign values to the wrong fields.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _status = UnbanRequestStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
        2 -> _resolverMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! checks throw if "id" or "status" was absent from the object, rather than building a
    // request with missing required values.
    return LastUnbanRequest(id = _id!!, status = _status!!,
        resolverMessage = _resolverMessage)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      LastUnbanRequest) {
    // Fields are written in the same order as RESPONSE_NAMES, and resolverMessage is written even
    // when null.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("status")
    UnbanRequestStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("resolverMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.resolverMessage)
  }
}
