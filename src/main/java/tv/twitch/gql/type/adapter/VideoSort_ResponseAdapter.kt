/*
 * Handles VideoSort in JSON as a single string value.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.VideoSort

object VideoSort_ResponseAdapter : Adapter<VideoSort> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoSort {
    // The raw text is required: !! throws on null, and safeValueOf resolves what remains.
    val rawValue = reader.nextString()!!
    return VideoSort.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VideoSort,
  ) {
    // rawValue is written as the string.
    writer.value(value.rawValue)
  }
}
