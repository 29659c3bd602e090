package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChattersQuery

/**
 * Reads and writes one broadcaster entry, which holds only the "login" field.
 */
object Broadcaster : Adapter<ChattersQuery.Broadcaster> {
  private val RESPONSE_NAMES: List<String> = listOf("login")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChattersQuery.Broadcaster {
    var login: String? = null

    while (true) {
      // selectName returns the index in RESPONSE_NAMES of the next known key, and anything else
      // ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> login = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing "login" key throws NullPointerException here, so the field is required.
    return ChattersQuery.Broadcaster(
      login = login!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChattersQuery.Broadcaster
  ) {
    writer.name("login")
    StringAdapter.toJson(writer, customScalarAdapters, value.login)
  }
}
