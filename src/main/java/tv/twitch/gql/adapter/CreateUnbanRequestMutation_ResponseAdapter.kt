/*
 * Converts the createUnbanRequest mutation response between JSON and its Kotlin model, with one
 * object adapter per nesting level: Data holds an optional CreateUnbanRequest, which holds an
 * optional UnbanRequest and an optional Error. Each fromJson gathers fields into local nullable
 * variables while selectName keeps matching listed keys, then builds the model from them. Each
 * toJson writes every key in a fixed order and writes JSON null for absent optional values. Nested
 * adapters are wrapped with obj(), which reads and writes the object braces around the field-level
 * code.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateUnbanRequestMutation
import tv.twitch.gql.type.CreateUnbanRequestErrorCode
import tv.twitch.gql.type.adapter.CreateUnbanRequestErrorCode_ResponseAdapter

object CreateUnbanRequestMutation_ResponseAdapter {
  object Data : Adapter<CreateUnbanRequestMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("createUnbanRequest")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUnbanRequestMutation.Data {
      var _createUnbanRequest: CreateUnbanRequestMutation.CreateUnbanRequest? = null
      while (true) {
        // selectName gives the position of the matched key in RESPONSE_NAMES; any result that is
        // not a listed index ends the loop, and the values collected so far are used.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null field, and a key that never appears leaves
          // the field null as well.
          0 -> _createUnbanRequest = CreateUnbanRequest.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateUnbanRequestMutation.Data(
        createUnbanRequest = _createUnbanRequest
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUnbanRequestMutation.Data) {
      writer.name("createUnbanRequest")
      CreateUnbanRequest.obj().nullable().toJson(writer, customScalarAdapters, value.createUnbanRequest)
    }
  }

  object CreateUnbanRequest : Adapter<CreateUnbanRequestMutation.CreateUnbanRequest> {
    /**
     * The list order fixes the indexes: 0 is unbanRequest and 1 is error, matching the when
     * branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("unbanRequest", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUnbanRequestMutation.CreateUnbanRequest {
      var _unbanRequest: CreateUnbanRequestMutation.UnbanRequest? = null
      var _error: CreateUnbanRequestMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _unbanRequest = UnbanRequest.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both parts are optional, so a response with only an error, or only a request, still builds
      // a model.
      return CreateUnbanRequestMutation.CreateUnbanRequest(
        unbanRequest = _unbanRequest,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUnbanRequestMutation.CreateUnbanRequest) {
      writer.name("unbanRequest")
      UnbanRequest.obj().nullable().toJson(writer, customScalarAdapters, value.unbanRequest)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object UnbanRequest : Adapter<CreateUnbanRequestMutation.UnbanRequest> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUnbanRequestMutation.UnbanRequest {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is required: if the key never appeared, _id is still null and !! throws
      // NullPointerException.
      return CreateUnbanRequestMutation.UnbanRequest(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUnbanRequestMutation.UnbanRequest) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Error : Adapter<CreateUnbanRequestMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUnbanRequestMutation.Error {
      var _code: CreateUnbanRequestErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = CreateUnbanRequestErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Unlike the nullable wrappers above, code is required here, so an error object without a
      // code key makes !! throw.
      return CreateUnbanRequestMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUnbanRequestMutation.Error) {
      writer.name("code")
      CreateUnbanRequestErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

