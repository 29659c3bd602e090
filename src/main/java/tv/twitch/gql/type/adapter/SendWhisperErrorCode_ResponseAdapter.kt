/*
 * Reads SendWhisperErrorCode from a JSON string via safeValueOf, and writes it back as rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SendWhisperErrorCode

object SendWhisperErrorCode_ResponseAdapter : Adapter<SendWhisperErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendWhisperErrorCode {
    // If the reader returns null, the !! throws NullPointerException and decoding stops.
    val rawValue = reader.nextString()!!
    return SendWhisperErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SendWhisperErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
