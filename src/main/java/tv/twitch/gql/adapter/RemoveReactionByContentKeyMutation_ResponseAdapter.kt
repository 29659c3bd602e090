/*
 * Reads and writes the RemoveReactionByContentKeyMutation response through three nested adapters.
 * Data holds a nullable removeReactionByContentKey result, which holds a nullable error, which
 * holds a required code decoded by ReactionByContentKeyErrorCode_ResponseAdapter. Each fromJson
 * collects its one key in a selectName loop and builds the model after the loop. Each toJson
 * writes that key back even when its value is null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RemoveReactionByContentKeyMutation
import tv.twitch.gql.type.ReactionByContentKeyErrorCode
import tv.twitch.gql.type.adapter.ReactionByContentKeyErrorCode_ResponseAdapter

object RemoveReactionByContentKeyMutation_ResponseAdapter {
  object Data : Adapter<RemoveReactionByContentKeyMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("removeReactionByContentKey")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveReactionByContentKeyMutation.Data {
      var _removeReactionByContentKey: RemoveReactionByContentKeyMutation.RemoveReactionByContentKey? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or a missing key both leave the result field null.
          0 -> _removeReactionByContentKey = RemoveReactionByContentKey.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RemoveReactionByContentKeyMutation.Data(
        removeReactionByContentKey = _removeReactionByContentKey
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveReactionByContentKeyMutation.Data) {
      writer.name("removeReactionByContentKey")
      RemoveReactionByContentKey.obj().nullable().toJson(writer, customScalarAdapters, value.removeReactionByContentKey)
    }
  }

  object RemoveReactionByContentKey : Adapter<RemoveReactionByContentKeyMutation.RemoveReactionByContentKey> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveReactionByContentKeyMutation.RemoveReactionByContentKey {
      var _error: RemoveReactionByContentKeyMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent error object leaves the result with error = null, not a failure.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RemoveReactionByContentKeyMutation.RemoveReactionByContentKey(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveReactionByContentKeyMutation.RemoveReactionByContentKey) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<RemoveReactionByContentKeyMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveReactionByContentKeyMutation.Error {
      var _code: ReactionByContentKeyErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code adapter is used without nullable(), unlike the levels above it.
          0 -> _code = ReactionByContentKeyErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // code!! throws NullPointerException when the error object had no code key, so a built Error
      // always has a code.
      return RemoveReactionByContentKeyMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveReactionByContentKeyMutation.Error) {
      writer.name("code")
      // code is written directly with no null branch, because the model guarantees it is set.
      ReactionByContentKeyErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

