/*
 * Serializes the variables of AddViewerToRequestToJoinQueueMutation into JSON, and only in that
 * direction.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AddViewerToRequestToJoinQueueMutation
import tv.twitch.gql.type.adapter.AddViewerToRTJQueueInput_InputAdapter

object AddViewerToRequestToJoinQueueMutation_VariablesAdapter : Adapter<AddViewerToRequestToJoinQueueMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddViewerToRequestToJoinQueueMutation {
    // Variables are only ever sent and never parsed back, so reading them is refused with an
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddViewerToRequestToJoinQueueMutation) {
    writer.name("input")
    // obj() wraps the input adapter so that its fields are written inside their own nested JSON
    // object under the name input.
    AddViewerToRTJQueueInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

