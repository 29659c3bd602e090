/*
 * Maps StartAdErrorCode between the enum and a JSON string: rawValue on write, and safeValueOf on
 * the parsed text.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StartAdErrorCode

object StartAdErrorCode_ResponseAdapter : Adapter<StartAdErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartAdErrorCode {
    // A null token throws at the !!, so the result is never null.
    val rawValue = reader.nextString()!!
    return StartAdErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StartAdErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
