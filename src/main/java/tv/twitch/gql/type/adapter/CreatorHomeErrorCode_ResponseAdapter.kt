/*
 * Enum adapter for CreatorHomeErrorCode: a JSON string is resolved by safeValueOf, and writing
 * emits rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CreatorHomeErrorCode

object CreatorHomeErrorCode_ResponseAdapter : Adapter<CreatorHomeErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatorHomeErrorCode {
    // nextString reads one token, and the !! rejects null with a NullPointerException.
    val rawValue = reader.nextString()!!
    return CreatorHomeErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreatorHomeErrorCode,
  ) {
    // No field name is written here, only the value.
    writer.value(value.rawValue)
  }
}
