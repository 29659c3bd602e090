/*
 * Converts the JSON of an activity-feed user query into typed objects and back. Data holds an
 * optional user, and User combines its __typename, an optional self block and a channel-model
 * fragment read from the same JSON object. Self holds an optional follower, and Follower holds an
 * optional followedAt time. Reading descends from Data to User to Self to Follower, each adapter
 * matching its own keys and passing nested objects down. User reads its object twice, so Data must
 * wrap it in a buffered obj(true), and writing mirrors the same nesting and order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UserForActivityFeedQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Time

object UserForActivityFeedQuery_ResponseAdapter {
  object Data : Adapter<UserForActivityFeedQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserForActivityFeedQuery.Data {
      var user: UserForActivityFeedQuery.User? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered reading is needed here because User.fromJson calls rewind, which only works
          // when the whole object is held in memory.
          0 -> user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserForActivityFeedQuery.Data(
        user = user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserForActivityFeedQuery.Data,
    ) {
      writer.name("user")
      // Must use the same buffered User.obj(true) shape as fromJson, so that writing and reading
      // stay in step.
      User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object Follower : Adapter<UserForActivityFeedQuery.Follower> {
    private val RESPONSE_NAMES: List<String> = listOf("followedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserForActivityFeedQuery.Follower {
      var followedAt: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The Time scalar is decoded through whatever adapter customScalarAdapters holds for
          // that type, and the result is kept as a String; a JSON null leaves followedAt null.
          0 -> followedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return UserForActivityFeedQuery.Follower(
        followedAt = followedAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserForActivityFeedQuery.Follower,
    ) {
      writer.name("followedAt")
      // Encoding looks up the same Time adapter, so a value read above is written back in the same
      // form.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters,
          value.followedAt)
    }
  }

  object Self : Adapter<UserForActivityFeedQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("follower")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserForActivityFeedQuery.Self {
      var follower: UserForActivityFeedQuery.Follower? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Follower is read unbuffered since its adapter never rewinds.
          0 -> follower = Follower.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return UserForActivityFeedQuery.Self(
        follower = follower
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserForActivityFeedQuery.Self,
    ) {
      writer.name("follower")
      Follower.obj().nullable().toJson(writer, customScalarAdapters,
          value.follower)
    }
  }

  object User : Adapter<UserForActivityFeedQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserForActivityFeedQuery.User {
      var __typename: String? = null
      var self: UserForActivityFeedQuery.Self? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both keys are collected on this first pass, and any other key is skipped and left for
          // the fragment after the rewind below.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> self = Self.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Going back to the start of the object lets the channel-model fragment adapter parse its
      // fields from the same data that was just scanned.
      reader.rewind()
      val channelModelFragment = ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.fromJson(reader,
          customScalarAdapters)

      // A response without __typename makes the !! throw instead of returning a User, while a
      // missing self simply stays null.
      return UserForActivityFeedQuery.User(
        __typename = __typename!!,
        self = self,
        channelModelFragment = channelModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserForActivityFeedQuery.User,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters,
          value.self)

      // The fragment writes its fields straight into the current object, after __typename and
      // self, with no key of its own.
      ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.toJson(writer, customScalarAdapters,
          value.channelModelFragment)
    }
  }
}
