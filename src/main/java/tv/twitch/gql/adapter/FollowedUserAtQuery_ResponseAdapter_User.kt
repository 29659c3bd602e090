package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.FollowedUserAtQuery

public object FollowedUserAtQuery_ResponseAdapter_User : Adapter<FollowedUserAtQuery.User> {
  /**
   * Wraps the single nullable "self" field of the user object.
   */
  private val RESPONSE_NAMES: List<String> = listOf("self")


  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FollowedUserAtQuery.User {
    var _self: FollowedUserAtQuery.Self? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A "self" that is missing or null leaves _self null. Parsing then goes straight on to
        // build User.
        0 -> _self = FollowedUserAtQuery_ResponseAdapter_Self.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FollowedUserAtQuery.User(
      self = _self
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FollowedUserAtQuery.User,
  ) {
    // "self" is always written, even when value.self is null, so round-tripped output keeps the
    // key.
    writer.name("self")
    FollowedUserAtQuery_ResponseAdapter_Self.obj().nullable().toJson(writer,
        customScalarAdapters, value.self)
  }
}
