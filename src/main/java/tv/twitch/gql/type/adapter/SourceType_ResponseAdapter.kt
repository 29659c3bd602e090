/*
 * Converts SourceType between the enum and its JSON string: rawValue on write, and safeValueOf on
 * read.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SourceType

object SourceType_ResponseAdapter : Adapter<SourceType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SourceType {
    // The !! turns a JSON null into a NullPointerException.
    val rawValue = reader.nextString()!!
    return SourceType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SourceType,
  ) {
    writer.value(value.rawValue)
  }
}
