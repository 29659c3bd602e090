package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.GuestStarSessionViewerQuery.Channel
import tv.twitch.gql.GuestStarSessionViewerQuery.Data

/**
 * Adapter for the query's root data object, holding one nullable channel.
 */
object `GuestStarSessionViewerQuery_ResponseAdapter$Data` : Adapter<Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "channel"
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var channel: Channel? = null
    while (true) {
      // Reads until selectName stops matching "channel", then builds Data.
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null or absent channel leaves channel null.
        0 -> channel = `GuestStarSessionViewerQuery_ResponseAdapter$Channel`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(
      channel = channel
    )
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) {
    writer.name("channel")
    // Writes an explicit null when value.channel is null.
    `GuestStarSessionViewerQuery_ResponseAdapter$Channel`.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
  }
}
