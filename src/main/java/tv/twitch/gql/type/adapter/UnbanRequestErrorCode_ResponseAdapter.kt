/*
 * Reads and writes UnbanRequestErrorCode as a JSON string: the string is resolved by safeValueOf
 * when parsing and taken from rawValue when writing.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UnbanRequestErrorCode

object UnbanRequestErrorCode_ResponseAdapter : Adapter<UnbanRequestErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnbanRequestErrorCode {
    // Consumes one token from the reader; a null result makes !! throw before the lookup.
    val rawValue = reader.nextString()!!
    return UnbanRequestErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnbanRequestErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
