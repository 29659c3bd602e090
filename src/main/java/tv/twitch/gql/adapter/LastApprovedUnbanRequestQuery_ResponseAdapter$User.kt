package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.LastApprovedUnbanRequestQuery.Channel
import tv.twitch.gql.LastApprovedUnbanRequestQuery.User

/**
 * Reads the user's "channel" object; a null or missing channel gives a User whose channel is null.
 */
object `LastApprovedUnbanRequestQuery_ResponseAdapter$User` : Adapter<User> {
  private val RESPONSE_NAMES: List<String> = listOf("channel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
    var _channel: Channel? = null
    while(true) {
      // Only index 0 is handled; any other result breaks out, and the channel gathered so far is
      // used.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _channel = `LastApprovedUnbanRequestQuery_ResponseAdapter$Channel`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return User(_channel)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      User) {
    writer.name("channel")
    // The "channel" key is always written, holding null when there is no channel.
    `LastApprovedUnbanRequestQuery_ResponseAdapter$Channel`.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
  }
}
