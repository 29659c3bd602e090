package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChattersQuery

/**
 * Root of the response. It holds a "channel" field that may be null.
 */
object Data : Adapter<ChattersQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("channel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChattersQuery.Data {
    var channel: ChattersQuery.Channel? = null

    while (true) {
      // Any index other than 0 ends the loop, which leaves the remaining input to the caller.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If "channel" is missing or JSON null, Data is built with channel set to null.
    return ChattersQuery.Data(
      channel = channel
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChattersQuery.Data
  ) {
    writer.name("channel")
    // A null channel is written as an explicit JSON null and not left out.
    Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    
  }
}
