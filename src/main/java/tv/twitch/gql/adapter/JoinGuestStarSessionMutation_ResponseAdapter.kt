/*
 * Converts the JoinGuestStarSessionMutation response between JSON and models through three nested
 * adapters. Data reads a nullable "joinGuestStarSession" object, which JoinGuestStarSession turns
 * into a nullable "error". Error then reads the required "code" through the error-code enum
 * adapter. A null at any nullable level stops descent, so a success result typically carries a
 * null error. Writing follows the same nesting through each toJson.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.JoinGuestStarSessionMutation
import tv.twitch.gql.type.JoinGuestStarSessionErrorCode
import tv.twitch.gql.type.adapter.JoinGuestStarSessionErrorCode_ResponseAdapter

object JoinGuestStarSessionMutation_ResponseAdapter {
  object Data : Adapter<JoinGuestStarSessionMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("joinGuestStarSession")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinGuestStarSessionMutation.Data {
      var _joinGuestStarSession: JoinGuestStarSessionMutation.JoinGuestStarSession? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj().nullable() maps a JSON null to null and otherwise parses the nested object, so a
          // null mutation result does not fail parsing.
          0 -> _joinGuestStarSession = JoinGuestStarSession.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing "joinGuestStarSession" key leaves the field null, just as an explicit null does.
      return JoinGuestStarSessionMutation.Data(
        joinGuestStarSession = _joinGuestStarSession
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JoinGuestStarSessionMutation.Data) {
      writer.name("joinGuestStarSession")
      // The key is always written, with a JSON null when the mutation returned no result.
      JoinGuestStarSession.obj().nullable().toJson(writer, customScalarAdapters, value.joinGuestStarSession)
    }
  }

  object JoinGuestStarSession : Adapter<JoinGuestStarSessionMutation.JoinGuestStarSession> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinGuestStarSessionMutation.JoinGuestStarSession {
      var _error: JoinGuestStarSessionMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent "error" leaves _error null; only a present error object is parsed
          // through Error.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The result holds only the error field, so a null error is the only shape that carries no
      // failure.
      return JoinGuestStarSessionMutation.JoinGuestStarSession(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JoinGuestStarSessionMutation.JoinGuestStarSession) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<JoinGuestStarSessionMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinGuestStarSessionMutation.Error {
      var _code: JoinGuestStarSessionErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code is parsed by the generated enum adapter for JoinGuestStarSessionErrorCode,
          // not as a raw string.
          0 -> _code = JoinGuestStarSessionErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws when an error object lacks "code", because every Error must carry one.
      return JoinGuestStarSessionMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JoinGuestStarSessionMutation.Error) {
      writer.name("code")
      // The same enum adapter writes the code back, so reading and writing stay symmetric.
      JoinGuestStarSessionErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

