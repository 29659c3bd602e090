/*
 * Writes the single input variable of RemoveViewerFromRequestToJoinQueueMutation as an "input"
 * JSON object using RemoveViewerFromRTJQueueInput_InputAdapter. Any attempt to read these
 * variables back throws IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RemoveViewerFromRequestToJoinQueueMutation
import tv.twitch.gql.type.adapter.RemoveViewerFromRTJQueueInput_InputAdapter

object RemoveViewerFromRequestToJoinQueueMutation_VariablesAdapter : Adapter<RemoveViewerFromRequestToJoinQueueMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveViewerFromRequestToJoinQueueMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveViewerFromRequestToJoinQueueMutation) {
    writer.name("input")
    // obj() wraps the input adapter so that its fields are written inside their own JSON object
    // under the input key.
    RemoveViewerFromRTJQueueInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

