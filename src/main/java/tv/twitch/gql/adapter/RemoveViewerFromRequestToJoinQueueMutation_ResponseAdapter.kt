/*
 * Reads and writes the RemoveViewerFromRequestToJoinQueueMutation response through three nested
 * adapters: Data, the nullable removeViewerFromRTJQueue result, and its nullable error. In this
 * file the error code is optional too. Each fromJson reads its one key in a selectName loop and
 * builds the model after it; each toJson writes the key back even when the value is null. Codes go
 * through RemoveViewerFromRTJQueueErrorCode_ResponseAdapter in both directions.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RemoveViewerFromRequestToJoinQueueMutation
import tv.twitch.gql.type.RemoveViewerFromRTJQueueErrorCode
import tv.twitch.gql.type.adapter.RemoveViewerFromRTJQueueErrorCode_ResponseAdapter

object RemoveViewerFromRequestToJoinQueueMutation_ResponseAdapter {
  object Data : Adapter<RemoveViewerFromRequestToJoinQueueMutation.Data> {
    /**
     * The JSON key is removeViewerFromRTJQueue, while the model's class for it is
     * RemoveViewerFromRTJQueue nested in the longer-named mutation.
     */
    private val RESPONSE_NAMES: List<String> = listOf("removeViewerFromRTJQueue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveViewerFromRequestToJoinQueueMutation.Data {
      var _removeViewerFromRTJQueue: RemoveViewerFromRequestToJoinQueueMutation.RemoveViewerFromRTJQueue? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _removeViewerFromRTJQueue = RemoveViewerFromRTJQueue.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RemoveViewerFromRequestToJoinQueueMutation.Data(
        removeViewerFromRTJQueue = _removeViewerFromRTJQueue
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveViewerFromRequestToJoinQueueMutation.Data) {
      writer.name("removeViewerFromRTJQueue")
      RemoveViewerFromRTJQueue.obj().nullable().toJson(writer, customScalarAdapters, value.removeViewerFromRTJQueue)
    }
  }

  object RemoveViewerFromRTJQueue : Adapter<RemoveViewerFromRequestToJoinQueueMutation.RemoveViewerFromRTJQueue> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveViewerFromRequestToJoinQueueMutation.RemoveViewerFromRTJQueue {
      var _error: RemoveViewerFromRequestToJoinQueueMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing error object leaves the result with error = null.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RemoveViewerFromRequestToJoinQueueMutation.RemoveViewerFromRTJQueue(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveViewerFromRequestToJoinQueueMutation.RemoveViewerFromRTJQueue) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<RemoveViewerFromRequestToJoinQueueMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveViewerFromRequestToJoinQueueMutation.Error {
      var _code: RemoveViewerFromRTJQueueErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // code is wrapped in nullable() here, so a JSON null gives an Error whose code is null
          // rather than a failure.
          0 -> _code = RemoveViewerFromRTJQueueErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No !! on code: an Error built from an object without a code key keeps code null.
      return RemoveViewerFromRequestToJoinQueueMutation.Error(
        code = _code
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveViewerFromRequestToJoinQueueMutation.Error) {
      writer.name("code")
      // The nullable wrapper writes a JSON null when code is null, so the code key is always
      // present in the output.
      RemoveViewerFromRTJQueueErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.code)
    }
  }
}

