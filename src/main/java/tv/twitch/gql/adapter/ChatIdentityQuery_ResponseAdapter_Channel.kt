package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChatIdentityQuery

/**
 * A missing id or displayName fails the read with a NullPointerException, while self may be absent
 * or null.
 */
object ChatIdentityQuery_ResponseAdapter_Channel: Adapter<ChatIdentityQuery.Channel> {
  internal val RESPONSE_NAMES: List<String> = listOf("id", "displayName", "self")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.Channel {
    var id: String? = null
    var displayName: String? = null
    var self: ChatIdentityQuery.Self? = null

    // Names outside RESPONSE_NAMES end the loop, so the order of keys in the JSON does not matter.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> self = ChatIdentityQuery_ResponseAdapter_Self.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ChatIdentityQuery.Channel(
      id = id!!,
      displayName = displayName!!,
      self = self
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.Channel) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)

    writer.name("self")
    // A null self is written as JSON null, so toJson always emits all three keys.
    ChatIdentityQuery_ResponseAdapter_Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
  }
}
