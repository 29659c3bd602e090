/*
 * Serializes the SendHighlightedMessageMutation variables. The only field, input, is written as a
 * nested JSON object by SendHighlightedChatMessageInput_InputAdapter wrapped in obj(). This
 * adapter only turns an operation into request variables, so fromJson cannot build one from JSON
 * and always throws IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SendHighlightedMessageMutation
import tv.twitch.gql.type.adapter.SendHighlightedChatMessageInput_InputAdapter

object SendHighlightedMessageMutation_VariablesAdapter : Adapter<SendHighlightedMessageMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendHighlightedMessageMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendHighlightedMessageMutation) {
    writer.name("input")
    SendHighlightedChatMessageInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

