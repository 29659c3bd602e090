/*
 * Serializes SearchCategoriesQuery variables into a request's JSON variables object; query is
 * always written, and cursor only when it is set.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.SearchCategoriesQuery
import tv.twitch.gql.type.Cursor

object SearchCategoriesQuery_VariablesAdapter : Adapter<SearchCategoriesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchCategoriesQuery {
    // Variables are only written, so reading them throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchCategoriesQuery) {
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, value.query)
    // An Optional.Absent cursor leaves the key out entirely, while Present(null) writes the key
    // with JSON null.
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      // present() unwraps the Optional and nullable() accepts a null inside it before the Cursor
      // scalar adapter, looked up in customScalarAdapters, writes the value.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present().toJson(writer, customScalarAdapters, value.cursor)
    }
  }
}

