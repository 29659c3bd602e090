package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.FollowedUserAtQuery

/**
 * Reads and writes the top-level "user" field of the followed-user response. The nested chain goes
 * user, then self, then follower, then followedAt.
 */
public object FollowedUserAtQuery_ResponseAdapter_Data : Adapter<FollowedUserAtQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("user")


  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FollowedUserAtQuery.Data {
    var _user: FollowedUserAtQuery.User? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null or an absent "user" both leave _user null. Any key outside RESPONSE_NAMES
        // ends the loop.
        0 -> _user = FollowedUserAtQuery_ResponseAdapter_User.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FollowedUserAtQuery.Data(
      user = _user
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FollowedUserAtQuery.Data,
  ) {
    // The name is always written, so a null user comes out as "user": null rather than being left
    // out.
    writer.name("user")
    FollowedUserAtQuery_ResponseAdapter_User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }
}
