/*
 * Maps CreateShoutoutError between the enum and a bare JSON string, reading through safeValueOf
 * and writing rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CreateShoutoutError

object CreateShoutoutError_ResponseAdapter : Adapter<CreateShoutoutError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateShoutoutError {
    // A null string from the reader fails here through !!, before safeValueOf is reached.
    val rawValue = reader.nextString()!!
    return CreateShoutoutError.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateShoutoutError,
  ) {
    // Only the string value is written, so any field name has to be written by the caller first.
    writer.value(value.rawValue)
  }
}
