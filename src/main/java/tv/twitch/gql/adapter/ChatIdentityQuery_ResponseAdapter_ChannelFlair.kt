package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChatIdentityQuery

/**
 * creatorBadgeFlair is optional, so an empty object reads as a ChannelFlair with a null
 * creatorBadgeFlair.
 */
object ChatIdentityQuery_ResponseAdapter_ChannelFlair: Adapter<ChatIdentityQuery.ChannelFlair> {
  internal val RESPONSE_NAMES: List<String> = listOf("creatorBadgeFlair")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.ChannelFlair {
    var creatorBadgeFlair: ChatIdentityQuery.CreatorBadgeFlair? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> creatorBadgeFlair = ChatIdentityQuery_ResponseAdapter_CreatorBadgeFlair.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ChatIdentityQuery.ChannelFlair(
      creatorBadgeFlair = creatorBadgeFlair
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.ChannelFlair) {
    writer.name("creatorBadgeFlair")
    // Null is written as JSON null, so the key is always present.
    ChatIdentityQuery_ResponseAdapter_CreatorBadgeFlair.obj().nullable().toJson(writer, customScalarAdapters, value.creatorBadgeFlair)
  }
}
