package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.StreamsForGameQuery

/**
 * @see StreamsForGameQuery.Streams
 */
object `StreamsForGameQuery_ResponseAdapter$Streams` : Adapter<StreamsForGameQuery.Streams> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamsForGameQuery.Streams {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding needs the buffered reader from the _obj(..., true) call in the Game adapter; the
    // OnStreamConnection adapter then reads this same object again from its first field.
    reader.rewind()
    val onStreamConnection =
        `StreamsForGameQuery_ResponseAdapter$OnStreamConnection`.fromJson(reader, customScalarAdapters)
    return StreamsForGameQuery.Streams(
      __typename = __typename!!,
      onStreamConnection = onStreamConnection
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamsForGameQuery.Streams) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The inline fragment's fields are merged into this object rather than nested under a key of
    // their own.
    `StreamsForGameQuery_ResponseAdapter$OnStreamConnection`.toJson(writer,
        customScalarAdapters, value.onStreamConnection)
  }
}
