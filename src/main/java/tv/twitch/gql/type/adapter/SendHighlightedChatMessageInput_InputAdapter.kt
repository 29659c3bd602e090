/*
 * Serializes SendHighlightedChatMessageInput as channelID, cost, message and transactionID. All
 * four are required and written on every call, in alphabetical order. Reading is refused with
 * IllegalStateException.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SendHighlightedChatMessageInput

object SendHighlightedChatMessageInput_InputAdapter : Adapter<SendHighlightedChatMessageInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendHighlightedChatMessageInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SendHighlightedChatMessageInput,
  ) {
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    writer.name("cost")
    // cost goes out as a JSON integer exactly as stored, with no validation in this adapter.
    IntAdapter.toJson(writer, customScalarAdapters, value.cost)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("transactionID")
    // transactionID is written as the last key, with no check of its value here.
    StringAdapter.toJson(writer, customScalarAdapters, value.transactionID)
  }
}
