/*
 * Decodes and encodes the response of AcknowledgeChatWarningMutation with three adapters nested as
 * Data, AcknowledgeChatWarning and Error. Each fromJson walks one JSON object with selectName
 * against its RESPONSE_NAMES, stores matches in locals and builds the model once no listed name
 * matches. Each toJson writes the same names in the same order. Nested objects go through
 * obj().nullable(): obj() supplies the surrounding object, and nullable() turns a JSON null into a
 * Kotlin null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AcknowledgeChatWarningMutation
import tv.twitch.gql.type.AcknowledgeChatWarningErrorCode
import tv.twitch.gql.type.adapter.AcknowledgeChatWarningErrorCode_ResponseAdapter

object AcknowledgeChatWarningMutation_ResponseAdapter {
  object Data : Adapter<AcknowledgeChatWarningMutation.Data> {
    /**
     * The positions in this list are the indexes that the when in fromJson tests for.
     */
    private val RESPONSE_NAMES: List<String> = listOf("acknowledgeChatWarning")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeChatWarningMutation.Data {
      var _acknowledgeChatWarning: AcknowledgeChatWarningMutation.AcknowledgeChatWarning? = null
      // Ends at the first selectName result other than 0; a field that never appears leaves its
      // local at null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"acknowledgeChatWarning":null}, nullable() yields null and
          // Data(acknowledgeChatWarning = null) is returned.
          0 -> _acknowledgeChatWarning = AcknowledgeChatWarning.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AcknowledgeChatWarningMutation.Data(
        acknowledgeChatWarning = _acknowledgeChatWarning
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcknowledgeChatWarningMutation.Data) {
      writer.name("acknowledgeChatWarning")
      // The name is written even when the value is null, so the output always holds the key,
      // possibly with null.
      AcknowledgeChatWarning.obj().nullable().toJson(writer, customScalarAdapters, value.acknowledgeChatWarning)
    }
  }

  object AcknowledgeChatWarning : Adapter<AcknowledgeChatWarningMutation.AcknowledgeChatWarning> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeChatWarningMutation.AcknowledgeChatWarning {
      var _error: AcknowledgeChatWarningMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing error leaves _error null, which the model accepts.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AcknowledgeChatWarningMutation.AcknowledgeChatWarning(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcknowledgeChatWarningMutation.AcknowledgeChatWarning) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<AcknowledgeChatWarningMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeChatWarningMutation.Error {
      // Starts as null so that a missing code field can be detected at construction.
      var _code: AcknowledgeChatWarningErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = AcknowledgeChatWarningErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // code is required: if the object has no code field, _code stays null and !! throws
      // NullPointerException, failing the whole decode.
      return AcknowledgeChatWarningMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcknowledgeChatWarningMutation.Error) {
      writer.name("code")
      // The enum's own response adapter writes the code value.
      AcknowledgeChatWarningErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

