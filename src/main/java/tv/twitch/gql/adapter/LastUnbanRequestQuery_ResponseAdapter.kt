/*
 * Converts the LastUnbanRequestQuery response between JSON and models. The path runs Data, then
 * User, Channel and Self, and ends at LastUnbanRequest, which may hold a ResolvedBy; Data also
 * reads a separate ChatRoomBanStatus. Each object level above the request is nullable, so a null
 * at any step ends the chain without error. Required fields inside LastUnbanRequest, ResolvedBy
 * and ChatRoomBanStatus are enforced with !! after their loops. Time values are read and written
 * through the custom scalar adapter looked up from customScalarAdapters.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.LastUnbanRequestQuery
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.UnbanRequestStatus
import tv.twitch.gql.type.adapter.UnbanRequestStatus_ResponseAdapter

object LastUnbanRequestQuery_ResponseAdapter {
  object Data : Adapter<LastUnbanRequestQuery.Data> {
    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * must follow this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user", "chatRoomBanStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LastUnbanRequestQuery.Data {
      var _user: LastUnbanRequestQuery.User? = null
      var _chatRoomBanStatus: LastUnbanRequestQuery.ChatRoomBanStatus? = null
      while (true) {
        // Index 0 fills user and index 1 fills chatRoomBanStatus; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _chatRoomBanStatus = ChatRoomBanStatus.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are nullable, so a response missing either key still builds Data.
      return LastUnbanRequestQuery.Data(
        user = _user,
        chatRoomBanStatus = _chatRoomBanStatus
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LastUnbanRequestQuery.Data) {
      // Keys are written in RESPONSE_NAMES order, and each is written even when its value is null.
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("chatRoomBanStatus")
      ChatRoomBanStatus.obj().nullable().toJson(writer, customScalarAdapters, value.chatRoomBanStatus)
    }
  }

  object User : Adapter<LastUnbanRequestQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LastUnbanRequestQuery.User {
      var _channel: LastUnbanRequestQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent channel leaves User.channel null.
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LastUnbanRequestQuery.User(
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LastUnbanRequestQuery.User) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<LastUnbanRequestQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LastUnbanRequestQuery.Channel {
      var _self: LastUnbanRequestQuery.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null "self" means the channel has no self object for the viewer, and Channel still
          // parses.
          0 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LastUnbanRequestQuery.Channel(
        self = _self
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LastUnbanRequestQuery.Channel) {
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }

  object Self : Adapter<LastUnbanRequestQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("lastUnbanRequest")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LastUnbanRequestQuery.Self {
      var _lastUnbanRequest: LastUnbanRequestQuery.LastUnbanRequest? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null lastUnbanRequest yields a Self that holds null.
          0 -> _lastUnbanRequest = LastUnbanRequest.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LastUnbanRequestQuery.Self(
        lastUnbanRequest = _lastUnbanRequest
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LastUnbanRequestQuery.Self) {
      writer.name("lastUnbanRequest")
      LastUnbanRequest.obj().nullable().toJson(writer, customScalarAdapters, value.lastUnbanRequest)
    }
  }

  object LastUnbanRequest : Adapter<LastUnbanRequestQuery.LastUnbanRequest> {
    /**
     * The five names map by position to indexes 0 to 4 in the when below, so the two must be
     * reordered together.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "status", "createdAt", "resolverMessage", "resolvedBy")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LastUnbanRequestQuery.LastUnbanRequest {
      var _id: String? = null
      var _status: UnbanRequestStatus? = null
      var _createdAt: String? = null
      var _resolverMessage: String? = null
      var _resolvedBy: LastUnbanRequestQuery.ResolvedBy? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _status = UnbanRequestStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // createdAt is a Time custom scalar. Its adapter comes from customScalarAdapters via
          // Time.type and yields a String.
          2 -> _createdAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          3 -> _resolverMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // resolvedBy may be null, which skips ResolvedBy.fromJson.
          4 -> _resolvedBy = ResolvedBy.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, status and createdAt are required, so each !! throws when its key was absent;
      // resolverMessage and resolvedBy stay null when missing.
      return LastUnbanRequestQuery.LastUnbanRequest(
        id = _id!!,
        status = _status!!,
        createdAt = _createdAt!!,
        resolverMessage = _resolverMessage,
        resolvedBy = _resolvedBy
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LastUnbanRequestQuery.LastUnbanRequest) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("status")
      UnbanRequestStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("createdAt")
      // The same custom scalar lookup is used as in fromJson, so createdAt round-trips through one
      // adapter.
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("resolverMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.resolverMessage)
      writer.name("resolvedBy")
      ResolvedBy.obj().nullable().toJson(writer, customScalarAdapters, value.resolvedBy)
    }
  }

  object ResolvedBy : Adapter<LastUnbanRequestQuery.ResolvedBy> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LastUnbanRequestQuery.ResolvedBy {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only "id" is read; any other selectName result ends the loop.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws if the resolver object lacked an id.
      return LastUnbanRequestQuery.ResolvedBy(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LastUnbanRequestQuery.ResolvedBy) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object ChatRoomBanStatus : Adapter<LastUnbanRequestQuery.ChatRoomBanStatus> {
    private val RESPONSE_NAMES: List<String> = listOf("createdAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LastUnbanRequestQuery.ChatRoomBanStatus {
      var _createdAt: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The ban time is read through the same Time custom scalar adapter that LastUnbanRequest
          // uses for its createdAt.
          0 -> _createdAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // createdAt is required, so a ban status without it throws here instead of producing an
      // empty value.
      return LastUnbanRequestQuery.ChatRoomBanStatus(
        createdAt = _createdAt!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LastUnbanRequestQuery.ChatRoomBanStatus) {
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.createdAt)
    }
  }
}

