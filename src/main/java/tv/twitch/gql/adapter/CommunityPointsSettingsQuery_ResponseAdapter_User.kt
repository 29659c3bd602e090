package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CommunityPointsSettingsQuery.Channel
import tv.twitch.gql.CommunityPointsSettingsQuery.User

/**
 * Adapter for the User object, which has one nullable channel field.
 */
public object `CommunityPointsSettingsQuery_ResponseAdapter$User` : Adapter<User> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "channel"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
    var channel: Channel? = null

    while (true) {
      // An index of 0 means the "channel" key. Any other result, such as the end of the object,
      // leaves the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> channel =
            `CommunityPointsSettingsQuery_ResponseAdapter$Channel`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the response leaves out "channel", the result has a null channel rather than failing.
    return User(
      channel = channel
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: User,
  ) {
    writer.name("channel")
    // A null channel is still written, as "channel": null.
    `CommunityPointsSettingsQuery_ResponseAdapter$Channel`.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
  }
}
