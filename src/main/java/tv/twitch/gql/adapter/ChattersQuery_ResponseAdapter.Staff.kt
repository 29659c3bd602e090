package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChattersQuery

/**
 * Reads and writes one staff entry, which holds only the "login" field.
 */
object Staff : Adapter<ChattersQuery.Staff> {
  private val RESPONSE_NAMES: List<String> = listOf("login")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChattersQuery.Staff {
    var login: String? = null

    while (true) {
      // Index 0 means the "login" key. Any other result ends the object.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> login = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing "login" key makes !! throw NullPointerException here.
    return ChattersQuery.Staff(
      login = login!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChattersQuery.Staff
  ) {
    writer.name("login")
    StringAdapter.toJson(writer, customScalarAdapters, value.login)
  }
}
