/*
 * Maps the UpdateReactionByContentKeyMutation response between JSON and its Kotlin model: Data
 * holds an optional updateReactionByContentKey result, that result holds an optional error, and
 * the error holds a required enum code. Each fromJson walks the object's keys with selectName,
 * records the matches and breaks on any other result before building the model. toJson writes the
 * same keys in a fixed order, nesting child objects through obj() and null-tolerant ones through
 * nullable().
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateReactionByContentKeyMutation
import tv.twitch.gql.type.ReactionByContentKeyErrorCode
import tv.twitch.gql.type.adapter.ReactionByContentKeyErrorCode_ResponseAdapter

object UpdateReactionByContentKeyMutation_ResponseAdapter {
  object Data : Adapter<UpdateReactionByContentKeyMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updateReactionByContentKey")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateReactionByContentKeyMutation.Data {
      var _updateReactionByContentKey: UpdateReactionByContentKeyMutation.UpdateReactionByContentKey? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Absent and null both leave _updateReactionByContentKey null, so Data(null) cannot say
          // which occurred.
          0 -> _updateReactionByContentKey = UpdateReactionByContentKey.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateReactionByContentKeyMutation.Data(
        updateReactionByContentKey = _updateReactionByContentKey
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateReactionByContentKeyMutation.Data) {
      writer.name("updateReactionByContentKey")
      // Writes null for a missing result instead of dropping the key.
      UpdateReactionByContentKey.obj().nullable().toJson(writer, customScalarAdapters, value.updateReactionByContentKey)
    }
  }

  object UpdateReactionByContentKey : Adapter<UpdateReactionByContentKeyMutation.UpdateReactionByContentKey> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateReactionByContentKeyMutation.UpdateReactionByContentKey {
      var _error: UpdateReactionByContentKeyMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"error":null} the loop sets _error to null and then breaks once selectName finds
          // no further match, giving UpdateReactionByContentKey(error = null).
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateReactionByContentKeyMutation.UpdateReactionByContentKey(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateReactionByContentKeyMutation.UpdateReactionByContentKey) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<UpdateReactionByContentKeyMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateReactionByContentKeyMutation.Error {
      var _code: ReactionByContentKeyErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code is decoded by the enum's response adapter directly, without nullable(),
          // matching the non-null model field.
          0 -> _code = ReactionByContentKeyErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If no code key is seen, _code!! throws NullPointerException and the whole response fails
      // to parse.
      return UpdateReactionByContentKeyMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateReactionByContentKeyMutation.Error) {
      // Written without a null wrapper, matching the non-null code read above.
      writer.name("code")
      ReactionByContentKeyErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

