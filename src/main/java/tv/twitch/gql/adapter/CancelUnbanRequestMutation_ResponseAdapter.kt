/*
 * Reads and writes the CancelUnbanRequestMutation response through three nested adapters. Data
 * holds cancelUnbanRequest, which holds error, which holds a required code enum. Each fromJson
 * loops on selectName over its own RESPONSE_NAMES and hands a matched key to the next adapter
 * down, so control descends from Data to CancelUnbanRequest to Error. Each toJson walks the same
 * chain and writes its key in list order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CancelUnbanRequestMutation
import tv.twitch.gql.type.UnbanRequestErrorCode
import tv.twitch.gql.type.adapter.UnbanRequestErrorCode_ResponseAdapter

object CancelUnbanRequestMutation_ResponseAdapter {
  object Data : Adapter<CancelUnbanRequestMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("cancelUnbanRequest")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelUnbanRequestMutation.Data {
      var _cancelUnbanRequest: CancelUnbanRequestMutation.CancelUnbanRequest? = null
      while (true) {
        // selectName yields the key's position in RESPONSE_NAMES. Only 0 is handled, and any other
        // result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the braces around the CancelUnbanRequest object, and nullable() maps a
          // JSON null to a null field without calling the inner adapter.
          0 -> _cancelUnbanRequest = CancelUnbanRequest.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CancelUnbanRequestMutation.Data(
        cancelUnbanRequest = _cancelUnbanRequest
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelUnbanRequestMutation.Data) {
      writer.name("cancelUnbanRequest")
      CancelUnbanRequest.obj().nullable().toJson(writer, customScalarAdapters, value.cancelUnbanRequest)
    }
  }

  object CancelUnbanRequest : Adapter<CancelUnbanRequestMutation.CancelUnbanRequest> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelUnbanRequestMutation.CancelUnbanRequest {
      var _error: CancelUnbanRequestMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent error key leaves _error null, and that null is passed into the result
          // unchanged.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CancelUnbanRequestMutation.CancelUnbanRequest(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelUnbanRequestMutation.CancelUnbanRequest) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<CancelUnbanRequestMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelUnbanRequestMutation.Error {
      var _code: UnbanRequestErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = UnbanRequestErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws a NullPointerException when the error object had no code key, so code is
      // required whenever an error object is present.
      return CancelUnbanRequestMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelUnbanRequestMutation.Error) {
      writer.name("code")
      UnbanRequestErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

