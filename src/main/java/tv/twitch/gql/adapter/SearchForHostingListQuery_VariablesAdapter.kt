/*
 * Writes the single userQuery variable of SearchForHostingListQuery into a request's JSON
 * variables object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.SearchForHostingListQuery

object SearchForHostingListQuery_VariablesAdapter : Adapter<SearchForHostingListQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForHostingListQuery {
    // Variables are only serialized, never parsed, so reading throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForHostingListQuery) {
    writer.name("userQuery")
    // userQuery goes through the non-null StringAdapter, so it is always written as a string
    // value.
    StringAdapter.toJson(writer, customScalarAdapters, value.userQuery)
  }
}

