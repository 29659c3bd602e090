/*
 * Maps the followedAt query response, nested as user, then self, then follower, then followedAt,
 * between JSON and model objects. Each level has its own adapter, which matches one field name and
 * passes the nested object to the next adapter down through obj().nullable(). Reading therefore
 * descends from Data to User to Self to Follower and stops at the first level that is null. Only
 * the deepest field is a custom scalar: Follower asks the CustomScalarAdapters passed into every
 * call for the adapter registered for Time and keeps the value as a String. Writing walks the same
 * chain, emitting each field name before its value.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.FollowedUserAtQuery
import tv.twitch.gql.type.Time

object FollowedUserAtQuery_ResponseAdapter {
public object Data : Adapter<FollowedUserAtQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("user")


  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FollowedUserAtQuery.Data {
    // Stays null when the response has no user field or when user is JSON null.
    var _user: FollowedUserAtQuery.User? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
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
    writer.name("user")
    User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }
}

public object Follower : Adapter<FollowedUserAtQuery.Follower>
    {
  private val RESPONSE_NAMES: List<String> = listOf("followedAt")


  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FollowedUserAtQuery.Follower {
    var _followedAt: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The Time adapter is taken from the customScalarAdapters argument at read time, so what
        // followedAt holds depends on what the caller registered for Time.
        0 -> _followedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FollowedUserAtQuery.Follower(
      followedAt = _followedAt
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FollowedUserAtQuery.Follower,
  ) {
    writer.name("followedAt")
    // Looks up the Time adapter the same way as fromJson; a null followedAt is written as JSON
    // null.
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters,
        value.followedAt)
  }
}

public object Self : Adapter<FollowedUserAtQuery.Self> {
  private val RESPONSE_NAMES: List<String> = listOf("follower")


  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FollowedUserAtQuery.Self {
    var _follower: FollowedUserAtQuery.Follower? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Not buffered: none of these adapters calls rewind, so the default streaming obj() is
        // enough.
        0 -> _follower =
            Follower.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FollowedUserAtQuery.Self(
      follower = _follower
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FollowedUserAtQuery.Self,
  ) {
    writer.name("follower")
    Follower.obj().nullable().toJson(writer,
        customScalarAdapters, value.follower)
  }
}

public object User : Adapter<FollowedUserAtQuery.User> {
  private val RESPONSE_NAMES: List<String> = listOf("self")


  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FollowedUserAtQuery.User {
    var _self: FollowedUserAtQuery.Self? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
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
    writer.name("self")
    Self.obj().nullable().toJson(writer,
        customScalarAdapters, value.self)
  }
}
}
