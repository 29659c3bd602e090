/*
 * Converts the JSON response of LastApprovedUnbanRequestQuery to and from its Kotlin model, with
 * one adapter object for each level of nesting. Reading starts at Data, which passes "user" to
 * User, then to Channel, then to Self, and finally to LastUnbanRequest. Each step is wrapped with
 * obj(), so the nested adapter handles the braces of its own JSON object, and with nullable(), so
 * a JSON null becomes a null property. Writing walks the same chain in the same order. The only
 * state the adapters hold is their fixed name lists, so any caller can share them.
 */
package tv.twitch.gql.adapter

import tv.twitch.gql.LastApprovedUnbanRequestQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.UnbanRequestStatus
import tv.twitch.gql.type.adapter.UnbanRequestStatus_ResponseAdapter

object LastApprovedUnbanRequestQuery_ResponseAdapter {
object Channel : Adapter<LastApprovedUnbanRequestQuery.Channel> {
  /**
   * The position of each name in this list is the index selectName returns, so "self" must stay at
   * index 0 to match the branch below.
   */
  private val RESPONSE_NAMES: List<String> = listOf("self")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LastApprovedUnbanRequestQuery.Channel {
    var _self: LastApprovedUnbanRequestQuery.Self? = null
    // Reads names until selectName returns an index that is not in the list. If "self" never
    // appears, _self stays null and the Channel is built with a null self.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LastApprovedUnbanRequestQuery.Channel(_self)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      LastApprovedUnbanRequestQuery.Channel) {
    // Writes only the key and its value. The enclosing braces come from the obj() wrapper the
    // caller applies, as User does for Channel.
    writer.name("self")
    Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
  }
}

object Data : Adapter<LastApprovedUnbanRequestQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LastApprovedUnbanRequestQuery.Data {
    var _user: LastApprovedUnbanRequestQuery.User? = null
    // A response with no "user" key and one with "user": null both give Data(null), so a caller
    // cannot tell the two apart from the result.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LastApprovedUnbanRequestQuery.Data(_user)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      LastApprovedUnbanRequestQuery.Data) {
    writer.name("user")
    User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }
}

object LastUnbanRequest : Adapter<LastApprovedUnbanRequestQuery.LastUnbanRequest> {
  /**
   * The branches 0, 1 and 2 below follow this order. Reordering the list without changing the
   * branches would store values in the wrong variables.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "status", "resolverMessage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LastApprovedUnbanRequestQuery.LastUnbanRequest {
    var _id: String? = null
    var _status: UnbanRequestStatus? = null
    var _resolverMessage: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _status = UnbanRequestStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
        // resolverMessage is the only optional field here. It goes through NullableStringAdapter,
        // so a JSON null or a missing key leaves it null.
        2 -> _resolverMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and status are required, and !! throws NullPointerException when either one was never
    // read. For example, an object with id and status but no resolverMessage builds with
    // resolverMessage = null, while an object with only status fails.
    return LastApprovedUnbanRequestQuery.LastUnbanRequest(id = _id!!, status = _status!!,
        resolverMessage = _resolverMessage)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      LastApprovedUnbanRequestQuery.LastUnbanRequest) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("status")
    // status is written with UnbanRequestStatus_ResponseAdapter, the same adapter fromJson reads
    // it with, so a value written here reads back the same way.
    UnbanRequestStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("resolverMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.resolverMessage)
  }
}

object Self : Adapter<LastApprovedUnbanRequestQuery.Self> {
  private val RESPONSE_NAMES: List<String> = listOf("lastUnbanRequest")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LastApprovedUnbanRequestQuery.Self {
    var _lastUnbanRequest: LastApprovedUnbanRequestQuery.LastUnbanRequest? = null
    while(true) {
      // Any index other than 0 ends the loop, so a missing "lastUnbanRequest" yields a LastApprovedUnbanRequestQuery.Self
      // holding null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _lastUnbanRequest = LastUnbanRequest.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LastApprovedUnbanRequestQuery.Self(_lastUnbanRequest)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      LastApprovedUnbanRequestQuery.Self) {
    // The key is always written, so a null lastUnbanRequest appears as "lastUnbanRequest": null
    // and is never left out.
    writer.name("lastUnbanRequest")
    LastUnbanRequest.obj().nullable().toJson(writer, customScalarAdapters, value.lastUnbanRequest)
  }
}

/**
 * Reads the user's "channel" object; a null or missing channel gives a LastApprovedUnbanRequestQuery.User whose channel is null.
 */
object User : Adapter<LastApprovedUnbanRequestQuery.User> {
  private val RESPONSE_NAMES: List<String> = listOf("channel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LastApprovedUnbanRequestQuery.User {
    var _channel: LastApprovedUnbanRequestQuery.Channel? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LastApprovedUnbanRequestQuery.User(_channel)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      LastApprovedUnbanRequestQuery.User) {
    // Channel.obj() opens and closes the channel object around the fields that Channel.toJson
    // writes.
    writer.name("channel")
    Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
  }
}
}
