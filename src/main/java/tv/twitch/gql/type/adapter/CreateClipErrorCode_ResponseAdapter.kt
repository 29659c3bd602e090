/*
 * Reads CreateClipErrorCode from a JSON string with safeValueOf and writes it back as its rawValue
 * string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CreateClipErrorCode

object CreateClipErrorCode_ResponseAdapter : Adapter<CreateClipErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateClipErrorCode {
    val rawValue = reader.nextString()!!
    return CreateClipErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateClipErrorCode,
  ) {
    // Only the bare string is written; the enclosing field name must come from the caller.
    writer.value(value.rawValue)
  }
}
