package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChattersQuery

/**
 * Reads and writes a channel, whose "chatters" field may be JSON null.
 */
object Channel : Adapter<ChattersQuery.Channel> {
  private val RESPONSE_NAMES: List<String> = listOf("chatters")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChattersQuery.Channel {
    var chatters: ChattersQuery.Chatters? = null

    while (true) {
      // Only "chatters" is matched, and any other result from selectName stops reading.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> chatters = Chatters.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the key is absent or null, chatters stays null and no exception is thrown.
    return ChattersQuery.Channel(
      chatters = chatters
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChattersQuery.Channel
  ) {
    writer.name("chatters")
    // The nullable wrapper writes a JSON null when value.chatters is null.
    Chatters.obj().nullable().toJson(writer, customScalarAdapters, value.chatters)
    
  }
}
