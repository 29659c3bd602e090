package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.ChannelBroadcastInfoQuery

/**
 * Every field here is nullable, so a missing or null key leaves the value null instead of failing.
 */
public object `ChannelBroadcastInfoQuery_ResponseAdapter$LastBroadcast` :
    Adapter<ChannelBroadcastInfoQuery.LastBroadcast> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChannelBroadcastInfoQuery.LastBroadcast {
    var id: String? = null
    var title: String? = null
    var game: ChannelBroadcastInfoQuery.Game? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) tells the object adapter the game JSON must be buffered, because the Game
        // adapter rewinds the reader to parse its fragment.
        2 -> game = `ChannelBroadcastInfoQuery_ResponseAdapter$Game`.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // No !! here: id, title and game may all be null.
    return ChannelBroadcastInfoQuery.LastBroadcast(
      id = id,
      title = title,
      game = game
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelBroadcastInfoQuery.LastBroadcast
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("game")
    // Uses the same obj(true) wrapping as reading, so written and read shapes match.
    `ChannelBroadcastInfoQuery_ResponseAdapter$Game`.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.game)
  }

  private val RESPONSE_NAMES: List<String> = listOf("id", "title", "game")
}
