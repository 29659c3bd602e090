package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChatIdentityQuery

/**
 * Top-level result: user, channel and channelFlair are all nullable, so a missing root field gives
 * null rather than an error.
 */
object ChatIdentityQuery_ResponseAdapter_Data: Adapter<ChatIdentityQuery.Data> {
  internal val RESPONSE_NAMES: List<String> = listOf("user", "channel", "channelFlair")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.Data {
    var user: ChatIdentityQuery.User? = null
    var channel: ChatIdentityQuery.Channel? = null
    var channelFlair: ChatIdentityQuery.ChannelFlair? = null

    // Fields not in RESPONSE_NAMES end the loop, and a key that repeats keeps the last value read.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> user = ChatIdentityQuery_ResponseAdapter_User.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> channel = ChatIdentityQuery_ResponseAdapter_Channel.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> channelFlair = ChatIdentityQuery_ResponseAdapter_ChannelFlair.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ChatIdentityQuery.Data(
      user = user,
      channel = channel,
      channelFlair = channelFlair
    )
  }

  /**
   * All three keys are always written, with JSON null standing for an absent object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.Data) {
    writer.name("user")
    ChatIdentityQuery_ResponseAdapter_User.obj().nullable().toJson(writer, customScalarAdapters, value.user)

    writer.name("channel")
    ChatIdentityQuery_ResponseAdapter_Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)

    writer.name("channelFlair")
    ChatIdentityQuery_ResponseAdapter_ChannelFlair.obj().nullable().toJson(writer, customScalarAdapters, value.channelFlair)
  }
}
