/*
 * Reads and writes ClipsFilter as a plain JSON string: fromJson turns the string into a value with
 * safeValueOf, and toJson writes the value's rawValue back out.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ClipsFilter

object ClipsFilter_ResponseAdapter : Adapter<ClipsFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsFilter {
    // If the reader yields null, the !! throws NullPointerException, so a field that may be null
    // needs a wrapping adapter.
    val rawValue = reader.nextString()!!
    return ClipsFilter.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClipsFilter,
  ) {
    writer.value(value.rawValue)
  }
}
