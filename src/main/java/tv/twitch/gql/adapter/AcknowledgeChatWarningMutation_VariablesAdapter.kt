/*
 * Writes the variables of AcknowledgeChatWarningMutation, which consist only of its input object
 * under the name input; reading variables back is not supported.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AcknowledgeChatWarningMutation
import tv.twitch.gql.type.adapter.AcknowledgeChatWarningInput_InputAdapter

object AcknowledgeChatWarningMutation_VariablesAdapter : Adapter<AcknowledgeChatWarningMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeChatWarningMutation {
    // Variables are only written out with a request, so decoding them throws
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcknowledgeChatWarningMutation) {
    writer.name("input")
    // obj() makes the input adapter emit a complete JSON object as the value of input.
    AcknowledgeChatWarningInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

