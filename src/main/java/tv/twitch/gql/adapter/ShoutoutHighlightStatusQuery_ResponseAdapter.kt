/*
 * Converts the JSON response of the shoutout highlight status query to and from a tree of Kotlin
 * data classes. Data reads the user object through User, User reads the Self block, and Self in
 * turn delegates to Follower and BanStatus. Each nested object goes through obj(), so its braces
 * are opened and closed around the inner fromJson or toJson. Fields read with !! are required, so
 * a response missing User.id, Self.canFollow or BanStatus.createdAt throws instead of building an
 * object. Both timestamps are read as strings through the adapter registered for the Time custom
 * scalar.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ShoutoutHighlightStatusQuery
import tv.twitch.gql.type.Time

object ShoutoutHighlightStatusQuery_ResponseAdapter {
  object Data : Adapter<ShoutoutHighlightStatusQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ShoutoutHighlightStatusQuery.Data {
      var _user: ShoutoutHighlightStatusQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ShoutoutHighlightStatusQuery.Data(
        user = _user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ShoutoutHighlightStatusQuery.Data
    ) {
      writer.name("user")
      User.obj().nullable().toJson(writer,
          customScalarAdapters, value.user)
    }
  }

  object User : Adapter<ShoutoutHighlightStatusQuery.User> {
    /**
     * Index 0 is id and index 1 is self, matching the when branches; reordering this list without
     * changing the branches would swap the fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ShoutoutHighlightStatusQuery.User {
      var _id: kotlin.String? = null
      var _self: ShoutoutHighlightStatusQuery.Self? = null
      // Example: for {"id":"42","self":null} the loop sets _id to "42", then sets _self to null
      // through the nullable wrapper, and ends when selectName returns a value outside 0..1.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _self = Self.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If id never appeared, _id is still null here and !! throws, so a response lacking id fails
      // the whole parse.
      return ShoutoutHighlightStatusQuery.User(
        id = _id!!,
        self = _self
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ShoutoutHighlightStatusQuery.User
    ) {
      // Every field name is written in a fixed order whatever its value; the enclosing object
      // braces come from obj() around this call.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("self")
      Self.obj().nullable().toJson(writer,
          customScalarAdapters, value.self)
    }
  }

  object Self : Adapter<ShoutoutHighlightStatusQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("follower", "canFollow", "banStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ShoutoutHighlightStatusQuery.Self {
      var _follower: ShoutoutHighlightStatusQuery.Follower? = null
      var _canFollow: Boolean? = null
      var _banStatus: ShoutoutHighlightStatusQuery.BanStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _follower = Follower.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // canFollow is read without the nullable wrapper, so only a boolean value is expected
          // here.
          1 -> _canFollow = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _banStatus = BanStatus.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // canFollow is required, while follower and banStatus stay null when their key is missing or
      // null.
      return ShoutoutHighlightStatusQuery.Self(
        follower = _follower,
        canFollow = _canFollow!!,
        banStatus = _banStatus
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ShoutoutHighlightStatusQuery.Self
    ) {
      writer.name("follower")
      Follower.obj().nullable().toJson(writer,
          customScalarAdapters, value.follower)
      writer.name("canFollow")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canFollow)
      writer.name("banStatus")
      BanStatus.obj().nullable().toJson(writer,
          customScalarAdapters, value.banStatus)
    }
  }

  object Follower : Adapter<ShoutoutHighlightStatusQuery.Follower> {
    private val RESPONSE_NAMES: List<String> = listOf("followedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ShoutoutHighlightStatusQuery.Follower {
      var _followedAt: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The Time scalar's adapter is looked up in customScalarAdapters, so the string form of
          // followedAt depends on what was registered for Time; nullable() lets a missing or null
          // timestamp through.
          0 -> _followedAt = customScalarAdapters.responseAdapterFor<kotlin.String>(Time.type).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ShoutoutHighlightStatusQuery.Follower(
        followedAt = _followedAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ShoutoutHighlightStatusQuery.Follower
    ) {
      writer.name("followedAt")
      customScalarAdapters.responseAdapterFor<kotlin.String>(Time.type).nullable().toJson(writer,
          customScalarAdapters, value.followedAt)
    }
  }

  object BanStatus : Adapter<ShoutoutHighlightStatusQuery.BanStatus> {
    private val RESPONSE_NAMES: List<String> = listOf("createdAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ShoutoutHighlightStatusQuery.BanStatus {
      var _createdAt: kotlin.String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike followedAt, createdAt uses the Time adapter without nullable(), and the !!
          // below rejects a BanStatus object that lacks it.
          0 -> _createdAt = customScalarAdapters.responseAdapterFor<kotlin.String>(Time.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ShoutoutHighlightStatusQuery.BanStatus(
        createdAt = _createdAt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ShoutoutHighlightStatusQuery.BanStatus
    ) {
      writer.name("createdAt")
      // Writes createdAt through the same registered Time adapter, so serialization mirrors
      // fromJson.
      customScalarAdapters.responseAdapterFor<kotlin.String>(Time.type).toJson(writer, customScalarAdapters,
          value.createdAt)
    }
  }
}
