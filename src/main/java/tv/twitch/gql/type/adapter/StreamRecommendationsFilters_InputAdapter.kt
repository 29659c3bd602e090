/*
 * Writes StreamRecommendationsFilters, whose only field is an optional nullable list of category
 * id strings, into an object the caller opened. Reading is not supported.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.StreamRecommendationsFilters

object StreamRecommendationsFilters_InputAdapter : Adapter<StreamRecommendationsFilters> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamRecommendationsFilters =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StreamRecommendationsFilters,
  ) {
    if (value.categoryIDs is Optional.Present) {
      writer.name("categoryIDs")
      // present() unwraps the Optional, nullable() writes null for a null list, and list() writes
      // a JSON array of strings. Present(listOf("a","b")) writes ["a","b"], and
      // Present(emptyList()) writes [].
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.categoryIDs)
    }
  }
}
