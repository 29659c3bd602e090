/*
 * Converts the streams-for-game query response between JSON and its Kotlin data classes, with one
 * adapter object for each nested type. Reading runs from Data to Game to Streams to
 * OnStreamConnection, and then to the shared stream connection fragment adapter. Streams and
 * OnStreamConnection each read __typename, rewind the reader and pass the same object on to the
 * next adapter. That rewind relies on Game wrapping Streams with obj(true), which buffers the
 * streams object. Writing follows the same chain, and the fragment writes its fields into the
 * object already opened for __typename.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.StreamsForGameQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamConnectionFragmentImpl_ResponseAdapter
object StreamsForGameQuery_ResponseAdapter {
/**
 * @see StreamsForGameQuery.Data
 */
object Data : Adapter<StreamsForGameQuery.Data> {
  private val RESPONSE_NAMES = listOf("game")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamsForGameQuery.Data {
    var game: StreamsForGameQuery.Game? = null
    while (true) {
      // selectName gives the position of the key in RESPONSE_NAMES, here 0 for "game"; any other
      // result ends the loop, so a response without "game" leaves game null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> game = Game.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return StreamsForGameQuery.Data(
      game = game
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamsForGameQuery.Data) {
    writer.name("game")
    // A null game is written as a JSON null, so the "game" key is present in every output.
    Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
  }
}

/**
 * @see StreamsForGameQuery.Game
 */
object Game : Adapter<StreamsForGameQuery.Game> {
  private val RESPONSE_NAMES = listOf("streams")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamsForGameQuery.Game {
    var streams: StreamsForGameQuery.Streams? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Streams.fromJson rewinds the reader, which needs the buffered object given by obj(true);
        // Data uses plain obj() for Game because Game never rewinds.
        0 -> streams = Streams.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return StreamsForGameQuery.Game(
      streams = streams
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StreamsForGameQuery.Game) {
    writer.name("streams")
    Streams.obj(true).nullable().toJson(writer, customScalarAdapters, value.streams)
  }
}

/**
 * @see StreamsForGameQuery.OnStreamConnection
 */
object OnStreamConnection :
    Adapter<StreamsForGameQuery.OnStreamConnection> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StreamsForGameQuery.OnStreamConnection {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding lets the fragment adapter read the object from its first key, including keys the
    // loop above passed over while looking for __typename.
    reader.rewind()
    val streamConnectionFragment =
        StreamConnectionFragmentImpl_ResponseAdapter.StreamConnectionFragment.fromJson(reader, customScalarAdapters)
    // __typename!! throws NullPointerException when the object had no __typename key.
    return StreamsForGameQuery.OnStreamConnection(
      __typename = __typename!!,
      streamConnectionFragment = streamConnectionFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StreamsForGameQuery.OnStreamConnection) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name() call comes first: the fragment writes its fields straight into the current object,
    // after __typename.
    StreamConnectionFragmentImpl_ResponseAdapter.StreamConnectionFragment.toJson(writer,
        customScalarAdapters, value.streamConnectionFragment)
  }
}

/**
 * @see StreamsForGameQuery.Streams
 */
object Streams : Adapter<StreamsForGameQuery.Streams> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamsForGameQuery.Streams {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    // OnStreamConnection is called without obj(), on the same buffered object, so it reads
    // __typename again and rewinds once more before the fragment; the object is scanned three
    // times in all.
    val onStreamConnection =
        OnStreamConnection.fromJson(reader, customScalarAdapters)
    return StreamsForGameQuery.Streams(
      __typename = __typename!!,
      onStreamConnection = onStreamConnection
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamsForGameQuery.Streams) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Writing mirrors reading: __typename here, then OnStreamConnection writes __typename and the
    // fragment fields into the same object.
    OnStreamConnection.toJson(writer,
        customScalarAdapters, value.onStreamConnection)
  }
}
}
