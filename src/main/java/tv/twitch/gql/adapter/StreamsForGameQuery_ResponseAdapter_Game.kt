package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.StreamsForGameQuery

/**
 * @see StreamsForGameQuery.Game
 */
object `StreamsForGameQuery_ResponseAdapter$Game` : Adapter<StreamsForGameQuery.Game> {
  private val RESPONSE_NAMES = listOf("streams")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamsForGameQuery.Game {
    var streams: StreamsForGameQuery.Streams? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The true flag makes _obj buffer the object, so Streams can rewind the reader and read
        // the same fields again.
        0 -> streams = Adapters._nullable(Adapters._obj(
            `StreamsForGameQuery_ResponseAdapter$Streams`, true)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A missing "streams" key leaves streams null.
    return StreamsForGameQuery.Game(
      streams = streams
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StreamsForGameQuery.Game) {
    // The key is always written, even when value.streams is null.
    writer.name("streams")
    Adapters._nullable(
      Adapters._obj(`StreamsForGameQuery_ResponseAdapter$Streams`, true)
    ).toJson(writer, customScalarAdapters, value.streams)
  }
}
