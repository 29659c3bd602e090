/*
 * Converts StreamSort to and from its raw JSON string, reading via safeValueOf and writing
 * rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StreamSort

object StreamSort_ResponseAdapter : Adapter<StreamSort> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSort {
    // The reader must be on a non-null string, or the !! throws.
    val rawValue = reader.nextString()!!
    return StreamSort.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StreamSort,
  ) {
    writer.value(value.rawValue)
  }
}
