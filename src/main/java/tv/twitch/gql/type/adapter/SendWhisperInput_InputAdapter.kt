/*
 * Serializes SendWhisperInput as three required strings: message, nonce and recipientUserID, in
 * that order. fromJson throws, because this type is only sent.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SendWhisperInput

object SendWhisperInput_InputAdapter : Adapter<SendWhisperInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendWhisperInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SendWhisperInput,
  ) {
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("nonce")
    // nonce is written as supplied. Nothing here generates it or checks that it is unique.
    StringAdapter.toJson(writer, customScalarAdapters, value.nonce)
    writer.name("recipientUserID")
    StringAdapter.toJson(writer, customScalarAdapters, value.recipientUserID)
  }
}
