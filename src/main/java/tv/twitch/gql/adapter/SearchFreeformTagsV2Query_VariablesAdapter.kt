/*
 * Writes the freeform-tag search query's variables as JSON, putting userQuery under the key
 * userQuery. Reading variables back is not supported: fromJson always throws
 * IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.SearchFreeformTagsV2Query

object SearchFreeformTagsV2Query_VariablesAdapter : Adapter<SearchFreeformTagsV2Query> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFreeformTagsV2Query {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * StringAdapter takes a non-null String, so userQuery is always written as a JSON string.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFreeformTagsV2Query) {
    writer.name("userQuery")
    StringAdapter.toJson(writer, customScalarAdapters, value.userQuery)
  }
}

