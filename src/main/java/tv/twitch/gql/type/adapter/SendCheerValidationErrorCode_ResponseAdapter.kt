/*
 * Maps SendCheerValidationErrorCode to and from one JSON string. Incoming text goes through
 * safeValueOf, and outgoing values are written as rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SendCheerValidationErrorCode

object SendCheerValidationErrorCode_ResponseAdapter : Adapter<SendCheerValidationErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendCheerValidationErrorCode {
    // A null from the reader fails at the !! with NullPointerException, before safeValueOf runs.
    val rawValue = reader.nextString()!!
    return SendCheerValidationErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SendCheerValidationErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
