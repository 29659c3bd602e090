package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.StreamsForGameQuery
import tv.twitch.gql.fragment.`StreamConnectionFragmentImpl_ResponseAdapter$StreamConnectionFragment`

/**
 * @see StreamsForGameQuery.OnStreamConnection
 */
object `StreamsForGameQuery_ResponseAdapter$OnStreamConnection` :
    Adapter<StreamsForGameQuery.OnStreamConnection> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StreamsForGameQuery.OnStreamConnection {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding lets the fragment adapter read the same object's fields again from the start;
    // without it the fragment would see only the fields after __typename.
    reader.rewind()
    val streamConnectionFragment =
        `StreamConnectionFragmentImpl_ResponseAdapter$StreamConnectionFragment`.fromJson(reader, customScalarAdapters)
    return StreamsForGameQuery.OnStreamConnection(
      __typename = __typename!!,
      streamConnectionFragment = streamConnectionFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StreamsForGameQuery.OnStreamConnection) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its own fields into the same JSON object, straight after __typename,
    // with no nested key.
    `StreamConnectionFragmentImpl_ResponseAdapter$StreamConnectionFragment`.toJson(writer,
        customScalarAdapters, value.streamConnectionFragment)
  }
}
