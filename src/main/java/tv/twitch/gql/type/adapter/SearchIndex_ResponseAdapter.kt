/*
 * Converts SearchIndex between a JSON string and the enum. It reads through safeValueOf and writes
 * rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SearchIndex

object SearchIndex_ResponseAdapter : Adapter<SearchIndex> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchIndex {
    // The !! throws NullPointerException if the reader returns null.
    val rawValue = reader.nextString()!!
    return SearchIndex.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchIndex,
  ) {
    writer.value(value.rawValue)
  }
}
