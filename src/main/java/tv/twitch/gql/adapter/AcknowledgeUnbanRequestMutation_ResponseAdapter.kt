/*
 * Converts the response of AcknowledgeUnbanRequestMutation between JSON and its models through
 * three adapters: Data holds AcknowledgeUnbanRequest, which holds an optional Error. Each fromJson
 * loops over selectName against a one-name list, keeping the match in a nullable local and
 * building the model after the loop. Each toJson writes that one name followed by its value. The
 * outer two levels accept null, while Error insists on its code.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AcknowledgeUnbanRequestMutation
import tv.twitch.gql.type.UnbanRequestErrorCode
import tv.twitch.gql.type.adapter.UnbanRequestErrorCode_ResponseAdapter

object AcknowledgeUnbanRequestMutation_ResponseAdapter {
  object Data : Adapter<AcknowledgeUnbanRequestMutation.Data> {
    /**
     * A single-name list, so index 0 is the only case that fromJson handles.
     */
    private val RESPONSE_NAMES: List<String> = listOf("acknowledgeUnbanRequest")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeUnbanRequestMutation.Data {
      var _acknowledgeUnbanRequest: AcknowledgeUnbanRequestMutation.AcknowledgeUnbanRequest? = null
      // Each pass asks for the next known name; the first answer other than 0 ends the loop, and
      // the model is built from what was collected.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _acknowledgeUnbanRequest = AcknowledgeUnbanRequest.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AcknowledgeUnbanRequestMutation.Data(
        acknowledgeUnbanRequest = _acknowledgeUnbanRequest
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcknowledgeUnbanRequestMutation.Data) {
      writer.name("acknowledgeUnbanRequest")
      AcknowledgeUnbanRequest.obj().nullable().toJson(writer, customScalarAdapters, value.acknowledgeUnbanRequest)
    }
  }

  object AcknowledgeUnbanRequest : Adapter<AcknowledgeUnbanRequestMutation.AcknowledgeUnbanRequest> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeUnbanRequestMutation.AcknowledgeUnbanRequest {
      var _error: AcknowledgeUnbanRequestMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An error object with a code yields an Error holding that code; "error":null stores
          // null through nullable().
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AcknowledgeUnbanRequestMutation.AcknowledgeUnbanRequest(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcknowledgeUnbanRequestMutation.AcknowledgeUnbanRequest) {
      writer.name("error")
      // Writes the key even when error is null, which gives "error":null.
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<AcknowledgeUnbanRequestMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeUnbanRequestMutation.Error {
      var _code: UnbanRequestErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = UnbanRequestErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // code must be present: a missing field leaves _code null and !! throws, so an error object
      // without a code fails the decode rather than yielding an incomplete Error.
      return AcknowledgeUnbanRequestMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcknowledgeUnbanRequestMutation.Error) {
      writer.name("code")
      // The code is written through the enum's response adapter, the same one used for reading.
      UnbanRequestErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

