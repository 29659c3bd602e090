package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.LastApprovedUnbanRequestQuery.Channel
import tv.twitch.gql.LastApprovedUnbanRequestQuery.Self

/**
 * Reads and writes the "channel" object of a LastApprovedUnbanRequestQuery response, which holds
 * only the nullable "self" field.
 */
object `LastApprovedUnbanRequestQuery_ResponseAdapter$Channel` : Adapter<Channel> {
  private val RESPONSE_NAMES: List<String> = listOf("self")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Channel {
    var _self: Self? = null
    while(true) {
      // selectName returns the index of a listed key; any other result ends the loop, so a missing
      // "self" leaves it null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _self = `LastApprovedUnbanRequestQuery_ResponseAdapter$Self`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Channel(_self)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      Channel) {
    writer.name("self")
    // Null is written as a JSON null rather than omitting the key.
    `LastApprovedUnbanRequestQuery_ResponseAdapter$Self`.obj().nullable().toJson(writer, customScalarAdapters, value.self)
  }
}
