/*
 * Converts the JSON response of the combined chat session query into nested result objects, and
 * writes those objects back to JSON. Data reads the optional sharedChatSession. SharedChatSession
 * reads an optional Host and a list of Participant entries, and each Participant may carry a
 * Channel whose optional Owner holds the login, display name and image URL. Each fromJson collects
 * fields by name into local nulls in whatever order they arrive, then builds the object and
 * applies !! to the required fields. Each toJson writes every field in a fixed order, writing null
 * for absent optional fields.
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
import tv.twitch.gql.CombinedChatSessionQuery
import tv.twitch.gql.type.SharedChatParticipantStatus
import tv.twitch.gql.type.SharedChatSessionStatus
import tv.twitch.gql.type.adapter.SharedChatParticipantStatus_ResponseAdapter
import tv.twitch.gql.type.adapter.SharedChatSessionStatus_ResponseAdapter

/**
 * The nested adapters call each other through obj(): Data uses SharedChatSession, which uses Host
 * and Participant; Participant uses Channel, and Channel uses Owner.
 */
object CombinedChatSessionQuery_ResponseAdapter {
  object Data : Adapter<CombinedChatSessionQuery.Data> {
    /**
     * selectName returns a field's index in this list, so the order of the list must match the
     * numbered when branches in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("sharedChatSession")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CombinedChatSessionQuery.Data {
      var _sharedChatSession: CombinedChatSessionQuery.SharedChatSession? = null
      while (true) {
        // selectName skips names that are not in the list and returns -1 once the object has no
        // more names; that value falls to else and ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null decode to null, and a missing field leaves the local null,
          // so both cases give Data(sharedChatSession = null) instead of an error.
          0 -> _sharedChatSession = SharedChatSession.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CombinedChatSessionQuery.Data(
        sharedChatSession = _sharedChatSession
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CombinedChatSessionQuery.Data) {
      writer.name("sharedChatSession")
      // The name is always written, so a null session comes out as "sharedChatSession": null and
      // the output keeps the same shape either way.
      SharedChatSession.obj().nullable().toJson(writer, customScalarAdapters, value.sharedChatSession)
    }
  }

  object SharedChatSession : Adapter<CombinedChatSessionQuery.SharedChatSession> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "host", "status", "participants")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CombinedChatSessionQuery.SharedChatSession {
      var _id: String? = null
      var _host: CombinedChatSessionQuery.Host? = null
      var _status: SharedChatSessionStatus? = null
      var _participants: List<CombinedChatSessionQuery.Participant>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // host is the only optional field of a session; a null or absent host leaves host =
          // null.
          1 -> _host = Host.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _status = SharedChatSessionStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // The chain has no nullable(), so neither the participants array nor any element in it
          // may be JSON null; an empty array decodes to an empty list.
          3 -> _participants = Participant.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, {"id":"s1","status":…,"participants":[]} with no host decodes with host =
      // null. If id, status or participants is missing, the matching !! throws a
      // NullPointerException.
      return CombinedChatSessionQuery.SharedChatSession(
        id = _id!!,
        host = _host,
        status = _status!!,
        participants = _participants!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CombinedChatSessionQuery.SharedChatSession) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("host")
      Host.obj().nullable().toJson(writer, customScalarAdapters, value.host)
      writer.name("status")
      SharedChatSessionStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("participants")
      // Fields are written in this fixed order, whatever order they had in the parsed input.
      Participant.obj().list().toJson(writer, customScalarAdapters, value.participants)
    }
  }

  object Host : Adapter<CombinedChatSessionQuery.Host> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CombinedChatSessionQuery.Host {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CombinedChatSessionQuery.Host(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CombinedChatSessionQuery.Host) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Participant : Adapter<CombinedChatSessionQuery.Participant> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "channel", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CombinedChatSessionQuery.Participant {
      var _id: String? = null
      var _channel: CombinedChatSessionQuery.Channel? = null
      var _status: SharedChatParticipantStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // A participant can lack a channel; JSON null or a missing field gives channel = null,
          // while id and status stay required below.
          1 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _status = SharedChatParticipantStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CombinedChatSessionQuery.Participant(
        id = _id!!,
        channel = _channel,
        status = _status!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CombinedChatSessionQuery.Participant) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
      writer.name("status")
      SharedChatParticipantStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  object Channel : Adapter<CombinedChatSessionQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "owner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CombinedChatSessionQuery.Channel {
      var _id: String? = null
      var _owner: CombinedChatSessionQuery.Owner? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // owner is optional, so a channel decodes with only its id when the owner is null or
          // missing.
          1 -> _owner = Owner.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CombinedChatSessionQuery.Channel(
        id = _id!!,
        owner = _owner
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CombinedChatSessionQuery.Channel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("owner")
      Owner.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
    }
  }

  object Owner : Adapter<CombinedChatSessionQuery.Owner> {
    private val RESPONSE_NAMES: List<String> = listOf("login", "displayName", "profileImageURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CombinedChatSessionQuery.Owner {
      var _login: String? = null
      var _displayName: String? = null
      var _profileImageURL: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null here, unlike the StringAdapter used for
          // login and displayName, which expects a string.
          2 -> _profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // login and displayName must both be present or the !! throws; profileImageURL may stay
      // null.
      return CombinedChatSessionQuery.Owner(
        login = _login!!,
        displayName = _displayName!!,
        profileImageURL = _profileImageURL
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CombinedChatSessionQuery.Owner) {
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("profileImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
    }
  }
}

