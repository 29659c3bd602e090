/*
 * Converts the add-viewer-to-request-to-join-queue mutation result between JSON and model objects:
 * Data holds addViewerToRTJQueue, which holds an optional error, which holds an optional error
 * code enum. Each fromJson fills its one field by the index selectName returns and then builds the
 * model. Each toJson writes that field even when it is null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AddViewerToRequestToJoinQueueMutation
import tv.twitch.gql.type.AddViewerToRTJQueueErrorCode
import tv.twitch.gql.type.adapter.AddViewerToRTJQueueErrorCode_ResponseAdapter

object AddViewerToRequestToJoinQueueMutation_ResponseAdapter {
  object Data : Adapter<AddViewerToRequestToJoinQueueMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("addViewerToRTJQueue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddViewerToRequestToJoinQueueMutation.Data {
      var _addViewerToRTJQueue: AddViewerToRequestToJoinQueueMutation.AddViewerToRTJQueue? = null
      // An absent addViewerToRTJQueue key and a JSON null one give the same null payload.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _addViewerToRTJQueue = AddViewerToRTJQueue.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddViewerToRequestToJoinQueueMutation.Data(
        addViewerToRTJQueue = _addViewerToRTJQueue
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddViewerToRequestToJoinQueueMutation.Data) {
      writer.name("addViewerToRTJQueue")
      AddViewerToRTJQueue.obj().nullable().toJson(writer, customScalarAdapters, value.addViewerToRTJQueue)
    }
  }

  object AddViewerToRTJQueue : Adapter<AddViewerToRequestToJoinQueueMutation.AddViewerToRTJQueue> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddViewerToRequestToJoinQueueMutation.AddViewerToRTJQueue {
      var _error: AddViewerToRequestToJoinQueueMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The payload carries only error. A JSON null or missing error leaves error null.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddViewerToRequestToJoinQueueMutation.AddViewerToRTJQueue(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddViewerToRequestToJoinQueueMutation.AddViewerToRTJQueue) {
      writer.name("error")
      // The error key is always written, so a null error appears as JSON null.
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<AddViewerToRequestToJoinQueueMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddViewerToRequestToJoinQueueMutation.Error {
      var _code: AddViewerToRTJQueueErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Here the code enum is wrapped in nullable() and no !! follows, so an error object with
          // a null or missing code is accepted. For example, {"code": null} gives an Error whose
          // code is null.
          0 -> _code = AddViewerToRTJQueueErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddViewerToRequestToJoinQueueMutation.Error(
        code = _code
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddViewerToRequestToJoinQueueMutation.Error) {
      writer.name("code")
      // A null code is written as "code": null rather than being omitted.
      AddViewerToRTJQueueErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.code)
    }
  }
}

