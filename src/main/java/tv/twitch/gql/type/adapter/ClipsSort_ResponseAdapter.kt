/*
 * Converts ClipsSort between its enum value and the JSON string that carries it, using safeValueOf
 * for reading and rawValue for writing.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ClipsSort

object ClipsSort_ResponseAdapter : Adapter<ClipsSort> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsSort {
    // nextString is declared to return a nullable String; the !! turns a null result into a
    // NullPointerException before safeValueOf runs.
    val rawValue = reader.nextString()!!
    return ClipsSort.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClipsSort,
  ) {
    writer.value(value.rawValue)
  }
}
