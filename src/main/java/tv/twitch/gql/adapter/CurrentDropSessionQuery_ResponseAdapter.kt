/*
 * Converts the current drop session response between JSON and its Kotlin model through a chain of
 * object adapters: Data holds an optional User, User holds an optional DropCurrentSession, and the
 * session holds an optional Channel and an optional Game. Each fromJson collects values for
 * matched keys into nullable locals until selectName returns something other than a listed index,
 * then builds the model. Each toJson writes every key in list order, with JSON null for absent
 * optional objects. The nullable wrappers mean a missing user, session, channel or game just
 * leaves a null field, but ids and the game name are required once their object is present.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CurrentDropSessionQuery

object CurrentDropSessionQuery_ResponseAdapter {
  object Data : Adapter<CurrentDropSessionQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentDropSessionQuery.Data {
      var _user: CurrentDropSessionQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing user key gives Data with user = null, with no exception.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentDropSessionQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentDropSessionQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<CurrentDropSessionQuery.User> {
    /**
     * The user object is read only for its current drop session; any other result from selectName
     * stops the loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf("dropCurrentSession")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentDropSessionQuery.User {
      var _dropCurrentSession: CurrentDropSessionQuery.DropCurrentSession? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A user with no active session gets a null dropCurrentSession.
          0 -> _dropCurrentSession = DropCurrentSession.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentDropSessionQuery.User(
        dropCurrentSession = _dropCurrentSession
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentDropSessionQuery.User) {
      writer.name("dropCurrentSession")
      DropCurrentSession.obj().nullable().toJson(writer, customScalarAdapters, value.dropCurrentSession)
    }
  }

  object DropCurrentSession : Adapter<CurrentDropSessionQuery.DropCurrentSession> {
    /**
     * Index 0 is channel and index 1 is game, matching the when branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("channel", "game")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentDropSessionQuery.DropCurrentSession {
      var _channel: CurrentDropSessionQuery.Channel? = null
      var _game: CurrentDropSessionQuery.Game? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Channel and game are independent and optional, so a session may carry either, both or
      // neither.
      return CurrentDropSessionQuery.DropCurrentSession(
        channel = _channel,
        game = _game
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentDropSessionQuery.DropCurrentSession) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
      writer.name("game")
      Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
    }
  }

  object Channel : Adapter<CurrentDropSessionQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentDropSessionQuery.Channel {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The channel id is required: a channel object without an id key makes !! throw
      // NullPointerException.
      return CurrentDropSessionQuery.Channel(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentDropSessionQuery.Channel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Game : Adapter<CurrentDropSessionQuery.Game> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentDropSessionQuery.Game {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both id and name are required; if either key is missing, !! throws when the game is built.
      return CurrentDropSessionQuery.Game(
        id = _id!!,
        name = _name!!
      )
    }

    /**
     * Keys are written in the same order as RESPONSE_NAMES, id before name.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentDropSessionQuery.Game) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}

