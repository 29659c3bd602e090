/*
 * Sends the variables of SendChatMessageThroughSubscriberModeMutation as a single input field,
 * written as a nested JSON object by SendChatMessageThroughSubscriberModeInput_InputAdapter
 * through obj(). Variables only go from the operation to JSON, so fromJson throws
 * IllegalStateException on every call.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SendChatMessageThroughSubscriberModeMutation
import tv.twitch.gql.type.adapter.SendChatMessageThroughSubscriberModeInput_InputAdapter

object SendChatMessageThroughSubscriberModeMutation_VariablesAdapter : Adapter<SendChatMessageThroughSubscriberModeMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendChatMessageThroughSubscriberModeMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendChatMessageThroughSubscriberModeMutation) {
    writer.name("input")
    // obj() adds the surrounding object braces; the input adapter writes only the inner fields.
    SendChatMessageThroughSubscriberModeInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

