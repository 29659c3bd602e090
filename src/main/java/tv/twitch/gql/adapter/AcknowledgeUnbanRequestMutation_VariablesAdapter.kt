/*
 * Emits the one variable of AcknowledgeUnbanRequestMutation, its input, as a JSON object under
 * input; deserializing variables is refused.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AcknowledgeUnbanRequestMutation
import tv.twitch.gql.type.adapter.AcknowledgeUnbanRequestInput_InputAdapter

object AcknowledgeUnbanRequestMutation_VariablesAdapter : Adapter<AcknowledgeUnbanRequestMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeUnbanRequestMutation {
    // Variables flow only toward the server, so reading them throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcknowledgeUnbanRequestMutation) {
    writer.name("input")
    // obj() wraps the input adapter so the nested object is opened and closed around its fields.
    AcknowledgeUnbanRequestInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

