/*
 * Reads and writes ChatIdentityPreviewQuery response JSON as a tree of models: Data holds a
 * nullable user and channel, Channel holds a nullable self, and Self holds a list of DisplayBadge
 * entries. Each fromJson keeps one local per field, fills it while selectName matches a name in
 * RESPONSE_NAMES, then builds the model, using !! on required fields. Each toJson writes every key
 * in RESPONSE_NAMES order. DisplayBadge reads the same JSON object twice, first for __typename and
 * then, after rewind, through UserBadgeFragment.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChatIdentityPreviewQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragmentImpl_ResponseAdapter
object ChatIdentityPreviewQuery_ResponseAdapter {
  object Data : Adapter<ChatIdentityPreviewQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user", "channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityPreviewQuery.Data {
      var _user: ChatIdentityPreviewQuery.User? = null
      var _channel: ChatIdentityPreviewQuery.Channel? = null
      // Any selectName result other than 0 or 1 ends the loop, and a key seen twice keeps the
      // value read last.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads a nested object with the User adapter, and nullable() turns JSON null into
          // a null user instead of a failure.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields may stay null, so an empty object {} yields Data(user = null, channel = null).
      return ChatIdentityPreviewQuery.Data(
        user = _user,
        channel = _channel
      )
    }

    /**
     * Both keys are always written, and a null user or channel goes out as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityPreviewQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object User : Adapter<ChatIdentityPreviewQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "login", "displayName", "chatColor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityPreviewQuery.User {
      var _id: String? = null
      var _login: String? = null
      var _displayName: String? = null
      var _chatColor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          // Only chatColor uses NullableStringAdapter, so it alone of these four may be JSON null.
          3 -> _chatColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing id, login or displayName throws NullPointerException here, after the whole
      // object has been read.
      return ChatIdentityPreviewQuery.User(
        id = _id!!,
        login = _login!!,
        displayName = _displayName!!,
        chatColor = _chatColor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityPreviewQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("chatColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.chatColor)
    }
  }

  object Channel : Adapter<ChatIdentityPreviewQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityPreviewQuery.Channel {
      var _self: ChatIdentityPreviewQuery.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null self leaves the result as Channel(self = null).
          0 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChatIdentityPreviewQuery.Channel(
        self = _self
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityPreviewQuery.Channel) {
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }

  object Self : Adapter<ChatIdentityPreviewQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("displayBadges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityPreviewQuery.Self {
      var _displayBadges: List<ChatIdentityPreviewQuery.DisplayBadge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each entry so DisplayBadge can rewind it. Entries may be null, but
          // the list has no outer nullable(), so [null, {...}] reads as a two-element list whose
          // first item is null.
          0 -> _displayBadges = DisplayBadge.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without a displayBadges key the local is still null, and !! throws NullPointerException.
      return ChatIdentityPreviewQuery.Self(
        displayBadges = _displayBadges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityPreviewQuery.Self) {
      writer.name("displayBadges")
      // Writing uses the same adapter chain as reading, so the list keeps the same shape.
      DisplayBadge.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.displayBadges)
    }
  }

  object DisplayBadge : Adapter<ChatIdentityPreviewQuery.DisplayBadge> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityPreviewQuery.DisplayBadge {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The first pass took only __typename and moved past the other fields, so rewind returns to
      // the object start; this relies on the buffered reader that obj(true) in Self supplies.
      reader.rewind()
      // This must run after rewind, so the fragment adapter reads its own fields from the same
      // object.
      val _userBadgeFragment = UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.fromJson(reader, customScalarAdapters)

      return ChatIdentityPreviewQuery.DisplayBadge(
        __typename = __typename!!,
        userBadgeFragment = _userBadgeFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityPreviewQuery.DisplayBadge) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields flat into the same object, straight after __typename, with
      // no nested key.
      UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.toJson(writer, customScalarAdapters, value.userBadgeFragment)
    }
  }
}

