/*
 * Writes the single clipSlug variable of AdjacentFeedItemsDataQuery as a JSON string field;
 * reading variables is not supported.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.AdjacentFeedItemsDataQuery

object AdjacentFeedItemsDataQuery_VariablesAdapter : Adapter<AdjacentFeedItemsDataQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdjacentFeedItemsDataQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdjacentFeedItemsDataQuery) {
    // Only the name and value are written, with no braces around them, so this has to run inside a
    // JSON object that is already open.
    writer.name("clipSlug")
    StringAdapter.toJson(writer, customScalarAdapters, value.clipSlug)
  }
}

